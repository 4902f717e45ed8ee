// Stand-in for the UC game SDK's event receiver: a channel plug-in extends it to hear the init result.
package cn.uc.gamesdk;

public abstract class SDKEventReceiver {
    public void onInitSucc() {
    }

    public void onInitFailed(String reason) {
    }
}
