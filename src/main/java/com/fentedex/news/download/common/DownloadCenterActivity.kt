/*
 * Hosts the download list screen: onCreate reports a page view, inflates the layout, attaches a
 * DownloadTaskAdapter to the list and wires the back, select-all, cancel and delete controls to
 * listener classes. A DownloadEvent subscription, observed on the main thread, updates the toolbar
 * selection. A list refresh task is handed to TaskExecutor after its handler is pointed at the
 * main looper. The selection count and the delete button follow each record's checked flag in the
 * adapter's task list, and onDestroy disposes the subscription.
 */
package com.fentedex.news.download.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fentedex.common.report.Report
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.activity.ActivityClickListener
import com.fentedex.news.activity.DeleteAllClickListener
import com.fentedex.news.activity.MultiActionClickListener
import com.fentedex.news.activity.MyTopicsClickListener
import com.fentedex.news.adapter.NavigationClickListener
import com.fentedex.news.adapter.holder.ButtonClickListener
import com.fentedex.news.base.NewsBaseActivity
import com.galviza.news.more.ke.R
import skin.ColorUtils
import event.DownloadEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.download.model.DownloadRecord
import download.DownloadManager
import executor.TaskExecutor
import app.download.ui.ConsumerAction
import app.download.ui.ToolbarSelectionUpdater

class DownloadCenterActivity : NewsBaseActivity() {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(DownloadCenterViewModel::class.java)
    }

    /**
     * The lookup must not run before setContentView; turning off change animations stops rows from
     * cross-fading each time they are rebound.
     */
    val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_content).apply {
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }
    }

    val taskAdapter by lazy { DownloadTaskAdapter(this) }

    val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }

    val ivDeleteAllCheck by lazy { findViewById<ImageView>(R.id.iv_delete) }

    val ivSelAll by lazy { findViewById<ImageView>(R.id.iv_all) }

    val tvSelAll by lazy { findViewById<TextView>(R.id.tv_all) }

    val tvDeleteAll by lazy { findViewById<TextView>(R.id.tv_delete) }

    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }

    val rlBottomBar by lazy { findViewById<RelativeLayout>(R.id.rl_bottom_bar) }

    val gpEmpty by lazy { findViewById<Group>(R.id.gp_empty) }

    val loadingView by lazy { findViewById<View>(R.id.loading_view) }

    private var downloadTasks: LiveData<List<DownloadRecord>>? = null

    private val disposables = CompositeDisposable()

    /**
     * Walks the whole adapter list on every read and counts the records whose checked flag is set;
     * an empty list gives 0.
     */
    val selectedCount: Int
        get() {
            var checkedCount = 0
            for (index in 0 until taskAdapter.tasks.size) {
                if ((taskAdapter.tasks[index] as DownloadRecord).checked) {
                    checkedCount ++
                }
            }
            return checkedCount
        }

    /** Stops every download of the list and empties it; runs off the main thread. */
    fun deleteAllTasks() {
        val manager = DownloadManager.getInstance(this)
        // Each record is cancelled by its url before the list is cleared.
        for (record in taskAdapter.tasks) {
            manager.cancel(record.url)
        }
        // Clearing and notifying are posted to the main thread because the adapter's views may
        // only be touched there.
        runOnUiThread {
            taskAdapter.tasks.clear()
            taskAdapter.notifyDataSetChanged()
        }
    }

    fun updateDeleteButton(count: Int) {
        // A positive count puts the count in the label, colours it watermelon and enables clicks;
        // zero or less restores the plain label and grey colour and disables clicks.
        if (count > 0) {
            tvDeleteAll.text = resources.getString(R.string.delete_cnt, count)
            tvDeleteAll.setTextColor(ColorUtils.getColor(this, R.color.watermelon))
            tvDeleteAll.isClickable = true
        } else {
            tvDeleteAll.text = resources.getString(R.string.delete)
            tvDeleteAll.setTextColor(ColorUtils.getColor(this, R.color.color_50))
            tvDeleteAll.isClickable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = Report.Builder()
        builder.action = "pv_download"
        builder.referrer = intent.getStringExtra("EXTRA_FROM")
        androidx.core.os.ReportHelpers.submit(builder)
        // Set before the refresh task at the end of onCreate is executed, so the handler is
        // already in place when that task runs.
        TaskExecutor.handler = Handler(Looper.getMainLooper())
        // Must come before the first use of any lazy view property below, since each one calls
        // findViewById on first access.
        setContentView(R.layout.activity_download_center)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = taskAdapter

        ivBack.setOnClickListener(
                ActivityClickListener(
                        this,
                        1
                ))

        ivSelAll.setImageResource(R.drawable.ic_download_unsel)
        // Select-all starts unselected, with the unchecked icon and a tag of 0.
        ivSelAll.tag = 0
        ivSelAll.setOnClickListener(
                NavigationClickListener(
                        this,
                        1
                ))
        tvCancel.setOnClickListener(ButtonClickListener(this, 1))
        tvSelAll.setOnClickListener(MyTopicsClickListener(this, 2))
        ivDeleteAllCheck.setOnClickListener(DeleteAllClickListener(this, 2))
        tvDeleteAll.setOnClickListener(MultiActionClickListener(this, 2))
        // Delete stays disabled until updateDeleteButton receives a positive count.
        tvDeleteAll.isClickable = false

        // Events are delivered on the main thread so the toolbar updater can change views
        // directly.
        disposables.add(
                RxEventBus.Holder.INSTANCE.observeEvents(DownloadEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerAction(0) { ToolbarSelectionUpdater(this)(it as DownloadEvent) }))
        TaskExecutor.execute(androidx.activity.ListRefreshTask(this, 4))
    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the event subscription when the screen is destroyed.
        RxEventBus.dispose(disposables)
    }

}
