package f.a.d.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's binary messenger. No Dart runs: it keeps each event channel's handler
 * by name so that the host's part can listen on a channel the way Dart would.
 */
public class b_2 {
    private final Map<String, j_2.StreamHandler> handlers = new HashMap<>();

    void setStreamHandler(String channel, j_2.StreamHandler handler) {
        handlers.put(channel, handler);
    }

    /** Starts listening on the channel as Dart would; the events go to the sink. */
    public void listen(String channel, j_2.d_2 sink) {
        // Always null arguments, unlike Flutter, which passes Dart's listen arguments.
        handlers.get(channel).onListen(null, sink);
    }
}
