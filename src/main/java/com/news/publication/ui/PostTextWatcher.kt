package com.news.publication.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PostTextWatcher(private val fragment: PostTextFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Mirrors this text into binding.e. The inequality check stops this watcher and
     * PostTextSyncWatcher from setting each other forever.
     */
    override fun afterTextChanged(s: Editable?) {
        val defaultIndex = PostTextFragment.DEFAULT_INDEX
        val editablePushContent = fragment.binding.e.getText()
        if (editablePushContent != null && editablePushContent.toString() != s.toString()) {
            fragment.binding.e.setText(s)
        }
        androidx.transition.TransitionManager
            .beginDelayedTransition(fragment.binding.d)
        // Above 10 lines of binding.b, g is hidden; at 10 or fewer it is shown. Visibility is only
        // set when it changes.
        val line = fragment.binding.b.getlineCount()
        if (line > 10 && fragment.binding.g.getVisibility() != View.INVISIBLE) {
            fragment.binding.g.setVisibility(View.INVISIBLE)
        }
        if (line <= 10 && fragment.binding.g.getVisibility() != View.VISIBLE) {
            fragment.binding.g.setVisibility(View.VISIBLE)
        }
    }
}
