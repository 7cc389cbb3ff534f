/*
 * Lets the user choose who can see a post from four rows and hands the choice back to the caller.
 * The starting value comes from the "select" extra, defaulting to 1, and is highlighted by
 * highlightSelection. Tapping a row clears all highlights with resetTextColors, highlights that
 * row, sets RESULT_OK with "select" set to 1 for everyone, 2 for followers only, 3 for friends
 * only or 0 for only me, and finishes. The back button finishes without calling setResult, so the
 * caller gets the activity's default RESULT_CANCELED.
 */
package com.news.publication.ui

import android.content.Intent
import android.os.Bundle
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.news.publication.R
import com.news.publication.databinding.PostActivityAuthorityBinding

/**
 * Select the permissions
 *
 */
class SelectAuthorityActivity : BaseAccountAuthenticatorActivity() {
    /**
     * Assigned in onCreate before any listener or highlight method can run.
     */
    private lateinit var binding: PostActivityAuthorityBinding

    /**
     * Puts all four rows back to dark text and unselected icons; each row's click handler calls it
     * before highlighting its own row.
     */
    fun resetTextColors() {
        binding.textEveryone.setTextColor(resources.getColor(R.color.dark))
        binding.iconEveryone.setSelected(false)
        binding.textFollowersOnly.setTextColor(resources.getColor(R.color.dark))
        binding.iconFollowersOnly.setSelected(false)
        binding.textFriendsOnly.setTextColor(resources.getColor(R.color.dark))
        binding.iconFriendsOnly.setSelected(false)
        binding.textOnlyMe.setTextColor(resources.getColor(R.color.dark))
        binding.iconOnlyMe.setSelected(false)
    }

  /**
   * Uses the same codes the click handlers return: 0, 1, 2, 3; any other value leaves every row
   * unhighlighted.
   */
  fun highlightSelection(selectAuthority: Int) {
    when (selectAuthority) {
      0 -> {
        binding.textOnlyMe.setTextColor(resources.getColor(R.color.watermelon))
        binding.iconOnlyMe.setSelected(true)
      }
      3 -> {
        binding.textFriendsOnly.setTextColor(resources.getColor(R.color.watermelon))
        binding.iconFriendsOnly.setSelected(true)
      }
      2 -> {
        binding.textFollowersOnly.setTextColor(resources.getColor(R.color.watermelon))
        binding.iconFollowersOnly.setSelected(true)
      }
      1 -> {
        binding.textEveryone.setTextColor(resources.getColor(R.color.watermelon))
        binding.iconEveryone.setSelected(true)
      }
    }
  }

    companion object {
        /**
         * Used when the caller passes no "select" extra, so Everyone is highlighted.
         */
        const val DEFAULT_SELECT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PostActivityAuthorityBinding.bind(
            layoutInflater.inflate(
                R.layout.post_activity_authority,
                null,
                false
            )
        )
        setContentView(binding.root)

        val selectAuthority = intent.getIntExtra(
            "select",
            DEFAULT_SELECT
        )
        binding.header.ivBack.setOnClickListener {
            this@SelectAuthorityActivity.finish()
        }
        // No reset comes first here, so only this initial highlight is applied to the freshly
        // inflated rows.
        highlightSelection(selectAuthority)
        binding.llEveryone.setOnClickListener{
            resetTextColors()
            binding.textEveryone.setTextColor(resources.getColor(R.color.watermelon))
            binding.iconEveryone.setSelected(true)
            val intent = Intent()
            // A fresh Intent carries only the chosen code; finish right after setResult delivers
            // it to the caller.
            intent.putExtra("select", 1)
            setResult(RESULT_OK, intent)
            this@SelectAuthorityActivity.finish()
        }

    binding.llFollowersOnly.setOnClickListener {
      resetTextColors()
      binding.textFollowersOnly.setTextColor(resources.getColor(R.color.watermelon))
      binding.iconFollowersOnly.setSelected(true)
      val intent = Intent()
      intent.putExtra("select", 2)
      setResult(RESULT_OK, intent)
      this@SelectAuthorityActivity.finish()
    }

    binding.llFriendsOnly.setOnClickListener {
      resetTextColors()
      binding.textFriendsOnly.setTextColor(resources.getColor(R.color.watermelon))
      binding.iconFriendsOnly.setSelected(true)
      val intent = Intent()
      intent.putExtra("select", 3)
      setResult(RESULT_OK, intent)
      this@SelectAuthorityActivity.finish()
    }

    binding.llOnlyMe.setOnClickListener {
      resetTextColors()
      binding.textOnlyMe.setTextColor(resources.getColor(R.color.watermelon))
      binding.iconOnlyMe.setSelected(true)
      val intent = Intent()
      intent.putExtra("select", 0)
      setResult(RESULT_OK, intent)
      this@SelectAuthorityActivity.finish()
    }
	}
}
