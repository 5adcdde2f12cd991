// Stand-in for the Android support library v4 (android.support.v4): the members the app calls, working through the platform's own classes.
package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the platform Fragment already has every member the
 * app calls (getContext, getArguments, setUserVisibleHint/getUserVisibleHint, startActivityForResult).
 */
public class Fragment extends android.app.Fragment {
}
