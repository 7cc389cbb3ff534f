/*
 * Shows the default interests as toggle chips in a wrapping, centered flexbox list and lets the
 * user commit or skip the choice. The fragment's mHobbies and the adapter hold the same list, so
 * onSelectionChanged reads the selection flags stored on those shared entities and enables the
 * commit button only while at least one is selected. Commit and skip go to
 * InterestOnBoardingFragment when that is the parent, and otherwise to InterestSettingsActivity;
 * under any other host they do nothing. The listener must be on the adapter before any rows are
 * created, because each view holder captures it once at construction.
 */
package com.fentedex.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.interest.InterestDefaults
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.InterestEntity
import com.fentedex.news.databinding.FragmentInterestHobbiesBinding
import com.fentedex.news.databinding.ItemHobbyBinding
import com.fentedex.news.interest.InterestSettingsActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.delay

class InterestHobbiesFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInterestHobbiesBinding
    /**
     * Filled in onViewCreated and shared by reference with the adapter.
     */
    lateinit var mHobbies: List<InterestEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingInflated = FragmentInterestHobbiesBinding.inflate(inflater, container, false)
        binding = bindingInflated
        return bindingInflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view event is reported each time this view is created.
        val report = Report.Builder().setAction("03").setReferrer("refer_pop_Interest_hobby").build()
        ReportUtils.submitReport(report)
        (activity as? InterestSettingsActivity)?.apply {
            // When the host is the settings activity, the scroll view is reset to the top, and any
            // exception from doing so is ignored.
            try {
                binding.contentScroll.scrollTo(0, 0)
            } catch (e: Exception) {
            }
        }

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        // Rows run left to right, wrap onto new lines and are centered, so chips of different
        // widths pack into lines.
        layoutManager.justifyContent = JustifyContent.CENTER

        mHobbies = InterestDefaults.getInterests()
        val adapter = HobbiesAdapter()
        adapter.hobbies = mHobbies
        // Assigned before setAdapter, and so before any holder exists; a holder reads the listener
        // only when it is created.
        adapter.listener = object : OnHobbySelectionListener {
            override fun onSelectionChanged() {
                // Recomputed from all entities on every change, so the button follows the total
                // count: for example, unchecking the last selected chip disables it.
                val selections = mHobbies.filter { it.isSelected }
                binding.tvCommit.isEnabled = selections.isNotEmpty()
            }
        }

        with(binding.recyclerHobbies) {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }

        binding.tvCommit.setOnClickListener {
            if (parentFragment is InterestOnBoardingFragment) {
                (parentFragment as InterestOnBoardingFragment).finish(this@InterestHobbiesFragment)
            } else {
                (activity as? InterestSettingsActivity)?.apply {
                    // Saves the interests, plays the success animation and finishes the activity
                    // about two seconds later; the wait is held while the activity is not resumed.
                    InterestInitHelper.commitInterest()
                    showSuccessAnim()
                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        finish()
                    }
                }
            }
        }

        binding.skip.setOnClickListener {
            // Inside onboarding, skip ends the step the same way as commit but without committing
            // here; in the settings activity it acts as a back press.
            if (parentFragment is InterestOnBoardingFragment) {
                (parentFragment as InterestOnBoardingFragment).finish(this@InterestHobbiesFragment)
            } else {
                (activity as? InterestSettingsActivity)?.onBackPressed()
            }
        }
    }

    class HobbiesAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var listener : OnHobbySelectionListener? = null
        /**
         * Null counts as an empty list, so getItemCount then reports 0.
         */
        var hobbies: List<InterestEntity>? = null
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return HobbyViewHolder(
                ItemHobbyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val hobbyHolder = holder as HobbyViewHolder
            // The entity is assigned before the checked state is set, so a checked-change callback
            // fired by this binding sees the row's current entity; a position beyond the list
            // throws from get.
            hobbies?.get(position)?.let { entity ->
                hobbyHolder.entity = entity
                with(hobbyHolder.binding) {
                    root.text = entity.name
                    root.isSelected = entity.isSelected
                    root.isChecked = entity.isSelected
                }
            }
        }

        override fun getItemCount(): Int {
            return hobbies?.size ?: 0
        }

    }

    class HobbyViewHolder(val binding: ItemHobbyBinding, listener: OnHobbySelectionListener?) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder and given the holder itself, so the listener can read
            // whichever entity is bound when a toggle happens.
            binding.root.setOnCheckedChangeListener(HobbyCheckedListener(this, listener))
        }
        var entity: InterestEntity? = null
        companion object {
            const val DEFAULT_INDEX = 0
        }
    }

    interface OnHobbySelectionListener {
        fun onSelectionChanged()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
