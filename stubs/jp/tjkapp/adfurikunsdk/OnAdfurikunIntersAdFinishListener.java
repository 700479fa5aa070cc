// Stand-in for the Adfurikun SDK's interstitial listener.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int code);

    void onAdfurikunIntersAdSkip(int code);

    void onAdfurikunIntersAdCustomClose(int code);

    void onAdfurikunIntersAdError(int code, int errorCode);

    void onAdfurikunIntersAdMaxEnd(int code);
}
