// Stand-in for Google Mobile Ads' unified native ad: the assets that AdLoader's stand-in made.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public class UnifiedNativeAd extends NativeAd {
    private final String headline;
    private final String callToAction;
    private final List<NativeAd.Image> images;
    private final VideoController videoController;

    /**
     * This public constructor takes the assets directly, unlike the library, whose UnifiedNativeAd
     * is abstract and comes only from its loader.
     */
    public UnifiedNativeAd(String headline, String callToAction, List<NativeAd.Image> images,
                           VideoController videoController) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.images = images;
        this.videoController = videoController;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
