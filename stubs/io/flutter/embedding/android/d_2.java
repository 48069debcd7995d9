package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

/**
 * Stand-in for the Flutter host activity: no Dart runs; it only gives its subclass an engine.
 */
public class d_2 extends Activity {
    private a_2 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new a_2();
    }

    /** The engine, null before onCreate. */
    public a_2 C() {
        return engine;
    }
}
