package f.a.d.a;

/**
 * Stand-in for Flutter's plugin registry and its registrant callback.
 */
public interface l_2 {
    interface c_2 {
        void a(l_2 registry);
    }
}
