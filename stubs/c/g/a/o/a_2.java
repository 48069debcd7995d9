package c.g.a.o;

import android.content.Context;
import android.util.Log;

import c.g.a.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HTTP library's request queue: each request runs on a worker thread.
 */
public class a_2 {
    /** Logs each request when set. */
    public static boolean e;
    private static ExecutorService queue;

    public static void c(Context context, Object stack) {
        b();
    }

    public static synchronized ExecutorService b() {
        if (queue == null) {
            queue = Executors.newCachedThreadPool();
        }
        return queue;
    }

    public static void a(h_2<?> request, Object tag) {
        if (e) {
            Log.d("HttpQueue", "queued " + tag);
        }
        b().execute(() -> request.perform(tag));
    }
}
