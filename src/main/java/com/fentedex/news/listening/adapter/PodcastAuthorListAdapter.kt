/*
 * Binds one podcast audio row for each item the presenter reports, and reads each item, the sort
 * type and the total count from that presenter. Each bind clears the recycled holder's views and
 * then fills in the title, order number, play count, duration, post date and size. It also
 * highlights the row whose id matches the player's current article, and sends a report for the
 * content.
 */
package com.fentedex.news.listening.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.concurrent.futures.ViewHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.audio.PlaybackConnector
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.listening.adapter.hodler.PodcastAudioViewHolder
import com.fentedex.news.listening.contract.PodcastAuthorContract
import com.galviza.news.more.ke.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.PodcastHelpers
import app.country.CountryManager
import app.util.DisplayFormatter

class PodcastAuthorListAdapter constructor(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val presenter: PodcastAuthorContract.Presenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gives the presenter this adapter at construction, before any bind.
     */
    init {
        presenter.bindAdapter(this@PodcastAuthorListAdapter);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = ViewHelpers.inflate(parent, R.layout.item_podcast_audio, parent, false)
        return PodcastAudioViewHolder(activity, inflate, fragment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val podcastAudioViewHolder: PodcastAudioViewHolder = holder as PodcastAudioViewHolder
        // Clears text left from the holder's previous item before the new audio is read.
        podcastAudioViewHolder.tagView.setText("")
        podcastAudioViewHolder.titleView.setText("")
        podcastAudioViewHolder.playNumView.setText("")
        podcastAudioViewHolder.durationView.setText("")
        podcastAudioViewHolder.sizeView.setText("'")
        podcastAudioViewHolder.listeningIcon.visibility = View.INVISIBLE
        podcastAudioViewHolder.itemView.visibility = View.VISIBLE
        podcastAudioViewHolder.presenter = presenter;
        podcastAudioViewHolder.audio = presenter.getItem(position)
        podcastAudioViewHolder.titleView.setText(podcastAudioViewHolder.audio.title)
        // Sort type 1 numbers rows upward from 1, and any other type counts down from the total:
        // with a total of 20, position 0 shows 20 and position 3 shows 17.
        if (presenter.getSortType() == 1) {
            podcastAudioViewHolder.tagView.setText((position + 1).toString() + "")
        } else {
            podcastAudioViewHolder.tagView.setText((presenter.getTotalNum() - position).toString() + "")
        }
        val player = PlaybackConnector.getInstance().player;
        // The playing row swaps its number for the listening icon and turns its title watermelon,
        // and other rows get the number back with a dark title, so a recycled holder keeps no
        // stale highlight.
        if (player != null && TextUtils.equals(player.currentArticleId, podcastAudioViewHolder.audio.id)) {
            podcastAudioViewHolder.listeningIcon.visibility = View.VISIBLE
            podcastAudioViewHolder.tagView.visibility = View.INVISIBLE
            podcastAudioViewHolder.titleView.setTextColor(podcastAudioViewHolder.itemView.context.getResources().getColor(R.color.watermelon))
        } else {
            podcastAudioViewHolder.listeningIcon.visibility = View.INVISIBLE
            podcastAudioViewHolder.tagView.visibility = View.VISIBLE
            podcastAudioViewHolder.titleView.setTextColor(podcastAudioViewHolder.itemView.context.getResources().getColor(R.color.dark))
        }
        podcastAudioViewHolder.playNumView.setText(DisplayFormatter.formatCountK(podcastAudioViewHolder.audio.viewNum))
        podcastAudioViewHolder.durationView.setText(podcastAudioViewHolder.audio.duration)
        var postTime: String = "";
        try {
            // postTime holds epoch milliseconds as a string, and a non-numeric value throws. The
            // catch below swallows that, so the date shows empty.
            var date: Date = Date(podcastAudioViewHolder.audio.postTime.toLong())
            if ("ar" == CountryManager.getLanguage2()) {
                // Arabic month name with the day and year in Latin digits
                val month = SimpleDateFormat("MMM", Locale("ar")).format(date)
                // Day and year are formatted in an English locale around a # placeholder and an
                // Arabic comma, then the placeholder is replaced with the month.
                val times = SimpleDateFormat("dd # \u060c yyyy", Locale("en")).format(date)
                postTime = times.replace("#", month)
            } else {
                val mouth = SimpleDateFormat("MMM", Locale(CountryManager.getLanguage2())).format(date)
                // Other languages put the month, in the app's language, before a US-formatted
                // two-digit day, comma and four-digit year.
                val times = SimpleDateFormat(" dd, yyyy", Locale.US).format(date)
                postTime = mouth + times
            }
        } catch (e: java.lang.Exception) {
        }
        podcastAudioViewHolder.createTimeView.setText(postTime)
        podcastAudioViewHolder.sizeView.setText(PodcastHelpers.formatSize(podcastAudioViewHolder.audio.audioSize))
        // A report is built and sent on every bind, so a row scrolled back into view reports
        // again.
        val builder: Report.Builder = Report.Builder();
        builder.contentId = podcastAudioViewHolder.audio.id
        builder.contentType = "6"
        builder.position = "01"
        builder.refType = "podcast_mainpage"
        ReportUtils.report(builder.build())
    }

    override fun getItemCount(): Int {
        return presenter.getItemCount()
    }

    /**
     * Every row uses the default view type, which matches the single layout inflated above.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position);
    }
}
