/*
 * A process-wide singleton tracks the current page and a list forming the page path.
 * setCurrentPage records the current page and cancels any pending clearTask. setState rebuilds the
 * list from that page, and getPath joins the list into a short string.
 */
package pagestack;

import android.text.TextUtils;

import androidx.lifecycle.PageClearOrNotificationSaveTask;

import com.fentedex.common.utils.ThreadUtils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Records the path of the pages that are currently shown.
 */
public final class PageStack {

    public static volatile PageStack instance;
    /**
     * Pages that make up the current path.
     */
    public final LinkedList<PageRecord> stack = new LinkedList<>();
    public final PageClearOrNotificationSaveTask clearTask = new PageClearOrNotificationSaveTask(this, 2);
    public PageRecord current, lastPage;

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static PageStack getInstance() {
        if (instance == null) {
            synchronized (PageStack.class) {
                if (instance == null) {
                    instance = new PageStack();
                }
            }
        }
        return instance;
    }

    /**
     * Both branches empty the list, and only the main state puts the current page back. clearTask
     * is scheduled one second later only when delay is set and a current page exists.
     */
    public void setState(boolean isMain, boolean delay) {
        if (isMain) {
            stack.clear();
            if (current != null) {
                stack.add(current);
                if (delay) {
                    ThreadUtils.postDelayed(clearTask, 1000L);
                }
            }
        } else {
            stack.clear();
        }
    }

    public String getPath() {
        Iterator<PageRecord> iterator = stack.iterator();
        if (!iterator.hasNext()) {
            return null; // no page recorded
        }

        StringBuilder path = new StringBuilder();
        while (true) {
            PageRecord page = iterator.next();
            path.append(TextUtils.isEmpty(page.alias) ? page.pageName : page.alias);
            if (!iterator.hasNext()) {
                // A non-empty alias wins over the name, e.g. "MainActivity" then "NewsFragment"
                // gives "MainA;NewsF". replaceAll reads "Activity" as a regex and replace reads
                // "Fragment" literally, and each replaces every occurrence.
                return path.toString().replaceAll("Activity", "A").replace("Fragment", "F");
            }
            path.append(';');
        }
    }

    public boolean isPushPage() {
        String path = getPath();
        return path != null && path.startsWith("push");
    }

    public void setCurrentPage(String name) {
        if (!TextUtils.isEmpty(name)) {
            ThreadUtils.getInstance().handler.removeCallbacks(clearTask);
            // The ID is the name's hashCode, so equal names get equal IDs.
            current = new PageRecord(name.hashCode(), name, name);
        }
    }
}
