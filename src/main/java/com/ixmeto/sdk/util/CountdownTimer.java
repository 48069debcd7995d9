/*
 * Runs a one-shot delay with RxJava and delivers the tick on the Android main thread, keeping the
 * subscription's Disposable so that stop can cancel a delay that is still pending.
 */
package com.ixmeto.sdk.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class CountdownTimer {

    private Disposable disposable;

    /**
     * 定时触发时回调
     */
    public interface TickListener {
        void onTick(long tick);
    }

    public void stop() {
        //终止时调用
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Observable.timer emits a single 0L after duration milliseconds and then completes, so onTick
     * fires once with tick 0; calling startTimer again overwrites the stored Disposable, so stop
     * can then cancel only the newest run.
     */
    public void startTimer(long duration, final TickListener listener) {

        Observable.timer(duration, TimeUnit.MILLISECONDS)
                //对线程进行切换 main所需
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        //关闭定时器
                        stop();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        //获取subscription
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        stop();
                    }

                    //每次触发时回调
                    @Override
                    public void onNext(Long tick) {
                        if (null != listener) {
                            listener.onTick(tick);
                        }
                    }
                });
    }
}
