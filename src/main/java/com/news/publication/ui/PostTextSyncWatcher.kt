package com.news.publication.ui

import android.text.Editable
import android.text.TextWatcher

class PostTextSyncWatcher(private val fragment: PostTextFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val defTextIndex = PostTextFragment.DEFAULT_INDEX
        // Copies the text into binding.editLayout only when it differs, which ends the loop with
        // PostTextWatcher's copy into binding.textInput.
        val editablePushContent = fragment.binding.editLayout.getText()
        if (editablePushContent != null && editablePushContent.toString() != s.toString()) {
            fragment.binding.editLayout.setText(s)
        }
    }
}
