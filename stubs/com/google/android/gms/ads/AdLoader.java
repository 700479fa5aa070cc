// Stand-in for Google Mobile Ads' native ad loader: loadAds(request, n) makes n plain native ads
// here (a headline, a call to action, one solid-colour image, no video) and hands each to the
// unified-ad listener. Only unified ads are made, so the app-install and content listeners hear
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;

public class AdLoader {
    private static final int[] IMAGE_COLORS = {Color.rgb(229, 57, 53), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)};

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener) {
        this.unifiedListener = unifiedListener;
    }

    /**
     * Ads arrive synchronously inside this call and the AdListener is ignored, unlike the SDK,
     * which loads over the network and calls back later.
     */
    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < count && unifiedListener != null; i++) {
            NativeAd.Image image = new NativeAd.Image(new ColorDrawable(IMAGE_COLORS[i % IMAGE_COLORS.length]));
            unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad " + (i + 1), "Open",
                    Collections.singletonList(image), new VideoController()));
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unifiedListener);
        }
    }
}
