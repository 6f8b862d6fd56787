package de.valrodex.rollsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The button on the current screen that shows this string resource. */
    static Button button(MainActivity activity, int text) {
        return find(activity.findViewById(android.R.id.content), activity.getString(text));
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startsOnTheMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.myDialog);
        assertNotNull(button(activity, R.string.heroes));
        assertNotNull(button(activity, R.string.talents));
        assertNotNull(button(activity, R.string.guide));
    }
}
