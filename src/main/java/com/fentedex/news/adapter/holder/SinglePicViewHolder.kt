/*
 * Binds a news article row with a title, an optional first picture, the publisher's name and logo,
 * a publish time, a comment count and, for audio articles, a listening badge with size and
 * duration. initViews looks up every view and registers the holder as the click listener for the
 * row, the not-interested icon and both audio badges. bindItemContent then stores the ListArticle
 * as the tag of those views so onClick can read it back. onClick routes by view id: the badges
 * start playback, the icon opens ReportActivity, and a row click opens the article, first starting
 * audio when the channel is "listening".
 */
package com.fentedex.news.adapter.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.data.ListArticle
import com.fentedex.news.detailmore.ReportActivity
import com.galviza.news.more.ke.R

open class SinglePicViewHolder(
    activity: FragmentActivity,
    fragment: Fragment,
    itemView: View
) : BaseViewHolder<ListArticle>(activity, fragment, itemView), View.OnClickListener {

    /**
     * All lateinit views are assigned in initViews, so binding before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: TextView

    private lateinit var pic: ImageView

    private lateinit var source: TextView

    private lateinit var logoImg: ImageView

    lateinit var publishTime: TextView

    private lateinit var commentPic: View

    private lateinit var commentNum: TextView

    private lateinit var notInterest: ImageView

    private lateinit var picContainer: View

    // Audio badge shown when the audio has no size or no URL
    private lateinit var errorContainer: View

    // Audio badge shown for playable audio
    private lateinit var normalContainer: View

    private lateinit var errorEarphone: ImageView

    private lateinit var normalEarphone: ImageView

    private lateinit var sizeView: TextView

    private lateinit var durationView: TextView

    /**
     * Payload updates do nothing; changes reach this row only through a full bindItemContent.
     */
    override fun bindPayloads(
        position: Int,
        presenter: AdapterPresenter?,
        payloads: MutableList<Any>?
    ) {
    }

    override fun bindItemContent() {
        // The picture is cleared and hidden first, so a recycled row never shows the previous
        // article's image when this one has none.
        pic.setImageDrawable(null)
        pic.visibility = View.GONE

        val item = data as ListArticle
        // onClick casts the clicked view's tag back to ListArticle, so these tags must be set
        // before any click arrives.
        itemView.tag = item
        notInterest.tag = item

        title.text = HashTagTextUtils.prependSubtitle(item, getTitleForAbTest(item))
        setViewAlpha(title, item.isClicked)

        val imgUrls = item.imgUrls
        // Only the first URL is loaded; a null or empty list leaves the picture hidden from the
        // reset above.
        if (imgUrls != null && imgUrls.size > 0) {
            picContainer.visibility = View.VISIBLE
            pic.visibility = View.VISIBLE
            ImageLoader.load(
                pic,
                imgUrls[0],
                null,
                R.drawable.ic_default,
                R.drawable.ic_default
            )
        }

        val publisher = item.publisher
        if (publisher != null) {
            source.visibility = View.VISIBLE
            logoImg.visibility = View.VISIBLE
            source.text = publisher.name
            // A publisher with an empty logo still shows its name; only the logo view is hidden.
            if (!TextUtils.isEmpty(publisher.logo)) {
                logoImg.visibility = View.VISIBLE
                ImageLoader.load(
                    logoImg,
                    publisher.logo,
                    null,
                    R.drawable.ic_default,
                    R.drawable.ic_default
                )
            } else {
                logoImg.visibility = View.GONE
            }
        } else {
            source.visibility = View.GONE
            logoImg.visibility = View.GONE
        }
        
        publishTime.text = TimeFormatter.formatConditionalTime(
            item.postTime, true,
            isFollowRecommendSupported()
        )

        commentNum.text = DisplayFormatter.formatCountK(item.commentNum)
        // A count of zero hides both the icon and the number; any other count shows the text from
        // formatCountK.
        if (item.commentNum == 0) {
            commentPic.visibility = View.GONE
            commentNum.visibility = View.GONE
        } else {
            commentPic.visibility = View.VISIBLE
            commentNum.visibility = View.VISIBLE
        }

        val audio = item.audioVO

        // The run block lets return@run skip all audio setup for non-audio articles, and the check
        // after the block then hides the audio views.
        run {
            if (!(item.isAudio && audio != null)) {
                return@run
            }

            // The audio badges read the article from their tag on click
            errorContainer.tag = item
            normalContainer.tag = item

            // A size of zero or less, or an empty URL, selects the error badge; for example
            // audioSize 0 with a valid URL still lands here. In both badges a playing article gets
            // a white earphone on a red background, and otherwise a black earphone on white.
            if (audio.audioSize <= 0 || TextUtils.isEmpty(audio.audioUrl)) {
                errorContainer.visibility = View.VISIBLE

                if (item.isAudioPlaying) {
                    errorEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                    errorContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    errorEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                    errorContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }

                normalContainer.visibility = View.GONE
            } else {
                normalContainer.visibility = View.VISIBLE
                sizeView.text = kotlin.jvm.internal.PodcastHelpers.formatSize(audio.audioSize)

                if (item.isAudioPlaying) {
                    sizeView.setTextColor(Color.WHITE)
                    normalEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                    normalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    sizeView.setTextColor(sizeView.context.resources.getColor(R.color.charcoal_grey))
                    normalEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                    normalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }

                errorContainer.visibility = View.GONE
            }

            // The duration shows only when audioTime is positive, formatted by formatPlayTime;
            // zero or less hides it.
            if (audio.audioTime > 0) {
                durationView.visibility = View.VISIBLE
                durationView.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(audio.audioTime)
            } else {
                durationView.visibility = View.GONE
            }
            return@run
        }

        // Articles that are not audio, or are flagged as audio but have no audioVO, hide both
        // badges and the duration so a recycled row does not keep them.
        if (!(item.isAudio && audio != null)) {
            errorContainer.visibility = View.GONE
            normalContainer.visibility = View.GONE
            durationView.visibility = View.GONE
        }
    }

    override fun initViews(view: View) {
        title = view.findViewById(R.id.title)
        pic = view.findViewById(R.id.pic)
        source = view.findViewById(R.id.source)
        logoImg = view.findViewById(R.id.logo_img)
        publishTime = view.findViewById(R.id.publish_time)
        commentPic = view.findViewById(R.id.comment_pic)
        commentNum = view.findViewById(R.id.comment_num)
        notInterest = view.findViewById(R.id.not_interest)
        // The holder handles clicks for the row, the icon and both badges, telling them apart in
        // onClick by view id.
        notInterest.setOnClickListener(this)
        view.setOnClickListener(this)

        picContainer = view.findViewById(R.id.pic_container)
        errorContainer = view.findViewById(R.id.listening_error_container_layout)
        normalContainer = view.findViewById(R.id.listening_normal_container_layout)
        errorEarphone = view.findViewById(R.id.listening_error_earphone_view)
        normalEarphone = view.findViewById(R.id.listening_normal_earphone_view)
        sizeView = view.findViewById(R.id.listening_size_view)
        durationView = view.findViewById(R.id.listening_duration_view)
        errorContainer.setOnClickListener(this)
        normalContainer.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        // The cast throws if the clicked view's tag is not a ListArticle, so the tag set in
        // bindItemContent is required.
        val item = v.tag as ListArticle
        val id = v.id
        if (id == R.id.listening_error_container_layout
            || id == R.id.listening_normal_container_layout
        ) {
            // Clicking an audio badge starts playback unless it is already playing
            if (!item.isAudioPlaying) {
                playAudio(item)
            }
            // The item click is reported whether or not playback was started.
            onItemClick(item)
        } else if (id == R.id.not_interest) {
            // The not-interested icon only opens the report screen with the current channelId; it
            // does not report an item click.
            ReportActivity.launch(activity, item, this.channelId, false)
        } else {
            // In the listening channel a click on the item also starts playback
            if (TextUtils.equals(channelId, "listening") && !item.isAudioPlaying) {
                playAudio(item)
            }

            onItemClick(item)

        }
    }
}
