// Stand-in for the Android support library v4 (android.support.v4): the members the app calls, working through the platform's own classes.
package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: its fragment manager wraps the platform one.
 */
public class FragmentActivity extends Activity {

    private FragmentManager mSupportFragmentManager;

    /**
     * Unlike the support library, this shares the platform manager's fragments.
     */
    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
