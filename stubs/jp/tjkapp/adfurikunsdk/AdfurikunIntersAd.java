// Stand-in for the Adfurikun SDK's interstitial: each registered setting shows as a plain dialog
// with a solid-colour placeholder in place of a served ad; the listener handed to showIntersAd
// hears the close when the dialog is dismissed. Finalising drops every setting.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdfurikunIntersAd {
    private static final List<String> titleBarTexts = new ArrayList<>();

    public static void addIntersAdSetting(Activity activity, String appId, String titleBarText, int type,
                                          int maxCount, String customText1, String customText2) {
        titleBarTexts.add(titleBarText);
    }

    public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {
        if (index >= titleBarTexts.size()) {
            return;
        }
        // The game calls this from its own thread; the dialog is made on the UI thread.
        activity.runOnUiThread(() -> {
            TextView ad = new TextView(activity);
            ad.setText("Ad");
            ad.setTextSize(32);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0, 150, 136));
            ad.setGravity(Gravity.CENTER);
            ad.setMinHeight((int) (250 * activity.getResources().getDisplayMetrics().density));
            Dialog dialog = new Dialog(activity);
            dialog.setTitle(titleBarTexts.get(index));
            dialog.setContentView(ad);
            if (listener != null) {
                dialog.setOnDismissListener(d -> listener.onAdfurikunIntersAdClose(index));
            }
            dialog.show();
        });
    }

    public static void adfurikunIntersAdFinalizeAll() {
        titleBarTexts.clear();
    }
}
