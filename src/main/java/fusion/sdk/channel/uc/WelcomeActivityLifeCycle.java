/*
 * Starts the UC game SDK when the welcome activity is created, building its parameters from the
 * manifest's uc_gameId meta-data, the current screen orientation and any pull-up data carried by
 * the launch intent. The EventReceiver singleton is registered with the SDK and given the caller's
 * callback before initSdk runs. If initSdk throws, that same receiver is marked failed and told of
 * the error. Every other lifecycle hook is empty.
 */
package fusion.sdk.channel.uc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import fusion.mj.communal.element.IwelcomeActivityProxy;
import fusion.mj.communal.utils.various.FLogger;
import fusion.mj.communal.utils.various.ManifestUtil;
import fusion.mj.communal.utils.various.UIUtil;
import fusion.mj.means.callback.ICommonCallBack;

public class WelcomeActivityLifeCycle implements IwelcomeActivityProxy.IwelcomeActivityLifeCycle {
    @Override
    public void welcomeActivityOnCreate(Activity activity, ICommonCallBack iCallBack) {
        FLogger.i(Uc.LOGTAG, "initWelcomeActivity");
        // 获取uc_gameId
        int ucGameId = ManifestUtil.getMetaInt(activity, "uc_gameId");
        FLogger.d(Uc.LOGTAG, "uc_gameId:" + ucGameId);
        // Registered ahead of initSdk below, so the receiver is already in place when
        // initialisation starts.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(EventReceiver.getInstance());
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(ucGameId);
        // 根据当前屏幕方向设置竖屏或横屏
        if (UIUtil.isOritationVertical(activity)) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        } else {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        //获取外部调用参数
        Intent intent = activity.getIntent();
        // The intent's data URI is preferred; when it is null or empty, the "data" extra is used
        // instead, and the value may still be null if neither is present.
        String intentString = intent.getDataString();
        if (TextUtils.isEmpty(intentString)) {
            intentString = intent.getStringExtra("data");
        }
        sdkParams.put("pullup_info", intentString);
        try {
            // The callback is stored before initSdk so it is already set if the catch block below
            // reports a failure.
            EventReceiver.getInstance().setInitCallBack(iCallBack);
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (Exception e) {
            // If initSdk throws, init is marked as failed, and the callback is told so.
            EventReceiver.getInstance().isInitSuc = false;
            FLogger.d(Uc.LOGTAG, "异常" + e.toString());
            EventReceiver.getInstance().onInitFailed(e.toString());
        }
    }

    /**
     * From here on, each hook is a no-op, so these welcome activity events get no UC-specific
     * handling.
     */
    @Override
    public void welcomeActivityOnWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void welcomeActivityOnStart(Activity activity) {

    }

    @Override
    public void welcomeActivityOnRestart(Activity activity) {

    }

    @Override
    public void welcomeActivityOnResume(Activity activity) {

    }

    @Override
    public void welcomeActivityOnPause(Activity activity) {

    }

    @Override
    public void welcomeActivityOnStop(Activity activity) {

    }

    @Override
    public void welcomeActivityOnDestroy(Activity activity) {

    }

    @Override
    public void welcomeActivityOnNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void welcomeActivityOnConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void welcomeActivityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void welcomeActivityOnRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Back presses are also left to the host activity's default behaviour.
     */
    @Override
    public void onBackPressed(Activity activity) {

    }
}
