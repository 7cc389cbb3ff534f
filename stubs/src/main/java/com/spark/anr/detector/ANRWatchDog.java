// Stand-in for the spark ANR detector SDK: the watchdog whose listener hears of an ANR.
package com.spark.anr.detector;

public final class ANRWatchDog {

    public interface ANRListener {
        void onAppNotResponding(ANRError error);
    }

    private ANRWatchDog() {
    }
}
