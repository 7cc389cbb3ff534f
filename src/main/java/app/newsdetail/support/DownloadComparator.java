package app.newsdetail.support;

import app.follow.FollowButtonListener;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.Download;

import java.util.Comparator;

// Mode 0 compares news detail items, any other mode compares download entries.
public final class DownloadComparator implements Comparator {

    public final int mode;

    public DownloadComparator(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public int compare(Object a,Object b) {
        // Mode 0 casts to NewsDetailItem; other modes cast to Download, so mixing item types throws
        // ClassCastException.
        switch (mode) {
            default:{
                Download le1 = (Download) a;
                Download le2 = (Download) b;
                int lo = DownloadManager.DEFAULT_MAX_PARALLEL_DOWNLOADS;
                int flag = FollowButtonListener.state;
                // Explicit comparison avoids the overflow that subtracting the start times could
                // cause.
                return le1.startTimeMs < le2.startTimeMs ? -1 : le1.startTimeMs == le2.startTimeMs ? 0 : 1;
            }
            case 0:{
                NewsDetailItem newsDetailAd = (NewsDetailItem) a;
                NewsDetailItem newsDetailAd2 = (NewsDetailItem) b;
                // Subtraction is fine while positions stay small; values far apart could overflow
                // an int and invert the order.
                return newsDetailAd.type - newsDetailAd2.type;
            }
        }
    }
}
