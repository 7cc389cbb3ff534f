// Stand-in for the Hisavana ad SDK (com.cloud.hisavana, not served): the skip button of a splash ad,
// counting the seconds left down to 0.
package com.cloud.hisavana.sdk.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

public class CountTimeView extends TextView {
    /** Told of the countdown of the view it is set on. */
    public interface CountDownListener {
    }

    public int startTime;
    public CountDownListener listener;
    public CountDownTimer timer;

    public CountTimeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /** Shows the seconds and starts counting them down. */
    public void setStartTime(int seconds) {
        cancel();
        startTime = seconds;
        setText(String.valueOf(seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setText("0");
            }
        }.start();
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
