// Stand-in for the fusion SDK's logger: hands each line on to android.util.Log.
package fusion.mj.communal.utils.various;

import android.util.Log;

public class FLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
