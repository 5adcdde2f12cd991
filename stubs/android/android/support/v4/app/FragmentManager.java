// Stand-in for the Android support library v4 (android.support.v4): the members the app calls, working through the platform's own classes.
package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: hands the work on to the platform's.
 */
public class FragmentManager {

    private final android.app.FragmentManager mManager;

    public FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) mManager.findFragmentByTag(tag);
    }
}
