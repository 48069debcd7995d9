package c.g.a;

import c.g.a.n.g_2;

/**
 * Stand-in for the HTTP library's request: the queue runs perform on a worker thread.
 */
public abstract class h_2<T> {

    public interface Listener<T> {
        void onResponse(T response, Object tag);
    }

    public interface ErrorListener {
        void onErrorResponse(g_2 error, Object tag);
    }

    /** Whether the answer may be cached; this stand-in caches nothing, so the flag is only taken. */
    public h_2<T> P(boolean shouldCache) {
        return this;
    }

    /** Sends the request and hands the answer or the error to the main thread. */
    public abstract void perform(Object tag);
}
