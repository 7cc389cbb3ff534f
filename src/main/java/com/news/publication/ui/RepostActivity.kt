/*
 * Builds the repost screen: the article being shared arrives as JSON in the "source" extra and the
 * user adds a comment to it. setupInputViews parses it with Gson into listartile, shows it, and
 * getPreSource later copies its id and contentType. For showStyle 52 the input is prefilled and
 * publisher and hashtags are registered as patterns.
 */
package com.news.publication.ui

import android.os.Bundle
import com.fentedex.common.data.Post
import com.google.gson.Gson
import com.news.publication.R
import com.news.publication.data.UserSearch
import com.news.publication.data.repost.ListArticle
import com.news.publication.databinding.PostActivityRepostBinding

class RepostActivity : BasePostActivity() {
	/**
	 * Set only in setupInputViews when a source parses, so getPreSource relies on that having
	 * happened.
	 */
	private lateinit var listartile: ListArticle
	lateinit var binding: PostActivityRepostBinding
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = PostActivityRepostBinding.bind(
			layoutInflater.inflate(
				R.layout.post_activity_repost,
				null,
				false
			)
		)
		setContentView(binding.root)
	}

	override fun getPreSource(): Post.PreSource? {
		return Post.PreSource().apply {
			id = listartile.id
			contentType = listartile.contentType
		}
	}

	override fun setupInputViews() {
		binding.postContainer.contentInput.hint = getString(R.string.post_add_a_comment)

		val source = this.intent?.getStringExtra("source")
		if (source != null) {
			val listArticle = Gson().fromJson(source, ListArticle::class.java)
			// A source that parses to null closes the screen before any view is filled.
			if (listArticle == null) {
				finish()
				return
			}

			this.listartile = listArticle
			binding.originalContentLayout.setMdata(listArticle)
			// With publisher name N and title T the text becomes "//@N : T"; a null title leaves
			// "//@N : ".
			if (listArticle.showStyle == 52) {
				listArticle.publisher?.let { publisher ->
					binding.postContainer.contentInput.setText(
						StringBuilder("//@").append(publisher.name).append(
							" : "
						).append(listArticle.title ?: "")
					)


					binding.postContainer.contentInput.addMotionPattern(UserSearch().apply {
						id = publisher.authorId
						nickname = publisher.name
						type = publisher.type
					})

				}

				listArticle.hashTag?.forEach { hashTag ->
					binding.postContainer.contentInput.addMotionPattern(
						hashTag
					)
				}

				// Focus is requested in a posted runnable, after the text and patterns are
				// applied.
				binding.postContainer.contentInput.post {
					binding.postContainer.contentInput.requestFocus()
				}
			}
		}
		// Runs even without a source extra.
		updatePostButtonState()
	}

	/**
	 * Always true, so the quoted article counts as content even with an empty comment.
	 */
	override fun hasContent(): Boolean {
		return true
	}

	override fun getPostType(): String {
		return "5"
	}
}
