package com.news.publication.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PostTextWatcher(private val fragment: PostTextFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Mirrors this text into binding.textInput. The inequality check stops this watcher and
     * PostTextSyncWatcher from setting each other forever.
     */
    override fun afterTextChanged(s: Editable?) {
        val defaultIndex = PostTextFragment.DEFAULT_INDEX
        val editablePushContent = fragment.binding.textInput.getText()
        if (editablePushContent != null && editablePushContent.toString() != s.toString()) {
            fragment.binding.textInput.setText(s)
        }
        androidx.transition.TransitionManager
            .beginDelayedTransition(fragment.binding.rootLayout)
        // Above 10 lines of binding.editLayout, relativeLayout is hidden; at 10 or fewer it is shown. Visibility is only
        // set when it changes.
        val line = fragment.binding.editLayout.getlineCount()
        if (line > 10 && fragment.binding.relativeLayout.getVisibility() != View.INVISIBLE) {
            fragment.binding.relativeLayout.setVisibility(View.INVISIBLE)
        }
        if (line <= 10 && fragment.binding.relativeLayout.getVisibility() != View.VISIBLE) {
            fragment.binding.relativeLayout.setVisibility(View.VISIBLE)
        }
    }
}
