// Stand-in for androidx AppCompat, which no registry here serves: a plain Activity that adds nothing.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
