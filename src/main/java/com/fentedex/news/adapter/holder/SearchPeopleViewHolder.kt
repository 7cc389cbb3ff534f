/*
 * Shows one SearchPeople result with an avatar, name, follower count, description, optional role
 * label and follow button. The holder inflates its own layout from parent and finds its views in
 * init, so initViews does nothing. Row taps go to HolderClickListener with index 0, and follow
 * taps go to SearchPeopleFollowClickListener. bindItemContent keeps the bound item in person, and
 * FollowStateCallback compares the button's tag against it before resetting the button.
 */
package com.fentedex.news.adapter.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.data.SearchPeople
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R

class SearchPeopleViewHolder(
  val parent: ViewGroup, activity: FragmentActivity, fragment: Fragment
) : BaseViewHolder<SearchPeople>(
  activity, fragment, LayoutInflater.from(parent.getContext())
    .inflate(R.layout.item_search_result_people, parent, false)
) {
  /**
   * Set on each full bind. FollowStateCallback compares it with the follow button's tag to see
   * whether the row still shows the same person.
   */
  var person: SearchPeople? = null
  val logoView: HeaderImageView
  val nameView: TextView
  val followButton: FollowButton
  val followersView: TextView
  val descView: TextView
  val roleView: TextView

  init {
    logoView = itemView.findViewById(R.id.logo)
    nameView = itemView.findViewById(R.id.tv_name)
    followButton = itemView.findViewById(R.id.follow_button)
    followersView = itemView.findViewById(R.id.followers)
    descView = itemView.findViewById(R.id.desc)
    roleView = itemView.findViewById(R.id.tv_role)
    itemView.setOnClickListener(HolderClickListener(this, 0))
    followButton.setFollowListener(SearchPeopleFollowClickListener(this))
  }

  override fun hideFollowRecommend() {}
  /**
   * A null list does nothing, and an empty list also redraws nothing. Each "follow" entry redraws
   * the button and follower count. A count of zero or less clears the follower text.
   */
  override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: List<Any>?) {
    val person: SearchPeople = data as SearchPeople
    if (payloads != null) {
      for (payload in payloads) {
        if (payload == "follow") {
          followButton.setFollowed(person.isFollowed ?: false)
          if (person.follower.toInt() > 0) {
            followersView.setText(
              followersView.resources.getString(
                R.string.s_followers,
                DisplayFormatter.formatCountK(person.follower.toInt())
              )
            )
          } else {
            followersView.setText(null)
          }
        }
      }
    }
  }

  override fun bindItemContent() {
    val person: SearchPeople = data as SearchPeople
    this.person = person
    FollowManager.getInstance()
    // This label data is used only to draw the avatar through bindHeaderImage; it carries name,
    // logo, type and decoration.
    val data: FollowLabelData = FollowLabelData()
    data.name = person.name
    data.logo = person.logo
    data.followType = person.type
    data.decoration=person.decoration
    FollowManager.bindHeaderImage(logoView, data)
    nameView.text = person.name
    if (person.follower.toInt() > 0) {
      followersView.text = followersView.resources.getString(
        R.string.s_followers, DisplayFormatter.formatCountK(person.follower.toInt())
      )
    } else {
      followersView.text = null
    }
    val desc = person.description
    descView.text = desc
    if (desc == null || desc.length == 0) {
      descView.visibility = View.GONE
    } else {
      descView.visibility = View.VISIBLE
    }
    // A null isFollowed counts as not followed. The button is shown only when canFollowed is
    // exactly true.
    followButton.setFollowed(person.isFollowed ?: false)
    if (person.canFollowed == true) {
      followButton.visibility = View.VISIBLE
    } else {
      followButton.visibility = View.GONE
    }
    // For VIP people, role, VIP flag and decoration are wrapped in an ArticleSource so the avatar
    // view can use them.
    if (person.isVip == true) {
      val publisher = ArticleSource()
      publisher.role = person.role
      publisher.isVip = person.isVip
      publisher.decoration=person.decoration
      logoView.setPublisher(publisher)
    }
    // The role label needs a non-empty identityDisplayName, isVip true and role 2, the same rule
    // the podcast card uses.
    if (!TextUtils.isEmpty(person.identityDisplayName) && person.isVip == true && person.role == 2) {
      roleView.text = person.identityDisplayName
      roleView.visibility = View.VISIBLE
    } else {
      roleView.visibility = View.GONE
    }
  }

  override fun initViews(itemView: View) {}
  class FollowStateCallback(val holder: SearchPeopleViewHolder) :
    FollowManager.FollowCallback {
    override fun onError() {
      // The tag check skips the reset when the button's tag does not equal the holder's current
      // person.
      if (holder.followButton.getTag() == holder.person) {
        holder.followButton.setFollowed(holder.person?.isFollowed ?: false)
      }
    }

    /**
     * A successful result changes nothing here.
     */
    override fun onResult(isFollowed: Boolean) {}
  }

  companion object {
    @JvmField
    val defaultValue = 0
  }
}
