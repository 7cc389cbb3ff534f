/*
 * Lets the user build a photo post: image URIs are turned into path strings and shown in a
 * three-column grid backed by imagePaths. The list ends with an "ADD" placeholder entry, which
 * getImagePaths strips before handing paths out. If the arguments carry no shared images, a picker
 * fragment is added into R.id.container. Its result arrives through onActivityResult or r, and
 * handleSelection hides the picker and appends the chosen paths before "ADD". An adapter data
 * observer re-runs updateSubmitButton after each refresh, insert or removal.
 */
package com.news.publication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.resources.MatisseResultCallback
import com.fentedex.common.data.Post
import com.fentedex.news.football.activity.GenericCallbackHolder
import com.news.publication.adapter.PostPhotosAdapter
import com.news.publication.widget.MyCallBack
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.ui.MatisseFragment
import io.reactivex.Observable
import io.reactivex.internal.observers.BiConsumerSingleObserver
import app.resources.MatisseLauncher
import io.reactivex.functions.BiConsumer
import app.crash.report.ArticleListTransformer

class PostPhotosFragment : BasePostFragment(), MatisseFragment.e_2 {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var recyclerView: RecyclerView? = null
    var adapter: PostPhotosAdapter? = null

    /**
     * Passed to PostPhotosAdapter and changed in place here, with each change followed by
     * notifyDataSetChanged.
     */
    @JvmField
    val imagePaths: ArrayList<String?> = ArrayList()

    private var matisseFragment: MatisseFragment? = null

    /**
     * Returns "1" only when the list holds exactly one entry, and any "ADD" placeholder counts
     * toward that size; every other size, including zero, gives "2".
     */
    override fun getPostType(): String {
        return if (imagePaths.size == 1) {
            "1"
        } else {
            "2"
        }
    }

    /**
     * A null or empty draft list leaves both the current paths and the picker as they are.
     * Otherwise the list is replaced by the draft paths plus a trailing "ADD", and the picker is
     * hidden and its reference cleared.
     */
    override fun restoreDraft(post: Post) {
        if (!post.imagePaths.isNullOrEmpty()) {
            imagePaths.clear()
            imagePaths.addAll(post.imagePaths!!)
            imagePaths.add("ADD")
            adapter?.notifyDataSetChanged()
            // close matisse
            if (matisseFragment != null) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.hide(matisseFragment!!)
                fragmentTransaction.commitAllowingStateLoss()
                matisseFragment = null
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1002 with RESULT_OK is handled; data is then taken as non-null, and
        // `!!` throws if it is not.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            handleSelection(data!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared content under Intent.EXTRA_STREAM, either a single URI or a non-empty URI list,
        // clears any saved draft before the view is built.
        if (arguments?.getParcelable<Uri>(Intent.EXTRA_STREAM) != null || !arguments?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM).isNullOrEmpty()) {
            clearDraft()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so no layout params from the container are applied to the
        // root.
        return inflater.inflate(R.layout.post_activity_post_images, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rcv_img)
        // Runs before the adapter exists; later list changes reach the button through the observer
        // registered below.
        updateSubmitButton()

        adapter = PostPhotosAdapter(activity, this, imagePaths, PhotoAdapterListener()).also { adapter ->

            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

                override fun onChanged() {
                    super.onChanged()
                    updateSubmitButton()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    updateSubmitButton()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    updateSubmitButton()

                }
            })

        }

        recyclerView!!.layoutManager = GridLayoutManager(recyclerView!!.context, 3)
        recyclerView!!.adapter = adapter

        // Connects MyCallBack to the grid through an ItemTouchHelper; the adapter is non-null here
        // because it was assigned just above.
        ItemTouchHelper(MyCallBack(adapter!!)).attachToRecyclerView(recyclerView)

        // A single shared URI is mapped to a path, passed through ArticleListTransformer and
        // collected into one list for PhotoListUpdateHandler.
        val uri = arguments?.getParcelable<Uri>(Intent.EXTRA_STREAM)
        if (uri != null) {
            Observable.just(uri)
                    .map(StringMapFunction(PhotoUriToPathFunction(this)))
                    .compose(ArticleListTransformer())
                    .toList()
                    .subscribe(BiConsumerSingleObserver(GenericCallbackHolder(PhotoListUpdateHandler(this))))
        }

        // A shared URI list takes the same pipeline but ends in PhotoListUpdateCallback; an empty
        // list still yields one empty result list.
        val uris = arguments?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
        if (uris != null) {
            Observable.fromIterable(uris)
                    .map(StringMapFunction(PhotoUriToPathFunction(this)))
                    .compose(ArticleListTransformer())
                    .toList()
                    .subscribe(BiConsumerSingleObserver(GenericCallbackHolder(PhotoListUpdateCallback(this))))

        }
        // The picker is added only when nothing was shared. It is kept in matisseFragment so that
        // restoreDraft or handleSelection can hide it later.
        if (uri == null && uris.isNullOrEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = MatisseLauncher.create(MimeType.ofImage(), 9, MatisseResultCallback(this, activity), context)
            matisseFragment = fragment
            transaction.add(R.id.container, fragment!!)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Hides and forgets the picker, then maps the URIs under "extra_result_selection" to paths. On
     * success the first "ADD" is removed, the new paths are appended and "ADD" is added again, so
     * it stays last: [a, ADD] plus [b, c] becomes [a, b, c, ADD]. On error the list is left
     * unchanged.
     */
    @SuppressLint("CheckResult")
    private fun handleSelection(data: Intent) {
        // close matisse fragment
        if (matisseFragment != null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.hide(matisseFragment!!)
            fragmentTransaction.commitAllowingStateLoss()
            matisseFragment = null
        }
        // If the extra is missing, `!!` throws before any subscription is made.
        Observable.fromIterable(data.getParcelableArrayListExtra<Uri>("extra_result_selection")!!)
                .map(StringMapFunction(PhotoUriToPathFunction(this)))
                .compose(ArticleListTransformer())
                .toList()
                .subscribe(BiConsumerSingleObserver(BiConsumer<List<Any>?, Throwable?> { strings, throwable ->
                    if (throwable == null) {
                        imagePaths.remove("ADD")
                        imagePaths.addAll(strings!! as List<String>)
                        imagePaths.add("ADD")
                        adapter!!.notifyDataSetChanged()
                    }
                }))
    }

    /**
     * Returns a copy with the first "ADD" entry removed, so callers see only the real paths and
     * cannot change imagePaths.
     */
    override fun getImagePaths(): List<String?> {
        val list = ArrayList<String?>(imagePaths)
        list.remove("ADD")
        return list
    }

    /**
     * A size above 1 counts as content; when the "ADD" placeholder is present, this means at least
     * one image has been added.
     */
    override fun hasText(): Boolean {
        return imagePaths.size > 1 || super.hasText()
    }

    override fun cancel() {
        activity?.finish()
    }

    /**
     * Forwards to handleSelection; a null intent throws at `!!`.
     */
    override fun r(data: Intent?) {
        handleSelection(data!!)
    }
}
