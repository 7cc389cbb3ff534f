package app.newsdetail.support;

import app.follow.FollowButtonListener;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.e_2;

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
        // Mode 0 casts to NewsDetailItem; other modes cast to e_2, so mixing item types throws
        // ClassCastException.
        switch (mode) {
            default:{
                e_2 le1 = (e_2) a;
                e_2 le2 = (e_2) b;
                int lo = DownloadManager.c_2.l;
                int flag = FollowButtonListener.state;
                // Explicit comparison avoids the overflow that subtracting the c fields could
                // cause.
                return le1.c < le2.c ? -1 : le1.c == le2.c ? 0 : 1;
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
