package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game's Java side as Android does (create, start, resume, visible, window focus) in
 * Robolectric, its Android host here, and lists the views it put on screen:
 * mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Lets the threads that AppActivity's static methods start post to mHandler, then runs what they posted. */
    static void settle() throws InterruptedException {
        // Unnamed threads get Java's default "Thread-N" names. Each such thread is waited for at
        // most 2 s, and one still running after that is left as it is.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                thread.join(2000);
            }
        }
        // Runs everything queued on the main looper, including what the joined threads posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launch() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true).get();
        settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("AppActivity started; its views:");
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            System.out.printf("  %s %dx%d at (%.0f, %.0f), %s%n", view.getClass().getSimpleName(), view.getWidth(),
                    view.getHeight(), view.getX(), view.getY(), view.isShown() ? "shown" : "hidden");
        }
    }
}
