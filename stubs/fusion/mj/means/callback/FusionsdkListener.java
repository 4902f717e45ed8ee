// Stand-in for the fusion SDK's listener: the answers that FusionCommonSdk gives the game.
package fusion.mj.means.callback;

public interface FusionsdkListener {
    void initSuc(String s);

    void initFailed(String s);

    void onLoginSuc(String s);

    void onLoginFailed(String s);

    void onLogout(boolean needLogin);

    void onPaySuc(String s);

    void onPayFail(String s);

    void onExit();

    void onResult(int i, String s);
}
