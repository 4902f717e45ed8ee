// Stand-in for the fusion SDK's JSON helper, by way of Gson.
package fusion.mj.communal.utils.various;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonToString(Object object) {
        return GSON.toJson(object);
    }
}
