/*
 * Fragment showing a gender selector and a date picker. On view creation it submits a report,
 * hands the gender selector and the next and skip buttons to listener objects that hold this
 * fragment, and opens the picker at 1 January 2001 with now as the latest date. The picker's three
 * wheels are recolored bluey grey: from API Q with NumberPicker.setTextColor, and below that by
 * reflection on private NumberPicker fields.
 */
package com.fentedex.news

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.databinding.FragmentInterestGenderBinding
import com.galviza.news.more.ke.R

class InterestGenderFragment: Fragment() {

   companion object {
      const val initialGender = 0
   }

   lateinit var binding: FragmentInterestGenderBinding
   /**
    * Reflection sets the input text color and the wheel paint color. If either field is missing on
    * the running platform, the exception is swallowed and the picker keeps its colors.
    */
   fun tintPicker(picker: NumberPicker?) {
      try {
         picker?.javaClass?.getDeclaredField("mInputText")?.apply {
            isAccessible = true
            (get(picker) as? EditText)?.apply {
               val resId = this@InterestGenderFragment.resources.getColor(R.color.bluey_grey)
               setTextColor(resId)
            }
         }
         picker?.javaClass?.getDeclaredField("mSelectorWheelPaint")?.apply {
            isAccessible = true
            (get(picker) as? Paint)?.apply {
               val resId = resources.getColor(R.color.bluey_grey)
               color = resId
            }
         }
      } catch (e: Exception) {
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      arguments?.let {
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val root = inflater.inflate(R.layout.fragment_interest_gender, container, false)
      // binding is lateinit, so reading it before onCreateView throws.
      binding = FragmentInterestGenderBinding.bind(root)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val builder = Report.Builder()
         // Submitted each time the view is created, so recreating the view reports again.
         builder.action = "03"
         builder.referrer = "refer_pop_Interest"
      ReportUtils.submitReport(builder.build())
      binding.gender.setSelectListener(FragmentCallbacks(this))
      // The month is zero-based, so 0 is January, and the null means no change listener.
      binding.datePicker.init(2001, 0, 1, null)
      if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
         ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(0)?.run {
            if (this is NumberPicker){
               this.setTextColor(this@InterestGenderFragment.resources.getColor(R.color.bluey_grey))
            }
         }
         ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(1)?.run {
            if (this is NumberPicker){
               this.setTextColor(this@InterestGenderFragment.resources.getColor(R.color.bluey_grey))
            }
         }
         ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(2)?.run {
            if (this is NumberPicker){
               this.setTextColor(this@InterestGenderFragment.resources.getColor(R.color.bluey_grey))
            }
         }
      } else{
         // Same traversal as above, with each wheel found passed to tintPicker.
         val dayPicker =
            ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? NumberPicker
         dayPicker?.run {
            tintPicker(dayPicker)
         }
         val monthPicker =
            ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(1) as? NumberPicker
         monthPicker?.run {
            tintPicker(monthPicker)
         }
         val yearPicker =
            ((binding.datePicker.getChildAt(0) as? LinearLayout)?.getChildAt(0) as? LinearLayout)?.getChildAt(2) as? NumberPicker
         yearPicker?.run {
            tintPicker(yearPicker)
         }
      }
      // Set after init, so later dates cannot be picked, and the 2001 start already lies below
      // this bound.
      binding.datePicker.maxDate = System.currentTimeMillis()
      // Both clicks are handled by listener objects given this fragment and the index 0.
      binding.tvNextStep.setOnClickListener(DispatchClickListener(this, 0))
      binding.skip.setOnClickListener(NavigationClickListener(this, 0))
   }

}
