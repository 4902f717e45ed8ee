// Stand-in for the UC game SDK, a sign-in service that is not here: initSdk checks the game id it is
// given and tells the registered receiver the result.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    private SDKEventReceiver receiver;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) {
        ParamInfo info = (ParamInfo) params.get("gameParams");
        Log.i("UCGameSdk", "initSdk gameId=" + info.getGameId() + " orientation=" + info.getOrientation()
                + " pullup_info=" + params.get("pullup_info"));
        if (receiver == null) {
            return;
        }
        if (info.getGameId() > 0) {
            receiver.onInitSucc();
        } else {
            receiver.onInitFailed("invalid gameId " + info.getGameId());
        }
    }
}
