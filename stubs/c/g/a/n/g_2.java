package c.g.a.n;

/**
 * Stand-in for the HTTP library's error: a failed request, with its reason as the message.
 */
public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}
