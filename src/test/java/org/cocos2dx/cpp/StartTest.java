/*
 * Checks the state after setup alone, with no window focus: three banner views, all hidden and
 * centred at the top or bottom, the AdMob banners filled, a share folder in files storage, and
 * interstitial and rewarded ads loaded. It then pauses, stops and destroys the activity and checks
 * that the Adfurikun popup can no longer show.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 1, the start, with job 12, the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithBannersHiddenAndAdsLoadedThenRunsThroughItsLifecycle() throws InterruptedException {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // Settling lets the background starts finish, so the loads have logged before the checks.
        Launch.settle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the three banners exist; the panel slots come with window focus.
        assertEquals(3, content.getChildCount());
        AdView footer = (AdView) content.getChildAt(0);
        AdView header = (AdView) content.getChildAt(1);
        AdfurikunLayout adfurikunHeader = (AdfurikunLayout) content.getChildAt(2);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) footer.getLayoutParams()).gravity);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) header.getLayoutParams()).gravity);
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) adfurikunHeader.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, headerParams.gravity);
        // At density 1: 50 px high and (int)(50.5 * 6.4) - 3 = 320 px wide.
        assertEquals(50, headerParams.height);
        assertEquals(320, headerParams.width);
        for (View banner : new View[] {footer, header, adfurikunHeader}) {
            assertEquals(View.INVISIBLE, banner.getVisibility());
        }
        // The product is 1 only when each AdMob view got exactly one filled child from loadAd.
        assertEquals("the AdMob banners are loaded", 1, footer.getChildCount() * header.getChildCount());

        assertTrue(new File(activity.getFilesDir(), "share").isDirectory());
        assertTrue(ShadowLog.getLogsForTag("debug").stream().anyMatch(log -> log.msg.equals("onAdLoaded()")));
        assertTrue(AppActivity.isLoadedRewardedVideoAd());

        // This runs the rest of the lifecycle in order, ending in onDestroy.
        controller.pause().stop().destroy();
        // onDestroy finalised the Adfurikun interstitial setting, so there is nothing left to show.
        AppActivity.showAdfurikunPopup();
        // Null means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
