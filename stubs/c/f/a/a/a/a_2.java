package c.f.a.a.a;

/**
 * Stand-in for the bank pay SDK's callback: b receives the bank's answer.
 */
public interface a_2 {
    void a(Object response);

    void b(Object response);
}
