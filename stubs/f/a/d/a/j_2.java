package f.a.d.a;

/**
 * Stand-in for Flutter's event channel: it registers its stream handler with the messenger.
 */
public class j_2 {
    private final b_2 messenger;
    private final String name;

    public j_2(b_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    /** The sink that events for the listener go to. */
    public interface d_2 {
        void b(Object event);
    }

    public interface StreamHandler {
        void onListen(Object arguments, d_2 events);

        /**
         * Nothing here ever calls this; Flutter does when Dart cancels.
         */
        void onCancel(Object arguments);
    }
}
