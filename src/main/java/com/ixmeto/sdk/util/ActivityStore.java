/*
 * Keeps one Activity per class in a static map so other code can fetch it by class and check
 * whether it is still usable; getActivity returns null until register has run for that class.
 */
package com.ixmeto.sdk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ActivityStore {

    //按类保存的Activity
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();

    /**
     * The key is the clazz argument, not the activity's own class, and a later register for the
     * same class replaces the earlier entry.
     */
    public static void register(Activity activity, Class<?> clazz) {
        activities.put(clazz, activity);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Class<T> c) {
        // The cast is unchecked here, so if register was given a class that does not match the
        // activity, the ClassCastException appears only at the caller's assignment.
        return (T) activities.get(c);
    }

    //适配17
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static <T extends Activity> boolean isActivityAlive(Class<T> c) {
        Activity activity = getActivity(c);

        if (activity == null) {
            return false;
        } else if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

}
