// Stand-in for androidx.appcompat's AppCompatActivity (not on Maven Central): a plain Activity whose
// support action bar is the window's own action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
