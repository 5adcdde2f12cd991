// Stand-in for the Android support library v4 (android.support.v4): the members the app calls, working through the platform's own classes.
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat: hands the check on to the platform.
 */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
