/*
 * A single process-wide listener that the UC SDK calls back after init. Each callback stores the
 * outcome in the public isInitSuc flag and, if a callback was set, reports code 0 on success or
 * code 1 with the SDK's reason on failure. setInitCallBack must run before init finishes, or the
 * result is kept only in the flag.
 */
package fusion.sdk.channel.uc;

import cn.uc.gamesdk.SDKEventReceiver;

import fusion.mj.communal.utils.various.FLogger;
import fusion.mj.means.callback.ICommonCallBack;

/**
 * Receives the UC SDK's events and hands the init result on to the welcome screen's callback.
 */
public class EventReceiver extends SDKEventReceiver {
    private static final EventReceiver INSTANCE = new EventReceiver();

    public boolean isInitSuc;
    private ICommonCallBack initCallBack;

    public static EventReceiver getInstance() {
        return INSTANCE;
    }

    public void setInitCallBack(ICommonCallBack callBack) {
        initCallBack = callBack;
    }

    @Override
    public void onInitSucc() {
        FLogger.i(Uc.LOGTAG, "init succ");
        isInitSuc = true;
        if (initCallBack != null) {
            initCallBack.onFinished(0, "init succ");
        }
    }

    @Override
    public void onInitFailed(String reason) {
        FLogger.e(Uc.LOGTAG, "init failed: " + reason);
        isInitSuc = false;
        if (initCallBack != null) {
            initCallBack.onFinished(1, reason);
        }
    }
}
