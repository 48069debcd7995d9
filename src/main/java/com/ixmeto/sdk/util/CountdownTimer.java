package com.ixmeto.sdk.util;

import f.b.c_2;
import f.b.g_2;
import f.b.i.b.a_2;
import f.b.j.b_2;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class CountdownTimer {

    private b_2 disposable;

    /**
     * 定时触发时回调
     */
    public interface TickListener {
        void onTick(long tick);
    }

    public void stop() {
        //终止时调用
        if (disposable != null && !disposable.i()) {
            disposable.e();
        }
    }

    public void startTimer(long duration, final TickListener listener) {

        c_2.h(duration, TimeUnit.MILLISECONDS)
                //对线程进行切换 main所需
                .d(a_2.a())
                .a(new g_2<Long>() {
                    @Override
                    public void b() {
                        //关闭定时器
                        stop();
                    }

                    @Override
                    public void c(b_2 d) {
                        //获取subscription
                        disposable = d;
                    }

                    @Override
                    public void d(Throwable e) {
                        stop();
                    }

                    //每次触发时回调
                    @Override
                    public void a(Long tick) {
                        if (null != listener) {
                            listener.onTick(tick);
                        }
                    }
                });
    }
}
