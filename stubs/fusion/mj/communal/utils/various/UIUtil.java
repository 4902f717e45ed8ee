// Stand-in for the fusion SDK's UI helper.
package fusion.mj.communal.utils.various;

import android.app.Activity;
import android.content.res.Configuration;

public class UIUtil {
    /** True when the current configuration is portrait. */
    public static boolean isOritationVertical(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
