/*
 * Robolectric tests for AppActivity's other game calls: alarm-driven notifications, opening a URL,
 * sharing a tweet, the review request, the back key, and mapping design rectangles to window
 * pixels. JUnit builds a fresh activity for each test through the field, and
 * AppActivity.getContext returns it, which is how the static calls reach a context. Results are
 * read from Robolectric shadows: the started-activity queue, the scheduled alarms and the posted
 * notifications.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

/** Jobs 7 to 11: notifications, links and sharing, review, back key and screen coordinates. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * setup runs create through resume but gives no window focus, so no panel slots are added.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void pushSetsAnAlarmADayAheadThatNotifiesAndDeletePushCancelsIt() throws Exception {
        // The bounds are taken before and after push, so the alarm must fall one day (86,400,000
        // ms) after the call.
        long before = ShadowSystem.currentTimeMillis();
        AppActivity.push("Come back!", 0, 7);
        AppActivity.push("Other", 0, 8);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Two different ids give two separate alarms; neither replaces the other.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 86_400_000L && alarm.getTriggerAtMs() <= ShadowSystem.currentTimeMillis() + 86_400_000L);

        // Firing the alarm's PendingIntent by hand sends the broadcast, and once the main looper
        // idles the notification sits under 7, the id given to push.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Come back!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());

        // deletePush cancels by id. The one alarm left is found by its notification_id extra, 8.
        AppActivity.deletePush(7);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(8, shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent()
                .getIntExtra("notification_id", 0));
    }

    @Test
    public void urlsOpenAndTweetsGoToASharingAppOrTheWebPage() {
        ShadowActivity shadow = shadowOf(activity);
        // jumpUrl starts an ACTION_VIEW for the URL exactly as given.
        AppActivity.jumpUrl("https://example.com/game");
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/game"), view.getData());

        // With activity checks off, the Robolectric default, the share goes out as a plain
        // ACTION_SEND of the text.
        AppActivity.openTweetDialog("Merry");
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Merry", send.getStringExtra(Intent.EXTRA_TEXT));

        // No app takes the share: only a browser is there, so the web tweet page opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        // This URL must match the one AppActivity builds character for character, because the
        // browser is registered to resolve only this intent.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/tweet?text=Merryストアで検索！"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        AppActivity.openTweetDialog("Merry");
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void reviewFlowLaunchesOnTheActivity() {
        // The review launch opens the package's store page on the activity it is given, so seeing
        // that page started shows the flow reached this activity.
        AppActivity.showReviewAlart();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=org.cocos2dx.jamms.christmas"), review.getData());
    }

    @Test
    public void backKeySetsTheFlagOtherKeysClearItAndTheActivityStays() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        // A different key clears the flag, so it tells only whether the latest key event was back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(AppActivity.isBackKeySelected());
        // Key-up of back sets it too, so either edge counts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppActivity.isBackKeySelected());
        activity.onBackPressed();
        // Unlike Activity's default, back does not finish this activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void designRectanglesMapOntoTheWindow() {
        View decor = activity.getWindow().getDecorView();
        // Robolectric's window here is 320x470 px, and the numbers below rest on that.
        assertEquals(320, decor.getWidth());
        assertEquals(470, decor.getHeight());
        // The design is fitted by height, so scale is 470/1136, about 0.4137.
        float scale = 470 / 1136f;
        // The whole 640x1136 design, centred: its height fills the window and it is centred across.
        float[] whole = AppActivity.getCGRectArray(320, 568, 640, 1136);
        // 640 x 0.4137 is about 264.8 px wide, leaving (320 - 264.8) / 2, about 27.6 px, on each
        // side.
        assertEquals((320 - 640 * scale) / 2, whole[0], 1e-3);
        assertEquals(0, whole[1], 1e-3);
        assertEquals(640 * scale, whole[2], 1e-3);
        assertEquals(470, whole[3], 1e-3);
        // A 100x200 box centred at (100, 300): its bottom edge sits 200 design units up.
        float[] box = AppActivity.getCGRectArray(100, 300, 100, 200);
        // The left edge is centre 100 minus half the width, 50, so 50 design units: 50 x 0.4137 +
        // 27.6 gives about 48.3 px.
        assertEquals(50 * scale + whole[0], box[0], 1e-3);
        // The negative y, about -82.7 px, is an upward offset from the bottom.
        assertEquals(-200 * scale, box[1], 1e-3);
        assertSame(activity, AppActivity.getContext());
    }
}
