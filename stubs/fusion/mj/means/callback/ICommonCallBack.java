// Stand-in for the fusion SDK's common callback: code 0 is success.
package fusion.mj.means.callback;

public interface ICommonCallBack {
    void onFinished(int code, String msg);
}
