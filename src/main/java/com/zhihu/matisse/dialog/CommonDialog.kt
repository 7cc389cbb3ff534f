/*
 * Shows a simple message dialog with a title, a message, and OK and cancel actions. Its content
 * comes from an AlertParams object that must be assigned to params before the dialog is created.
 * The layout is bound lazily through binding and filled in during onCreate. Texts and colors come
 * from params, button and divider visibility follow which texts are set, and only the vertical
 * action row is shown. dismiss hides the soft keyboard first and tolerates failures from the
 * window.
 */
package com.zhihu.matisse.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.fentedex.news.JsonUtil
import com.fentedex.news.activity.HomeActionClickListener
import com.fentedex.news.activity.MultiTargetClickListener
import com.fentedex.news.adapter.ActionClickListener2
import com.fentedex.news.adapter.holder.HotCommentClickListener
import com.zhihu.matisse.databinding.DialogCommonSoul1Binding
import app.resources.LayoutRes
import app.res.ViewIds as ResourceIds
import app.resources.StyleRes

class CommonDialog(
    context: Context
) : AlertDialog(context, StyleRes.dialog_common), View.OnClickListener {
    // Inflates the layout and binds every view; a missing view fails with its resource name.
    val binding: Lazy<DialogCommonSoul1Binding> = JsonUtil.createLazy {
        val view = layoutInflater.inflate(LayoutRes.dialog_common_soul1, null, false)
        // id always holds the view currently being looked up. When a lookup returns null and
        // leaves the run block, the exception below names that view's resource.
        var id = ResourceIds.cancel
        run bind@{
            val cancel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.cancel1
            val cancel1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.customPanel
            val customPanel = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = ResourceIds.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = ResourceIds.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = ResourceIds.ll_actions_horizontal
            val llActionsHorizontal = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = ResourceIds.ll_actions_vertical
            val llActionsVertical = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = ResourceIds.message
            val message = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.ok
            val ok = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.ok1
            val ok1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = ResourceIds.v_divider
            val vDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = ResourceIds.v_divider1
            val vDivider1 = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            return@createLazy DialogCommonSoul1Binding(
                view as FrameLayout,
                cancel, cancel1, customPanel, flContent, ivClose,
                llActionsHorizontal, llActionsVertical, message, ok, ok1,
                title, vDivider, vDivider1
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    var params: AlertParams? = null

    /**
     * Hides the keyboard while the focused view's window token is still valid, then dismisses.
     * Exceptions from super.dismiss are ignored, so calling it after the window is gone does not
     * crash.
     */
    override fun dismiss() {
        val currentFocus = currentFocus
        if (currentFocus is TextView) {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        try {
            super.dismiss()
        } catch (e: Exception) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading value yields the bound layout, whose root becomes the content view.
        val binding = binding
        setContentView(binding.value.rootView)

        val textColor = Color.parseColor("#333333")
        binding.value.apply {
            if (params?.adjustSoftInput == true) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }

            title.apply {
                text = params?.title
                setTextColor(textColor)
            }
            message.apply {
                text = params?.message
                setTextColor(textColor)
            }

            // The OK buttons appear only when okText is non-null. If params is null, both are
            // hidden and the title, message and cancel texts are null.
            ok.apply {
                visibility = if (params?.okText == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            ok1.apply {
                visibility = if (params?.okText == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            ok.text = params?.okText
            ok1.text = params?.okText
            // Each button gets a handler built from this dialog and a numeric kind.
            ok.setOnClickListener(ActionClickListener2(this@CommonDialog, 6))
            ok1.setOnClickListener(MultiTargetClickListener(this@CommonDialog, 5))

            val cancelText = params?.cancelText
            // The cancel buttons stay visible even with no text; only vDivider1 is hidden when
            // cancelText is null or empty.
            cancel.apply {
                text = cancelText
                setOnClickListener(HotCommentClickListener(this@CommonDialog, 5))
            }
            cancel1.apply {
                text = cancelText
                if (cancelText.isNullOrEmpty()) {
                    vDivider1.visibility = View.GONE
                }
                setOnClickListener(HomeActionClickListener(this@CommonDialog, 5))
            }
            // vDivider shows only when both texts are non-empty. An empty but non-null okText
            // keeps the OK buttons visible while this divider is hidden.
            if (cancelText.isNullOrEmpty() || params?.okText.isNullOrEmpty()) {
                vDivider.visibility = View.GONE
            } else {
                vDivider.visibility = View.VISIBLE
            }

            // Only the vertical action row is used; the custom panel, close icon and horizontal
            // row are always hidden.
            customPanel.visibility = View.GONE
            ivClose.visibility = View.GONE
            llActionsHorizontal.visibility = View.GONE
            llActionsVertical.visibility = View.VISIBLE
            // FLAG_ALT_FOCUSABLE_IM
            window?.clearFlags(131072)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onClick(v: View) {}

    /**
     * Holds the values that onCreate copies into the views.
     */
    class AlertParams {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var okText: CharSequence? = null
        var okListener: DialogInterface.OnClickListener? = null
        var cancelText: CharSequence? = null
        var cancelListener: DialogInterface.OnClickListener? = null
        var context: Context? = null
        val adjustSoftInput: Boolean? = false
    }
}
