/*
 * Full-screen viewer for the photos of one microblog article, paged with a ViewPager and opened
 * through start with the article and a starting index. onCreate reads both extras, fills the like,
 * comment, share and repost counters, and subscribes to three event-bus streams that onDestroy
 * disposes. onClick routes taps to the comment, repost, share and download flows. A download
 * copies the Glide-fetched original to shared pictures under a name derived from the image URL.
 * refreshDownloadIcon looks up that same name in MediaStore to show whether the current photo is
 * already saved.
 */
package com.fentedex.news.microblog.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import app.util2.AppRuntime
import app.country.CountryManager
import app.country.LocaleHelper
import app.model.event.MatchPostHolder
import app.model.event.TextEvent
import app.model.event.TextState
import app.util.DisplayFormatter
import app.util.ShareUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.MediaStoreUtils
import com.fentedex.common.utils.PasswordEncryptUtils
import com.fentedex.common.utils.PermissionUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.MainThreadTask
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.data.ListArticle
import com.fentedex.news.microblog.adpter.PhotoViewPageAdapter
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.like.LikeButton
import com.like.OnLikeListener
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R
import app.football.callback.UiUpdateConsumer
import consumers.TextStateConsumer
import image.ImageUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import likesync.LikeSyncManager
import app.config.NetworkStatusUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

