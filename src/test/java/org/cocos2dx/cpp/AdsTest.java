/*
 * Robolectric tests that make AppActivity's static ad calls the way the game does, then check the
 * views and debug log lines those calls leave. Those calls work on background threads that post to
 * the main looper, so each test runs Launch.settle after them; a check made before settling would
 * see the old state. Views are read by their index under android.R.id.content. Children 0 to 2 are
 * the banners and 3 to 5 the panel slots, which AppActivity adds only once the window gains focus.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Locale;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.cocos2dx.jamms.christmas.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 2 to 6: the ads as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Window focus is given here because the panel slots appear only with it: StartTest sees three
     * children after setup alone, while these tests see six.
     */
    private AppActivity start() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true).get();
        Launch.settle();
        return activity;
    }

    /**
     * Returns the children of the content frame in the order AppActivity added them, so the index
     * picks the view.
     */
    private static View child(AppActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * Counts lines under the tag "debug" whose text matches exactly; the count covers every such
     * line logged so far in the test, so it only grows.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("debug").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void phoneFocusPlacesThreeFilledNativeAdsHidden() throws InterruptedException {
        AppActivity activity = start();
        // Each slot's X scale, compared with zero tolerance, so any change in how AppActivity
        // sizes the slots must change these too.
        float[] scales = {0.53125f, 0.5078125f, 0.225f};
        // The expected offsets and sizes come from the same getCGRectArray the activity uses, so
        // these tests fix design centres and sizes such as a 640x480 box centred at (320, 390),
        // not pixels.
        float[][] rects = {AppActivity.getCGRectArray(320, 390, 640, 480), AppActivity.getCGRectArray(264, 591, 640, 480),
                AppActivity.getCGRectArray(105, 579, 640, 480)};
        // Slot 0 is child 3 because the three banners come first.
        for (int slot = 0; slot < 3; slot++) {
            UnifiedNativeAdView ad = (UnifiedNativeAdView) child(activity, 3 + slot);
            assertEquals("Ad " + (slot + 1), ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
            assertEquals("Open", ((Button) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
            assertNotNull(((ImageView) ad.findViewById(R.id.ad_image)).getDrawable());
            // The loaded ads carry no video, so the media view stays gone and the image shows.
            assertEquals(View.GONE, ad.findViewById(R.id.ad_media).getVisibility());
            assertEquals(scales[slot], ad.getScaleX(), 0f);
            assertEquals(rects[slot][0], ad.getTranslationX(), 0f);
            assertEquals(rects[slot][1], ad.getTranslationY(), 0f);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
            assertEquals((int) rects[slot][2], params.width);
            assertEquals((int) rects[slot][3], params.height);
            // With bottom-left gravity, the negative translationY from getCGRectArray lifts each
            // slot from the bottom edge.
            assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
            assertEquals(View.INVISIBLE, ad.getVisibility());
        }
        // Exactly six children, so focus added three slots and nothing else.
        assertEquals(6, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    /**
     * sw600dp marks a tablet and ja selects Japanese; on such a screen the slots are
     * AdfurikunLayout panels, not native ads.
     */
    @Test
    @Config(qualifiers = "ja-rJP-sw600dp")
    public void tabletFocusInJapaneseCreatesThreeHiddenPanelsOnce() throws InterruptedException {
        // Confirms the qualifier set the default locale before the activity is built.
        assertEquals(Locale.JAPANESE.getLanguage(), Locale.getDefault().getLanguage());
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The content view was taken before focus, so the three panels seen next were added by the
        // focus change.
        controller.windowFocusChanged(true);
        assertEquals(6, content.getChildCount());
        for (int i = 3; i < 6; i++) {
            assertTrue(content.getChildAt(i) instanceof AdfurikunLayout);
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }
        // Losing and regaining focus must not add a second set of panels, so the count stays six.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(6, content.getChildCount());
    }

    @Test
    public void panelsShowAndHideTheirSlotAndSkipEmptyOnes() throws InterruptedException {
        AppActivity activity = start();
        // Panel numbers count from 0: panel 1 is the second slot, child 4, and the first slot
        // stays hidden.
        AppActivity.showPanelView(1);
        Launch.settle();
        assertEquals(View.VISIBLE, child(activity, 4).getVisibility());
        assertEquals(View.INVISIBLE, child(activity, 3).getVisibility());
        AppActivity.hidePanelView(1);
        Launch.settle();
        assertEquals(View.INVISIBLE, child(activity, 4).getVisibility());
        // There is no panel 3 (slots 0 to 2 only); the test passes as long as showing and hiding
        // it raise nothing once settled.
        AppActivity.showPanelView(3);
        AppActivity.hidePanelView(3);
        Launch.settle();
    }

    @Test
    public void bannersShowAndHide() throws InterruptedException {
        AppActivity activity = start();
        AppActivity.showFooterBanner();
        AppActivity.showHeaderBanner();
        AppActivity.showHeaderAdBanner();
        Launch.settle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, child(activity, i).getVisibility());
        }
        AppActivity.hideFooterBanner();
        // No hideHeaderAdBanner is called, yet all three are checked hidden, so hideHeaderBanner
        // hides both header views, children 1 and 2.
        AppActivity.hideHeaderBanner();
        Launch.settle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, child(activity, i).getVisibility());
        }
    }

    @Test
    public void interstitialsShowAndTheNextOneLoadsOrFinalisesOnClose() throws InterruptedException {
        start();
        // One load at start.
        assertEquals(1, logged("onAdLoaded()"));
        // Showing opens and closes the ad at once, and the close loads the next interstitial,
        // which makes the load count 2.
        AppActivity.showIntersAd();
        Launch.settle();
        assertEquals(1, logged("onAdOpened()"));
        assertEquals(1, logged("onAdClosed()"));
        assertEquals(2, logged("onAdLoaded()"));

        AppActivity.showAdfurikunPopup();
        // The popup is a dialog, and dismissing it is what reports the close.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.dismiss();
        Launch.settle();
        // The close reached AppActivity, which finalised the interstitials, so none shows again.
        AppActivity.showAdfurikunPopup();
        // ShadowDialog keeps the last dialog shown, so the same reference means no new dialog
        // appeared.
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rewardedVideoRewardsOnceWatchedAndLoadsTheNext() throws InterruptedException {
        start();
        assertTrue(AppActivity.isLoadedRewardedVideoAd());
        // The flag is cleared first, so the finish check below reflects only this viewing.
        AppActivity.setRewardedVideoAdFlg(false);
        AppActivity.showRewardedVideoAd();
        Launch.settle();
        // Showing runs open, start, complete, reward and close in that order, so after settling
        // the video counts as finished.
        assertTrue(AppActivity.isFinishRewardedVideoAd());
        // The close also loaded the next video.
        assertTrue(AppActivity.isLoadedRewardedVideoAd());
        AppActivity.setRewardedVideoAdFlg(false);
        // Clearing the flag by hand turns the finish query false again, so that query reads this
        // flag.
        assertFalse(AppActivity.isFinishRewardedVideoAd());
    }
}
