/*
 * Holds the user center's data insight entry and badge area for an AccountInfoData. init binds the
 * layout, gets UIBusService from ServiceLocator, and wires the badge area to SwitchClickListener
 * and the insight entry to RecommendClickListener, each with its own index. bindItemContent hides
 * the whole row, sets the insight entry's label and visibility from the account, and hides the
 * badge area.
 */
package com.fentedex.news.adapter.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.databinding.ItemUserCenterHolderBinding
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R

class UserCenterViewHolder(
    private val parent: ViewGroup,
    activity: FragmentActivity,
    fragment: Fragment,
) : BaseViewHolder<AccountInfoData>(
    activity,
    fragment,
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_user_center_holder, parent, false)) {

    private val binding: ItemUserCenterHolderBinding

    init {
        val userImages = ArrayList<View>()
        binding = ItemUserCenterHolderBinding.bind(itemView)
        val badges = binding.userBadges
        userImages.add(badges.badgeImage1)
        userImages.add(badges.badgeImage2)
        userImages.add(badges.badgeImage3)
        userImages.add(badges.badgeImage4)

        val uiBus = ServiceLocator.getService(UIBusService::class.java)

        badges.rootLayout.setOnClickListener(
                SwitchClickListener(
                0, uiBus, this@UserCenterViewHolder))

        binding.dataInsight.root.setOnClickListener(
                RecommendClickListener(
                1, uiBus, this@UserCenterViewHolder))
    }

    override fun bindItemContent() {
        // The root is set to GONE on every bind, and nothing in this method shows it again.
        binding.root.visibility = View.GONE
        val data = data as AccountInfoData
        val account = data.accountInfo

        val isOwner = data.isMe
        val el = binding.dataInsight
        // Only the owner can see the entry; for any other user it is hidden.
        if (isOwner) {
            // When the owner has no account info, the entry keeps whatever text and visibility an
            // earlier bind left.
            account?.let {
                // VIP accounts get the data_insight label and others get get_verified; in both
                // cases the entry shows only when insightLink is non-empty.
                if (it.isVIP) {
                    el.textView.setText(R.string.data_insight)
                } else {
                    el.textView.setText(R.string.get_verified)
                }

                el.root.visibility =
                    if (TextUtils.isEmpty(it.insightLink)) View.GONE else View.VISIBLE
            }
        } else {
            el.root.visibility = View.GONE
        }
        // The badge area is hidden on every bind, whatever the data.
        binding.userBadges.rootLayout.visibility = View.GONE
    }

    override fun initViews(view: View) {

    }

    override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: MutableList<Any>?) {

    }

    override fun hideFollowRecommend() {
    }

    companion object {
        const val viewType = 0
    }
}
