// Stand-in for Google Mobile Ads' reward item: the reward that RewardedVideoAd's stand-in grants.
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount here, unlike the SDK.
 */
public interface RewardItem {
}
