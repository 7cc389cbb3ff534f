/*
 * Shows a modal confirm dialog whose body and confirm-button colour come from a
 * ConfirmDialogBuilder that the caller assigns before the dialog is shown. A tap on either button
 * goes through the companion handlers, which notify the builder's listener and then dismiss. Back
 * presses and outside touches do not close it.
 */
package com.fentedex.news.download.common

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galviza.news.more.ke.R

class ConfirmDialog(context: Context) : AlertDialog(context) {
    /**
     * Must be assigned before the dialog is first shown, because onCreate reads it, and an
     * unassigned lateinit throws when read.
     */
    lateinit var builder: ConfirmDialogBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_confirm_dialog)
        val contentView = findViewById<FrameLayout>(R.id.fl_content)

        // A supplied view replaces whatever the layout placed in fl_content; with null the
        // layout's own content stays.
        if (builder.contentView != null) {
            contentView.removeAllViews()
            contentView.addView(builder.contentView)
        }
        val cancel = findViewById<TextView>(R.id.cancel)
        if (!TextUtils.isEmpty((""))) {
            cancel.text = ""
        }

        val confirm = findViewById<TextView>(R.id.confirm)
        if (!TextUtils.isEmpty(("")))
            confirm.text = ""
        // -1 means keep the layout's colour; any other value is passed to getColor as a colour
        // resource id, not as a colour value.
        if (builder.textColor != -1){
            confirm.setTextColor(context.resources.getColor(builder.textColor))
        }

        cancel.setOnClickListener { onCancelClick(this) }
        confirm.setOnClickListener { onConfirmClick(this) }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun dismiss() {
        super.dismiss()
    }

    class ConfirmDialogBuilder{
        var contentView: View? = null
        var listener: ConfirmListener? = null
        var textColor: Int = -1
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: ConfirmDialog) {
            // A null listener is skipped, so the click still dismisses the dialog.
            dialog.builder.listener?.onCancel()
            dialog.dismiss()
        }

        @JvmStatic
        fun onConfirmClick(dialog: ConfirmDialog) {
            dialog.builder.listener?.onConfirm()
            dialog.dismiss()
        }
    }

}
