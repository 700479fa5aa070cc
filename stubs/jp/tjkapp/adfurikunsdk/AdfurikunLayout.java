// Stand-in for the Adfurikun SDK's banner and panel layout: a FrameLayout in a plain solid colour
// in place of the rotating ads, which are not served here.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
    public AdfurikunLayout(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
    }

    public void setAdfurikunAppKey(String appKey) {
    }

    public void onResume() {
    }

    public void startRotateAd() {
    }

    public void restartRotateAd() {
    }

    public void stopRotateAd() {
    }
}
