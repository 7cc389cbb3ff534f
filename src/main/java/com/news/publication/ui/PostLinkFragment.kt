/*
 * Provides the link tab: a single text field whose content decides the post type and serves as the
 * post's link. It relies on BasePostFragment for draft handling and text watching. When the
 * fragment is opened with shared text, that text replaces any stored draft and fills the field.
 */
package com.news.publication.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentedex.common.data.Post
import com.fentedex.news.ActionClickListener
import com.fentedex.news.MultiActionClickListener
import com.news.publication.databinding.PostActivityPostLinkBinding
import java.util.regex.Pattern

class PostLinkFragment: BasePostFragment() {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var binding: PostActivityPostLinkBinding
    val urlPattern: Pattern = Pattern.compile("[-a-zA-Z0-9@:%_+.~#?&//=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9@:%_+.~#?&//=]*)?")

    /**
     * Counts the link field as well as whatever the base class checks.
     */
    override fun hasText(): Boolean {
        return hasLinkText() || super.hasText()
    }

    override fun restoreDraft(draft: Post) {
        binding.etLink.setText(draft.link)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared text takes priority, so the stored draft is cleared instead of restored.
        if(arguments?.getString(Intent.EXTRA_TEXT) != null) {
            clearDraft()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PostActivityPostLinkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is set before the watcher is registered, so this initial fill does not reach
        // the watcher.
        arguments?.getString(Intent.EXTRA_TEXT)?.let {
            binding.etLink.setText(it)
        }
        binding.etLink.addTextChangedListener(this)
        binding.paste.setOnClickListener(MultiActionClickListener(this, 2))
        binding.clear.setOnClickListener(ActionClickListener(this, 6))
    }

    /**
     * Whitespace-only input counts as empty. For example, "  " gives false.
     */
    fun hasLinkText(): Boolean {
        return (binding.etLink.text?.toString()?.trim() ?: "").isNotEmpty()
    }

    /**
     * Returns "4" when the field has non-blank text and "1" otherwise.
     */
    override fun getPostType(): String {
        return if(hasLinkText()) "4" else "1"
    }

    /**
     * Returns the raw field text without trimming, so surrounding spaces are kept.
     */
    override fun getLink(): String? {
        return binding.etLink.text.toString()
    }
}
