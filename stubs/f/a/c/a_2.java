package f.a.c;

import android.app.Application;

/**
 * Stand-in for the Flutter host application: a plain Application, as no Dart runs.
 */
public class a_2 extends Application {
}
