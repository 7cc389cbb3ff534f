/*
 * Lets the user attach one video to a post, either from a stream Uri passed in the fragment
 * arguments or from a video picker embedded in the R.id.containerv child container. Chosen Uris
 * are turned into file paths through UriUtils inside an Rx chain that uses
 * RxExecutors.applySchedulers, then showVideoPreview keeps the first path in videoPath, shows the
 * play and delete controls and draws a thumbnail frame. videoPath is the shared state that
 * getVideoPaths, hasText and getPostType read. clearVideo empties it and makes the placeholder
 * image a tap target that brings the picker back. When a stream Uri is passed, onCreate clears the
 * draft and no picker is added.
 */
package com.news.publication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentedex.common.data.Post
import com.fentedex.common.utils.RxExecutors
import com.news.publication.R
import com.news.publication.databinding.PostActivityPostVideoBinding
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ui.MatisseFragment
import io.reactivex.Observable
import com.fentedex.common.utils.UriUtils
import app.resources.MatisseLauncher
import app.resources.MatisseResultCallback

class PostVideoFragment : BasePostFragment(), MatisseFragment.e_2 {
	private var videoPath: String? = null
	/**
	 * Only a RESULT_OK carrying this request code reaches onVideosSelected; any other result code
	 * is ignored.
	 */
	val videoRequestCode = 1234

	private var matisseFragment: MatisseFragment? = null

	/**
	 * Lazy, so the view is inflated once per fragment instance and onCreateView returns that same
	 * root on every call.
	 */
	private val binding by lazy {
		PostActivityPostVideoBinding.bind(
			layoutInflater.inflate(
				R.layout.post_activity_post_video,
				null,
				false
			)
		)
	}

	@SuppressLint("CheckResult")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == videoRequestCode) {
			when (resultCode) {
				Activity.RESULT_OK -> onVideosSelected(data!!)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A shared stream replaces any draft; onViewCreated then previews that Uri instead of
		// adding the picker.
		if (arguments?.getParcelable<Uri>(Intent.EXTRA_STREAM) != null) {
			clearDraft()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val uri = arguments?.getParcelable<Uri>(Intent.EXTRA_STREAM)
		if (uri != null) {
			// One Uri is mapped to its file path and collected by toList, so the subscriber gets a
			// one-element list; on error the preview stays unchanged.
			Observable.just(uri)
				.map { UriUtils.getFile(context, it).path }
				.compose(RxExecutors.applySchedulers())
				.toList()
				.subscribe { videos, error ->
					if (error == null && videos != null) {
						showVideoPreview(ArrayList(videos))
					}
				}
		}

		binding.delete.setOnClickListener {
			clearVideo()
		}

		if (arguments?.getParcelable<Uri>(Intent.EXTRA_STREAM) == null) {
			addPicker()
		}
	}

	private fun addPicker() {
		val transaction = childFragmentManager.beginTransaction()
		// The picker is kept in matisseFragment so onVideosSelected and restoreDraft can hide it
		// later; commitAllowingStateLoss lets the add go through even after state was saved.
		matisseFragment = MatisseLauncher.create(
			MimeType.ofVideo(),
			1,
			MatisseResultCallback(this, activity), context
		)
		transaction.add(R.id.containerv, matisseFragment!!)
		transaction.commitAllowingStateLoss()
	}

	override fun getVideoPaths(): List<String>? {
		// Gives null, never an empty list, when no path is set; otherwise a list holding the
		// single path.
		return if (videoPath.isNullOrEmpty()) null else mutableListOf(videoPath!!)
	}

	override fun restoreDraft(post: Post) {
		val videosPath = post.videosPath
		if (!videosPath.isNullOrEmpty()) {
			showVideoPreview(ArrayList(videosPath))

			// Hiding the picker and dropping the reference lets the tap handler in clearVideo find
			// it by id and show it again.
			val matisse = matisseFragment
			if (matisse != null) {
				val transaction = childFragmentManager.beginTransaction()
				transaction.hide(matisse)
				transaction.commitAllowingStateLoss()
				matisseFragment = null
			}
		}

	}

	override fun hasText(): Boolean {
		return !videoPath.isNullOrEmpty() || super.hasText()
	}

	override fun cancel() {
		activity?.finish()
	}

	@SuppressLint("CheckResult")
	private fun onVideosSelected(intent: Intent) {
		// The picker is hidden before the Uris are converted, and the null reference marks it as
		// hidden for clearVideo.
		val matisse = matisseFragment
		if (matisse != null) {
			val transaction = childFragmentManager.beginTransaction()
			transaction.hide(matisse)
			transaction.commitAllowingStateLoss()
			matisseFragment = null
		}

		val result = intent.getParcelableArrayListExtra<Uri>("extra_result_selection")
		Observable.fromIterable(result)
			.map { UriUtils.getFile(context, it).path }
			.compose(RxExecutors.applySchedulers())
			.toList()
			.subscribe { videos, error ->
				if (error == null && videos != null) {
					showVideoPreview(ArrayList(videos))
				}
			}
	}

	override fun r(intent: Intent) {
		onVideosSelected(intent)
	}

	private fun showVideoPreview(videos: ArrayList<String>) {
		// Returns early once the fragment has no context, so a late Rx callback doesn't change
		// views or state.
		context ?: return
		// Only DEFAULT_INDEX (0) is kept: with two paths, the second is ignored.
		videoPath = videos[DEFAULT_INDEX]
		binding.play.visibility = View.VISIBLE
		binding.delete.visibility = View.VISIBLE
		updateSubmitButton()

		// A null bitmap from getBitmap clears the image; removing the click listener stops the
		// preview from reopening the picker.
		val bitmap = if (!TextUtils.isEmpty(videoPath)) getBitmap(videoPath) else null
		binding.image.setImageBitmap(bitmap)
		binding.image.setOnClickListener(null)
	}

	fun clearVideo() {
		context ?: return
		videoPath = null
		binding.play.visibility = View.GONE
		binding.delete.visibility = View.GONE

		updateSubmitButton()
		binding.image.setImageResource(R.drawable.post_add)
		// The click listener makes the add placeholder tappable; it shows the picker again, or
		// embeds a new one when none was added.
		binding.image.setOnClickListener {
			// Taps do nothing while a picker reference is held.
			if (matisseFragment == null) {
				val picker = childFragmentManager.findFragmentById(R.id.containerv) as? MatisseFragment
				if (picker != null) {
					matisseFragment = picker
					childFragmentManager.beginTransaction().show(picker).commitAllowingStateLoss()
				} else {
					addPicker()
				}
			}
		}
	}

	/**
	 * Returns a frame chosen by the retriever, or null when the data source or frame extraction
	 * throws; release runs on both paths.
	 */
	private fun getBitmap(videoPath: String?): Bitmap? {
		val mediaMetadataRetriever = MediaMetadataRetriever()
		return try {
			mediaMetadataRetriever.setDataSource(videoPath)
			mediaMetadataRetriever.frameAtTime
		} catch (e: Exception) {
			e.printStackTrace()
			null
		} finally {
			mediaMetadataRetriever.release()
		}
	}

	/**
	 * "3" while a video path is set, otherwise "1", so clearing the video switches the type back.
	 */
	override fun getPostType(): String? {
		return if (!videoPath.isNullOrEmpty()) {
			"3"
		} else {
			"1"
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
