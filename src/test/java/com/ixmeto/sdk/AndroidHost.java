/*
 * Stands in for the system's activity handling under Robolectric. The constructor launches the
 * app's launcher activity; settle then loops, advancing the main looper, launching every intent
 * the app started and tearing down activities that are finishing. Controllers stay in launched in
 * start order even after they are destroyed, so index 0 is always the launcher activity, and find
 * searches them newest first.
 */
package com.ixmeto.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Android's part for the start and the tests: launches the app's launcher activity, then
 * every activity a screen starts, closes the ones that finish, and lets time pass on the main
 * looper. An intent no screen of the app takes is an outside view.
 */
public final class AndroidHost {
    public final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
    public final List<String> outsideViews = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public AndroidHost() {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public <T extends Activity> T find(Class<T> type) {
        // Newest first, so when a type was started twice the later instance wins; destroyed
        // activities are still candidates.
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (type.isInstance(launched.get(i).get())) {
                return type.cast(launched.get(i).get());
            }
        }
        return null;
    }

    /** The result JSON that the app's pay callback logged, oldest first. */
    public static List<String> results() {
        List<String> results = new ArrayList<>();
        // Every call rereads the whole DX_demo log that ShadowLog captured, so entries pile up
        // within one test and the first one is index 0.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DX_demo")) {
            results.add(item.msg);
        }
        return results;
    }

    /** Runs the main looper for about the given real time, launching what the screens start. */
    public void settle(long millis) throws InterruptedException {
        // A do-while, so even zero or negative millis runs one round. Each round advances the
        // looper by 100 ms of virtual time and then sleeps 20 ms of real time, letting background
        // threads such as calls to the gateway finish and post their results to the looper before
        // the next round.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
            // Activities that called finish are driven through pause, stop and destroy as the
            // system would; the isDestroyed check keeps this to once per activity.
            for (ActivityController<? extends Activity> controller : launched) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        // An intent with no explicit component names no class of the app, so its data string is
        // recorded as an outside view instead of being launched.
        if (intent.getComponent() == null) {
            outsideViews.add(intent.getDataString());
            Log.i("AndroidHost", "outside view: " + intent.getDataString());
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the new activity through create, start, resume and visible before it is
            // recorded.
            launched.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
