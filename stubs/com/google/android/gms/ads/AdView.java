// Stand-in for Google Mobile Ads' banner view: a FrameLayout that, once loaded, shows a plain
// solid-colour placeholder in the banner's size in place of a served ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.SMART_BANNER;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fills at once with a placeholder and calls no listener, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.widthDp < 0 ? adSize.widthDp : (int) (adSize.widthDp * density);
        View ad = new View(getContext());
        ad.setBackgroundColor(Color.rgb(255, 193, 7));
        removeAllViews();
        addView(ad, new ViewGroup.LayoutParams(width, (int) (adSize.heightDp * density)));
    }
}
