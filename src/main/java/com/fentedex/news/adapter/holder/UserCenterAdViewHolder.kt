/*
 * Shows a banner ad in the user center with an image, an optional close button and a report event.
 * initViews binds the layout and wires the image to ActivityClickListener and the close button to
 * ViewClickListener. bindItemContent then loads the image from UserCenterAdData, shows the close
 * button only when canClose is true and submits a report.
 */
package com.fentedex.news.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentedex.common.report.Report
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.activity.ActivityClickListener
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.data.UserCenterAdData
import com.fentedex.news.databinding.ItemUserCenterAdBinding
import com.galviza.news.more.ke.R

class UserCenterAdViewHolder(
    parent: ViewGroup,
    activity: FragmentActivity,
    fragment: Fragment,
) : BaseViewHolder<UserCenterAdData>(
    activity,
    fragment,
    ItemUserCenterAdBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user_center_ad, parent, false))
        .root) {
    /**
     * Assigned in initViews, so bindItemContent depends on initViews having run first.
     */
    private lateinit var binding: ItemUserCenterAdBinding

    companion object {
        const val viewType = 0
    }

    override fun bindItemContent() {
        val data = data as UserCenterAdData
        binding.listAd.apply {
            CollectionUtils.loadImageWithDefaults(
                this, data.imageUrl, R.drawable.ic_follow_default, R.drawable.ic_follow_default
            )
        }
        binding.closeView.visibility = if (data.canClose) View.VISIBLE else View.GONE

        // A report is built and submitted on every bind with linkUrl as its content id, so a row
        // that is bound again reports again.
        val builder = Report.Builder()
        builder.section = "01"
        builder.stype = "me_banner"
        builder.contentId = data.linkUrl
        androidx.core.os.ReportHelpers.submit(builder)
    }

    override fun initViews(view: View) {
        binding = ItemUserCenterAdBinding.bind(view)
        binding.listAd.setOnClickListener(ActivityClickListener(this, 1))
        binding.closeView.setOnClickListener(ViewClickListener(this, 0))
    }

    override fun bindPayloads(position: Int, presenter: AdapterPresenter, payloads: MutableList<Any>?) {

    }
}
