package com.brirator.core.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Polls a condition on the main looper. Attempt i (1..maxTimes) calls prepare(i) then judge(); the
 * first true judge() calls win() and stops polling; if every attempt fails, lose() is called.
 * Attempt 1 is posted with no delay, later attempts intervalMs apart.
 */
public abstract class Judger {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMs;
    private final int maxTimes;

    // flag1/flag2: kept for the callers' signature (both pass false); nothing in the callers gives
    // them a meaning, so they are not used.
    public Judger(boolean flag1, long intervalMs, int maxTimes, boolean flag2) {
        this.intervalMs = intervalMs;
        this.maxTimes = maxTimes;
    }

    public abstract void prepare(int i);

    public abstract boolean judge();

    public abstract void win();

    public abstract void lose();

    public void start() {
        attempt(1, 0);
    }

    private void attempt(final int i, long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prepare(i);
                if (judge()) {
                    win();
                } else if (i >= maxTimes) {
                    lose();
                } else {
                    attempt(i + 1, intervalMs);
                }
            }
        }, delayMs);
    }
}
