/*
 * Robolectric tests that drive MainActivity only by clicking the buttons whose labels match string
 * resources, and then check counters, drawable names, visibility, the dialog and log output.
 * `button` and `find` locate a button by searching the view tree, `click` presses it, and `text`
 * and `art` read back what a view shows. `assertSlot` ties each hero image to the backdrop its
 * name must get.
 */
package de.valrodex.rollsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts with a freshly
     * created, started and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /** The button on the current screen that shows this string resource. */
    private Button button(int text) {
        return find(activity.findViewById(android.R.id.content), activity.getString(text));
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first button
     * whose label matches exactly. It returns null when nothing matches, so `click` on a label
     * missing from the screen fails with a NullPointerException.
     */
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
        // Passes only if the activity window has the FLAG_FULLSCREEN bit set.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.myDialog);
        assertNotNull(button(R.string.heroes));
        assertNotNull(button(R.string.talents));
        assertNotNull(button(R.string.guide));
    }

    private void click(int text) {
        button(text).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name of the drawable resource that the image view shows. */
    private String art(int id) {
        ImageView view = activity.findViewById(id);
        // Works out which resource id the drawable was created from and returns that resource's
        // entry name, so the tests can compare plain names such as "hero_bk_green".
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /**
     * The exact s1–s3 checks come before the prefix checks, so each saint gets its own colour. For
     * example "e4" gives blue, "l60" gives purple, and any other name, such as "ut12", falls
     * through to "hero_bk_org".
     */
    private static String backdropFor(String hero) {
        if (hero.equals("s1") || hero.startsWith("o")) return "hero_bk_green";
        if (hero.equals("s2") || hero.startsWith("e")) return "hero_bk_blue";
        if (hero.equals("s3") || hero.startsWith("l")) return "hero_bk_purple";
        return "hero_bk_org";
    }

    private void assertSlot(int hero, int backdrop) {
        String name = art(hero);
        // The hero name is passed as the failure message so a bad draw is named. Accepted names
        // are s1–s3, o1–o8, e1–e9, l1–l73 and ut1–ut13.
        assertTrue(name, name.matches("s[1-3]|o[1-8]|e[1-9]|l([1-9]|[1-6][0-9]|7[0-3])|ut([1-9]|1[0-3])"));
        assertEquals(name, backdropFor(name), art(backdrop));
    }

    @Test
    public void heroScreenStartsGreenAtZero() {
        click(R.string.heroes);
        assertEquals("0", text(R.id.Counter));
        assertEquals("hero_bk_green", art(R.id.first));
        assertEquals("hero_bk_green", art(R.id.second));
        assertEquals("hero_bk_green", art(R.id.third));
    }

    @Test
    public void singleRollFillsTheCentreAndHidesTheSides() {
        click(R.string.heroes);
        // The counter adds up what has been spent rather than being reset by each roll: 450 plus
        // 150 must read "600".
        click(R.string.roll450);
        click(R.string.roll150);
        assertSlot(R.id.herocenter, R.id.second);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.heroleft).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.third).getVisibility());
        assertEquals("600", text(R.id.Counter));
    }

    @Test
    public void tripleRollFillsAllThreeSlots() {
        click(R.string.heroes);
        click(R.string.roll450);
        assertSlot(R.id.heroleft, R.id.first);
        assertSlot(R.id.herocenter, R.id.second);
        assertSlot(R.id.heroright, R.id.third);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.heroright).getVisibility());
        assertEquals("450", text(R.id.Counter));
    }

    @Test
    public void everyHeroRollShowsArtOnItsRarityBackdrop() {
        click(R.string.heroes);
        // Runs 300 rounds of each roll type, so the name and backdrop rules are checked over many
        // outcomes, not just one.
        for (int i = 0; i < 300; i++) {
            click(R.string.roll150);
            assertSlot(R.id.herocenter, R.id.second);
            click(R.string.roll450);
            assertSlot(R.id.heroleft, R.id.first);
            assertSlot(R.id.herocenter, R.id.second);
            assertSlot(R.id.heroright, R.id.third);
        }
    }

    @Test
    public void talentRollShowsArtLevelAndCost() {
        click(R.string.talents);
        assertEquals("0", text(R.id.CounterTalent));
        Set<String> levels = new TreeSet<>();
        for (int i = 1; i <= 300; i++) {
            click(R.string.roll300);
            assertTrue(art(R.id.talentView).matches("sk([1-9]|[1-4][0-9]|50)"));
            levels.add(text(R.id.level));
            // The talent counter grows by 300 for each roll, so after the third roll it must read
            // "900".
            assertEquals(String.valueOf(300 * i), text(R.id.CounterTalent));
        }
        // A TreeSet keeps the levels sorted and without duplicates, so this passes only if all
        // five levels turned up during the 300 rolls.
        assertEquals("[1/5, 2/5, 3/5, 4/5, 5/5]", levels.toString());
    }

    @Test
    public void countersAreClearedOnEnteringTheirScreenAgain() {
        click(R.string.heroes);
        // One roll is made before leaving, so the later check for "0" shows that a reset took
        // place and not just that nothing had been rolled.
        click(R.string.roll150);
        click(R.string.back);
        click(R.string.heroes);
        assertEquals("0", text(R.id.Counter));
        click(R.string.roll150);
        assertEquals("150", text(R.id.Counter));
        click(R.string.back);
        click(R.string.talents);
        click(R.string.roll300);
        click(R.string.back);
        click(R.string.talents);
        assertEquals("0", text(R.id.CounterTalent));
        click(R.string.roll300);
        assertEquals("300", text(R.id.CounterTalent));
    }

    @Test
    public void guideOpensEachPopup() {
        click(R.string.guide);
        int[] popups = {R.string.popup, R.string.popup_saints, R.string.popup_green};
        for (int popup : popups) {
            click(popup);
            assertTrue(activity.myDialog.isShowing());
            View content = activity.myDialog.findViewById(android.R.id.content);
            // The first child of the dialog's content must show the same text as the button that
            // opened it.
            assertEquals(activity.getString(popup), ((TextView) ((ViewGroup) content).getChildAt(0)).getText());
            activity.myDialog.dismiss();
        }
    }

    @Test
    public void everyScreenGoesBackToMainAndAsksForAnAd() {
        ShadowLog.clear();
        int[] screens = {R.string.heroes, R.string.talents, R.string.guide};
        for (int screen : screens) {
            click(screen);
            click(R.string.back);
            assertNotNull(button(R.string.heroes));
        }
        // The three round trips to a screen and back must together write exactly six log entries
        // under the tag "TAG". The log is cleared first, so entries from setup do not count.
        assertEquals(6, ShadowLog.getLogsForTag("TAG").size());
    }
}
