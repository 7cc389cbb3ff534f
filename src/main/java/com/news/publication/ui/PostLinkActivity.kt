/*
 * Link-posting screen that fills et_link from the "param_link" extra and wires up the paste and
 * clear buttons. hasLinkText decides both the post type and whether the base class sees content.
 */
package com.news.publication.ui

import android.os.Bundle
import com.news.publication.R
import kotlinx.android.synthetic.main.post_activity_post_link.*
import java.util.regex.Pattern

class PostLinkActivity : BasePostActivity() {

  /**
   * Matches 2 to 256 URL-like characters, a dot, then 2 to 4 lowercase letters at a word boundary,
   * followed by any further URL characters.
   */
  val linkPattern = Pattern.compile("[-a-zA-Z0-9@:%_+.~#?&//=]{2,256}\\.[a-z]" +
      "{2,4}\\b([-a-zA-Z0-9@:%_+.~#?&//=]*)?")!!

  override fun hasContent(): Boolean {
    return hasLinkText() || super.hasContent()
  }

  override fun getPostType(): String {
    return if (hasLinkText()) "4" else "1"
  }

  override fun getLinkText(): String {
    return et_link.text.toString()
  }

  override fun setupInputViews() {
    et_link.addTextChangedListener(this)
    paste.setOnClickListener(PostLinkActionListener(0, this))
    clear.setOnClickListener(PostLinkActionListener(1, this))

  }

  fun hasLinkText(): Boolean {
    // Text made only of whitespace counts as empty.
    return et_link.text?.toString()?.trim()?.isNotEmpty() ?: false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.post_activity_post_link)

    intent.getStringExtra("param_link")?.let {
      et_link.setText(it)
    }
  }
}