class MicroBlogPhotoActivity : NewsBaseActivity(), View.OnClickListener, OnLikeListener,
    PhotoViewPageAdapter.PhotoClickListener {

    lateinit var commentCountText: TextView
    lateinit var commentContainer: View
    lateinit var shareCountText: TextView
    lateinit var shareContainer: View
    lateinit var repostCountText: TextView
    lateinit var repostContainer: View
    lateinit var positionText: TextView
    lateinit var viewPager: ViewPager
    lateinit var likeButton: LikeButton
    lateinit var downloadButton: AppCompatImageView
    lateinit var likeCountText: TextView
    lateinit var closeButton: AppCompatImageView

    lateinit var bottomContainer: View
    var article: ListArticle? = null
    /**
     * Index of the photo that downloadImage and refreshDownloadIcon act on. It is read from the
     * intent in onCreate, and no code in this class writes it afterwards.
     */
    var position = DEFAULT_POSITION
    /**
     * Written by downloadImage and read inside its background observer to build the saved file's
     * name.
     */
    var imageUrl: String? = null

    /**
     * Holds the three event-bus subscriptions and every download subscription added in
     * onSubscribe, so onDestroy can dispose them together.
     */
    val disposables = CompositeDisposable()

    companion object {
        private const val DEFAULT_POSITION = 0

        @JvmStatic
        fun start(context: Context, article: ListArticle, position: Int) {
            val intent = Intent(context, MicroBlogPhotoActivity::class.java)
            intent.putExtra("article", article)
            intent.putExtra("key_position", position)
            context.startActivity(intent)
        }
    }

    /** A tap on the photo closes the viewer, as the close button does. */
    override fun onPhotoClick(position: Int) {
        finish()
    }

    /**
     * Handles taps from the listeners set in onCreate. A tap on the like count is forwarded to the
     * LikeButton, so tapping the number toggles the like and fires liked or unLiked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_like ->
                likeButton.onClick(likeButton)
            R.id.iv_close ->
                finish()
            R.id.iv_download -> {
                val publisher = article?.publisher
                // Photos from a publisher flagged sensitive cannot be saved; a toast is shown
                // before any permission check.
                if (publisher != null && publisher.isSensitive) {
                    Toast.makeText(this, R.string.can_not_download, Toast.LENGTH_LONG).show()
                } else {
                    // From API 29 the file goes through MediaStore with no permission request.
                    // Older versions ask first, and the answer returns to
                    // onRequestPermissionsResult with request code 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        downloadImage()
                    } else {
                        if (PermissionUtils.hasStoragePermission(this)) {
                            downloadImage()
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                PermissionUtils.STORAGE_PERMISSIONS,
                                1
                            )
                        }
                    }
                }
            }
            R.id.comment_container -> {
                val currentArticle = article ?: return
                val articleId = currentArticle.id
                // isDisconnect is true only when the article has no comments: commentNum 0 gives
                // true and 3 gives false. It is passed to the comment dialog with the
                // TAG_MICRO_BLOG tag.
                val isDisconnect =
                    if (currentArticle.commentNum == 0) true else false
                val fragment = CommnetListDialogFragment.newInstance(
                    currentArticle,
                    isDisconnect,
                    "TAG_MICRO_BLOG"
                )
                fragment.show(supportFragmentManager, "")
            }
            R.id.repost_container -> {
                val postArticle = article ?: return
                // A mediaType 7002 post without originContent ignores the repost tap.
                if (postArticle.mediaType == 7002 && postArticle.originContent == null) {
                    return
                }

                // The repost screen is opened through the UI bus by URI, carrying the whole
                // article as JSON under source. If no bus service is found, the tap does nothing.
                val uiBus = ServiceLocator.getService(UIBusService::class.java)
                if (uiBus != null) {
                    val intent = Intent()
                    intent.putExtra("source", Gson().toJson(article))
                    uiBus.openUri(Uri.parse("morebuzz://post_repost"), intent.extras)
                }
            }
            R.id.share_container -> {
                ShareUtils.showShareDialog(supportFragmentManager, article)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView, so whatever it configures is in place when the layout
        // is inflated.
        LocaleHelper.setLocale(this, CountryManager.getLanguage2())
        setContentView(R.layout.activity_micro_blog_photo)
        // The adapter and the position label below dereference article with !!, so the activity
        // needs this extra to start.
        article = intent.getParcelableExtra("article")
        position = intent.getIntExtra("key_position", DEFAULT_POSITION)
        positionText = findViewById(R.id.tv_position)
        viewPager = findViewById(R.id.view_pager)
        likeButton = findViewById(R.id.btn_like)
        closeButton = findViewById(R.id.iv_close)
        downloadButton = findViewById(R.id.iv_download)
        commentContainer = findViewById(R.id.comment_container)
        shareContainer = findViewById(R.id.share_container)
        repostContainer = findViewById(R.id.repost_container)
        likeCountText = findViewById(R.id.tv_like)
        commentCountText = findViewById(R.id.tv_comment)
        shareCountText = findViewById(R.id.tv_share)
        repostCountText = findViewById(R.id.tv_repost)
        bottomContainer = findViewById(R.id.bottom_container)
        //like
        likeButton.setUnlikeDrawable(
            AppCompatResources.getDrawable(
                BaseApp.getContext(),
                R.drawable.icon_blog_photo_unlike
            )
        )
        likeButton.setLikeDrawable(
            AppCompatResources.getDrawable(
                BaseApp.getContext(),
                R.drawable.icon_blog_photo_like
            )
        )
        viewPager.adapter = PhotoViewPageAdapter(this, article!!.microblogVOS, this)
        viewPager.currentItem = position
        // The label is 1-based: position 0 of 5 photos reads 1/5. Locale.US keeps the digits
        // Western.
        positionText.text = String.format(
            Locale.US,
            "%d/%d",
            position + 1,
            article!!.microblogVOS.size
        )
        // like count
        article?.let { targetArticle ->
            likeButton.isLiked = "1" == targetArticle.like
            val likeNum = targetArticle.likeNum
            // A zero or negative count shows empty text instead of 0, and a positive one goes
            // through formatCountK. Comments, shares and reposts follow the same rule.
            if (likeNum <= 0) {
                likeCountText.text = ""
            } else {
                likeCountText.text = DisplayFormatter.formatCountK(likeNum)
            }
        }
        updateCommentCount()
        // share count
        article?.let {
            val shareCount = it.shareNum
            if (shareCount <= 0) {
                shareCountText.text = ""
            } else {
                shareCountText.text = DisplayFormatter.formatCountK(shareCount)
            }
        }
        //repost count
        article?.let {
            val repostCount = it.repostNum
            if (repostCount <= 0) {
                repostCountText.text = ""
            } else {
                repostCountText.text = DisplayFormatter.formatCountK(it.repostNum)
            }
        }

        // The action bar is shown only for an article with a non-empty topicId, the id that likes
        // and comment-count events are keyed on.
        if (article == null || TextUtils.isEmpty(article!!.topicId)) {
            bottomContainer.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.VISIBLE
        }
        refreshDownloadIcon()
        viewPager.addOnPageChangeListener(PhotoPageChangeListener(this))
        closeButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)
        commentContainer.setOnClickListener(this)
        shareContainer.setOnClickListener(this)
        repostContainer.setOnClickListener(this)
        likeCountText.setOnClickListener(this)
        likeButton.setOnLikeListener(this)

        // Each stream is observed on the main thread because its consumer touches views.
        // MatchPostHolder events reach ActivityEventConsumer type 0, which updates the comment
        // count for this article.
        disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(TextState::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TextStateConsumer(this, 2)))

        disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(MatchPostHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityEventConsumer(this, 0)))

        disposables.add(RxEventBus.Holder.INSTANCE.observeEvents(TextEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UiUpdateConsumer(this, 1)))
    }

    /**
     * Disposing here also cancels a download that is still running. Glide's memory cache is
     * cleared only when the network is connected and isMonkeyTest returns true.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.dispose(disposables)
        if (NetworkStatusUtil.isConnected()) {
            if (kotlin.jvm.internal.PodcastHelpers.isMonkeyTest()) {
                Glide.get(this).clearMemory()
            }
        }
    }

    override fun liked(button: LikeButton) {
        // The like change is sent by topicId, and LikeStateListener receives the result for this
        // activity.
        val startArticle = article ?: return
        LikeSyncManager.getInstance().syncLike(startArticle.topicId, true, LikeStateListener(this))
    }

    override fun unLiked(button: LikeButton) {
        val startArticle = article ?: return
        LikeSyncManager.getInstance().syncLike(startArticle.topicId, false, LikeStateListener(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the storage request in onClick. The download runs only if every
        // result is granted. An empty array counts as denied, and the loop stops at the first
        // denial, so [granted, denied] leaves shouldDownload false.
        if (requestCode == 1) {
            var shouldDownload = grantResults.isNotEmpty()
            for (result in grantResults) {
                shouldDownload = result == PackageManager.PERMISSION_GRANTED
                if (!shouldDownload) {
                    break
                }
            }
            if (shouldDownload) {
                downloadImage()
            }
        }
    }

    /**
     * Called from onCreate and from ActivityEventConsumer after a matching comment event.
     */
    fun updateCommentCount() {
        val currentArticle = article ?: return
        val commentCount = currentArticle.commentNum
        if (commentCount <= 0) {
            commentCountText.text = ""
        } else {
            commentCountText.text = DisplayFormatter.formatCountK(commentCount)
        }
    }

    /**
     * Picks the current photo's URL, fetches the original-size file through Glide, copies it to
     * shared storage and rescans media. It returns silently when the article, the list, the entry
     * at position or the URL is missing.
     */
    fun downloadImage() {
        val currentArticle = article ?: return
        val blogs = currentArticle.microblogVOS ?: return
        // position must fall inside the list: with 3 photos, position 3 returns.
        if (blogs.size <= position) {
            return
        }
        val blog = blogs[position]
        if (blog != null) {
            // The second argument is true when the post has more than one photo.
            imageUrl = AppRuntime.pickImageUrl(blog, currentArticle.microblogVOS.size != 1)
        }
        if (imageUrl == null) {
            return
        }
        val observable = Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(emitter: ObservableEmitter<File>) {
                // downloadOnly with SIZE_ORIGINAL fetches the full-size file, and get() blocks
                // until it is ready. An exception thrown here reaches the observer's onError
                // through Observable.create.
                val file = Glide.with(applicationContext)
                    .load(imageUrl)
                    .downloadOnly(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
                    .get()
                emitter.onNext(file)
                emitter.onComplete()
            }
        })
        val observer = object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                runOnUiThread(MainThreadTask(1))
            }

            override fun onNext(it: Any) {
                val file = it as? File
                if (file != null) {
                    // The name is the encrypted URL plus "DOWNLOAD", followed by the URL's
                    // extension. refreshDownloadIcon builds the same name to detect an earlier
                    // save.
                    val fileName = PasswordEncryptUtils.encrypt(imageUrl + "DOWNLOAD") + ImageUtils.getExtension(imageUrl)
                    var imageUri: Uri
                    // On API 29 and above, MediaStore supplies the target URI. Older versions
                    // write a plain file into the public Pictures directory, which is created if
                    // it is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imageUri = MediaStoreUtils.createImageUri(this@MicroBlogPhotoActivity, fileName, false)
                    } else {
                        val publicDictionary = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                        if (!publicDictionary.exists()) {
                            publicDictionary.mkdir()
                        }
                        val saveFile = File(publicDictionary, fileName)
                        imageUri = Uri.fromFile(saveFile)
                    }
                    var stream: OutputStream? = null
                    var fileInput: FileInputStream? = null
                    try {
                        stream = applicationContext.contentResolver.openOutputStream(imageUri)
                        fileInput = FileInputStream(file)
                        // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                        val bytes = ByteArray(1024)
                        var length = fileInput.read(bytes)
                        while (length != -1) {
                            stream!!.write(bytes, 0, length)
                            length = fileInput.read(bytes)
                        }
                        // Only after a complete copy is the media scanned and ReportTask with code
                        // 3 posted to the UI thread. An IOException skips both and is only logged.
                        MediaStoreUtils.scanMedia(applicationContext, imageUri)
                        runOnUiThread(androidx.profileinstaller.ReportTask(this@MicroBlogPhotoActivity, 3))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        try {
                            stream?.close()
                            fileInput?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                // Adding the subscription here lets onDestroy cancel a download that is still
                // running.
                disposables.add(d)
            }

        }
        // The blocking fetch runs on an io thread and the copy on a new thread, so neither blocks
        // the UI. The observer posts its UI work back with runOnUiThread.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(observer)
    }

    /**
     * Shows the downloaded icon when a MediaStore image already has the name downloadImage would
     * give this photo. Without storage permission, the default icon is shown and no query is made.
     */
    fun refreshDownloadIcon() {
        if (PermissionUtils.hasStoragePermission(this)) {
            val currentArticle = article ?: return
            val blogs = currentArticle.microblogVOS ?: return
            if (blogs.size <= position) {
                return
            }
            val blog = blogs[position]
            val url = if (blog != null) {
                AppRuntime.pickImageUrl(blog, currentArticle.microblogVOS.size != 1)
            } else {
                null
            }
            val fileName = PasswordEncryptUtils.encrypt(url + "DOWNLOAD") + ImageUtils.getExtension(url)
            val projection = arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            val selection = MediaStore.Images.ImageColumns.DISPLAY_NAME + " = ?"
            val selectionArgs = arrayOf(fileName)
            var cursor: Cursor? = null
            var exist = false
            // Searches external images for a DISPLAY_NAME equal to fileName; moveToFirst succeeds
            // only if at least one row matches.
            cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close()
                exist = true
            } else {
                cursor?.close()
                exist = false
            }
            if (exist) {
                downloadButton.setImageResource(R.drawable.icon_pic_downloaded)
            } else {
                downloadButton.setImageResource(R.drawable.icon_pic_download_default)
            }
        } else {
            downloadButton.setImageResource(R.drawable.icon_pic_download_default)
        }
    }
}
