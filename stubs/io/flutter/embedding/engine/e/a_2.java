package io.flutter.embedding.engine.e;

import f.a.d.a.b_2;

/**
 * Stand-in for the Dart executor: it holds the binary messenger and runs no Dart.
 */
public class a_2 {
    private final b_2 binaryMessenger = new b_2();

    public b_2 h() {
        return binaryMessenger;
    }
}
