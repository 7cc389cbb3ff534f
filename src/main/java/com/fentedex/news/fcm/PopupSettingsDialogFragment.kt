/*
 * Dialog asking the user to turn on the setting checked by canDrawOverlays. Showing the view sends
 * a report and increments a stored show counter; the close and turn-on views get click handlers
 * built with this fragment. If a result with request code 1010 returns on Android Q or later, it
 * reports whether overlay drawing is now allowed. Every result removes the fragment and notifies
 * dismissListener.
 */
package com.fentedex.news.fcm

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.listeners.ItemClickListener
import app.util.PrefsHolder
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.adapter.holder.NavigationClickListener2
import com.galviza.news.more.ke.R

class PopupSettingsDialogFragment : DialogFragment() {

    private var turnOnView: TextView? = null

    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Notifies dismissListener with the current dialog, which can be null once the dialog is gone.
     * It then removes the fragment through a transaction rather than calling dismiss().
     */
    fun dismissFragment(){
        dismissListener?.onDismiss(dialog)
        activity?.let {
            it.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1010, the referrer is "on" or "off" according to whether drawing over other
        // apps is allowed after returning.
        if (requestCode == 1010 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = if (Settings.canDrawOverlays(context)) "on" else "off"
            ReportUtils.submitReport(Report.Builder().setAction("pop_up_setting_back")
                .setReferrer(status)
                .build())
        }
        // Runs for every request and result code, so returning from any screen launched by this
        // fragment closes the dialog.
        dismissFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_popup_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a view after the view is destroyed.
        turnOnView = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        turnOnView= view.findViewById(R.id.tv_turn_on)
        view.findViewById<View>(R.id.close).setOnClickListener(NavigationClickListener2(this, 1))
        turnOnView?.setOnClickListener(ItemClickListener(this, 1))

        ReportUtils.submitReport(Report.Builder().setAction("01")
            .setReferrer("pop_up_permission")
            .build())

        // The counter starts at 0 when absent, so the first show stores 1. apply() writes the
        // value asynchronously.
        val cnt = PrefsHolder.preferences.getInt("sp_key_popup_settings_cnt", DEFAULT_CODE)
        PrefsHolder.preferences.edit().apply {
            putInt("sp_key_popup_settings_cnt", cnt+1)
            apply()
        }
    }

    companion object {
        private const val DEFAULT_CODE: Int=0
    }
}
