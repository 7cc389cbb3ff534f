/*
 * On each click, reports a button_click event with referrer clear_history, then starts two jobs
 * that clear people history and text history.
 */
package app.search;

import android.view.View;

import androidx.core.os.ReportHelpers;

import app.core.util.Launcher;
import app.history.ClearPeopleHistory;
import app.history.ClearTextHistory;

import com.fentedex.common.report.Report;
import com.fentedex.news.search.adapter.RecentTitleViewHolder;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ClearHistoryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int viewType = RecentTitleViewHolder.viewType;
        Report.Builder builder = new Report.Builder();
        builder.type = "button_click";
        builder.referrer = "clear_history";
        ReportHelpers.submit(builder);
        // Each job is handed to Launcher.startDeferred with GlobalScope and the IO dispatcher.
        // onClick waits for neither, and neither job waits for the other, so they may finish in
        // either order and after the view is gone.
        Launcher.startDeferred(GlobalScope.INSTANCE, Dispatchers.getIO(), new ClearPeopleHistory(null), CoroutineStart.DEFAULT);
        Launcher.startDeferred(GlobalScope.INSTANCE, Dispatchers.getIO(), new ClearTextHistory(null), CoroutineStart.DEFAULT);
    }
}
