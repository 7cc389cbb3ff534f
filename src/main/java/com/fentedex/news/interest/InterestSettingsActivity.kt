/*
 * Builds its layout in code and records each opening in preferences before it shows the first
 * interest step.
 */
package com.fentedex.news.interest

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.InterestGenderFragment
import com.fentedex.news.InterestHobbiesFragment
import com.fentedex.news.databinding.ActivityInterestSettingsBinding
import com.galviza.news.more.ke.R

/**
 * The interest page: the gender step first when extra interests are asked for, else the hobbies
 * step, in the view_content container that the steps replace.
 */
class InterestSettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivityInterestSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id has to be on the container before the replace below can target view_content.
        val container = FrameLayout(this).apply { id = R.id.view_content }
        val scroll = ScrollView(this).apply { addView(container) }
        binding = ActivityInterestSettingsBinding(scroll, container)
        setContentView(scroll)
        // Counted for the automatic opening, which happens at most twice and once a day.
        val prefs = PreferenceUtils.getPreferences()
        // Reads, then writes. A stored count of 1 becomes 2, and a missing key counts from 0, so
        // the first opening stores 1. apply() does the write in the background.
        prefs.edit().putInt("interests_auto_show_count", prefs.getInt("interests_auto_show_count", 0) + 1)
            .putLong("interests_last_show_time", System.currentTimeMillis()).apply()
        // After recreation the fragment manager restores the step that was shown, so replacing it
        // again would send the user back to the first step.
        if (savedInstanceState == null) {
            // This flag lives in the app preferences, a different store from the counter above. A
            // missing flag reads as false, so hobbies come first.
            val first = if (PreferenceUtils.getAppPrefs().getBoolean("add_extra_interests", false)) {
                InterestGenderFragment()
            } else {
                InterestHobbiesFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.view_content, first).commit()
        }
    }

    /** Fades the committed page out while the activity waits to close. */
    fun showSuccessAnim() {
        binding.contentContainer.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(600L).start()
    }
}
