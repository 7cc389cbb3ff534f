/*
 * Responds to taps on the link screen by writing into the owning activity's et_link field, so it
 * must only be clicked after that activity has set its layout. Pasting checks the clipboard
 * against the activity's linkPattern.
 */
package com.news.publication.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import kotlinx.android.synthetic.main.post_activity_post_link.*

// Mode 0 pastes a link from the clipboard, mode 1 clears the link field.
class PostLinkActionListener(private val mode: Int,
    private val activity: PostLinkActivity) : View.OnClickListener {

  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = manager.primaryClip
        data?.let {
          if (it.itemCount > 0) {
            val text = it.getItemAt(0).text?.trim()
            text?.let {
              // The whole trimmed clip must match the pattern; a clip that does not match leaves
              // the field unchanged.
              if (activity.linkPattern.matcher(it).matches()) {
                activity.et_link.setText(it.toString())
              }
            }
          }
        }
      }
      1 -> {
        activity.et_link.setText("")
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}
