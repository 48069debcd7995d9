package io.flutter.embedding.engine;

/**
 * Stand-in for the Flutter engine: it holds a Dart executor and runs no Dart.
 */
public class a_2 {
    private final io.flutter.embedding.engine.e.a_2 dartExecutor = new io.flutter.embedding.engine.e.a_2();

    public io.flutter.embedding.engine.e.a_2 h() {
        return dartExecutor;
    }
}
