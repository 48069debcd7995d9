/*
 * The constructor passes this object to setStreamHandler on a new j_2 named CHANNEL; onListen then
 * keeps the events object it receives and onCancel clears it, so anything sending results must
 * check getEventSink for null first.
 */
package com.jallavel.teso_living.plugin;

import android.app.Activity;

import f.a.d.a.b_2;
import f.a.d.a.j_2;

/**
 * Event channel that carries pay results to Dart. The sink is kept only while Dart listens.
 */
public class PayFlutterPlugin implements j_2.StreamHandler {
    /**
     * Name both sides must use; the tests listen on it directly.
     */
    public static final String CHANNEL = "com.jallavel.teso_living/pay";

    private j_2.d_2 eventSink;

    public PayFlutterPlugin(b_2 messenger, Activity activity) {
        new j_2(messenger, CHANNEL).setStreamHandler(this);
    }

    /**
     * Null while Dart is not listening.
     */
    public j_2.d_2 getEventSink() {
        return eventSink;
    }

    @Override
    public void onListen(Object arguments, j_2.d_2 events) {
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        this.eventSink = null;
    }
}
