/*
 * Builds the text-post screen: a lazily bound layout with a resizable editor shown over a
 * selectable background, a background list and an input panel with an emoji area. On view creation
 * it attaches click, visibility, mention and text listeners. It then requests the
 * "user_background_config" common config for the current country and passes each accepted entry to
 * BackgroundConfigLoader. Restoring a draft reapplies the background and re-registers "#" topics
 * and "@" users as patterns in the editor. getBackgroundPic reports a background URL only while
 * the edit layout is visible, and setBackground applies the chosen background.
 */
package com.news.publication.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.country.CountryManager
import res.R
import com.fentedex.common.data.Post
import com.fentedex.common.network.ApiClient
import com.fentedex.common.widget.RatioLayout
import com.fentedex.news.adapter.holder.HolderClickListener
import com.google.gson.Gson
import com.news.publication.data.Background
import com.news.publication.data.CommonConfigRequest
import com.news.publication.data.Topic
import com.news.publication.data.UserSearch
import com.news.publication.databinding.PostActivityPostTextBinding
import com.news.publication.databinding.PostLayoutPostHeaderBinding
import com.news.publication.databinding.PostSmoothInputBinding
import com.news.publication.net.ApiService
import com.news.publication.widget.AutoSizeEditLayout
import com.news.publication.widget.MentionEditText
import com.news.publication.widget.MentionTag
import com.news.publication.widget.PostSmoothInputLayout
import com.news.publication.widget.emojicon.EmojiSelectLayout
import io.reactivex.Observable

class PostTextFragment : BasePostFragment(), BgImageListDialogFragment.OnBackgroundSelectListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // inflates and binds the layout; a missing child view throws with its resource name
    val binding by lazy<PostActivityPostTextBinding> {

        // Looks up each required child in turn, keeping the current ID in id so that the final
        // throw can name the first one not found. Some children, such as input_count, are only
        // checked for presence and not kept.
        val root = layoutInflater.inflate(R.layout.post_activity_post_text, null, false)
        var id = R.id.autoSizeEditLayout
        val editLayout = ViewBindings.findChildViewById<AutoSizeEditLayout>(root, id)
        if (editLayout != null) {
            id = R.id.bg_list
            val bgList = ViewBindings.findChildViewById<RecyclerView>(root, id)
            if (bgList != null) {
                // The root must itself be a FrameLayout, or the cast throws; the same view is
                // passed to the binding both as the root and as rootLayout.
                val rootLayout = root as FrameLayout
                id = R.id.et_content
                val textInput = ViewBindings.findChildViewById<MentionEditText>(root, id)
                if (textInput != null) {
                    id = R.id.framelayout
                    val ratioLayout = ViewBindings.findChildViewById<RatioLayout>(root, id)
                    if (ratioLayout != null) {
                        id = R.id.input_count
                        if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                            id = R.id.layout_post_header
                            val header = ViewBindings.findChildViewById<View>(root, id)
                            if (header != null) {
                                PostLayoutPostHeaderBinding.bind(header)
                                id = R.id.ll_background
                                val backgroundLayout = ViewBindings.findChildViewById<RelativeLayout>(root, id)
                                if (backgroundLayout != null) {
                                    id = R.id.more_bg
                                    val moreBackground = ViewBindings.findChildViewById<ImageView>(root, id)
                                    if (moreBackground != null) {
                                        id = R.id.smoothInput_root
                                        val smoothInputRoot = ViewBindings.findChildViewById<View>(root, id)
                                        if (smoothInputRoot != null) {
                                            // Panel children are searched inside smoothInputRoot
                                            // using a separate inputId, so a failure here names
                                            // the missing panel child rather than a top-level
                                            // view.
                                            var inputId = R.id.emoji_container
                                            if (ViewBindings.findChildViewById<EmojiSelectLayout>(smoothInputRoot, inputId) != null) {
                                                inputId = R.id.icon_close
                                                if (ViewBindings.findChildViewById<AppCompatImageView>(smoothInputRoot, inputId) != null) {
                                                    inputId = R.id.icon_switch
                                                    if (ViewBindings.findChildViewById<AppCompatImageView>(smoothInputRoot, inputId) != null) {
                                                        inputId = R.id.ll
                                                        if (ViewBindings.findChildViewById<RelativeLayout>(smoothInputRoot, inputId) != null) {
                                                            // The cast throws if the panel root is not a
                                                            // PostSmoothInputLayout; the same view fills both
                                                            // constructor arguments.
                                                            val inputLayout = smoothInputRoot as PostSmoothInputLayout
                                                            val smoothInput = PostSmoothInputBinding(inputLayout, inputLayout)
                                                            return@lazy PostActivityPostTextBinding(rootLayout,
                                                                    editLayout, bgList, rootLayout, textInput, ratioLayout,
                                                                    backgroundLayout, moreBackground, smoothInput)
                                                        }
                                                    }
                                                }
                                            }
                                            val resourceName = smoothInputRoot.resources.getResourceName(inputId)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level lookup fails, with id still holding the ID that was missing;
        // for example, if bg_list is absent, the message names bg_list.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }



    val backgrounds = ArrayList<Background>()

    /**
     * Always returns "1", whatever the text or background.
     */
    override fun getPostType(): String {
        return "1"
    }

    /**
     * After the base handling, the tag is also registered through addMotionTextPattern on the
     * resizable editor.
     */
    override fun addMention(tag: MentionTag?) {
        super.addMention(tag)
        binding.editLayout.resizableEditText.addMotionTextPattern(tag)
    }

    /**
     * A null backgroudPic keeps the current background. Hashtags with header "#" become Topic
     * patterns carrying id, follow type and biz type; "@" entries become UserSearch patterns; any
     * other header is skipped.
     */
    override fun restoreDraft(post: Post) {
        post.backgroudPic?.let {
            binding.editLayout.setBg(Background(it))
        }
        post.hashtags?.forEach {
            if (it.header == "#") {
                val topic = Topic()
                topic.text = it.name
                topic.id = it.id
                topic.followType = it.type
                topic.bizType = it.bizType
                binding.editLayout.resizableEditText?.addMotionTextPattern(topic)
            } else if (it.header == "@") {
                val user = UserSearch()
                user.setNickname(it.name)
                user.setId(it.id)
                user.setType(it.type)
                binding.editLayout.resizableEditText?.addMotionTextPattern(user)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared plain text under Intent.EXTRA_TEXT clears the saved draft; the text itself is put
        // into the editor later, in onViewCreated.
        if (arguments?.getString(Intent.EXTRA_TEXT) != null) {
            clearDraft()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the root of the lazy binding, which inflates the layout on first access; the
        // inflater and container passed in are not used.
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sendButton.setOnClickListener(HolderClickListener(this, 2))
        binding.editLayout.setVisibleListener(VisibleListener(this))
        binding.editLayout.setOnMentionInputListener(this)
        binding.editLayout.addTextChangedListener(PostTextWatcher(this))
        binding.textInput.addTextChangedListener(PostTextSyncWatcher(this))

        val commonConfigRequests: MutableList<CommonConfigRequest> = ArrayList()
        // The request asks for "user_background_config" for the current country. The results go to
        // BackgroundConfigLoader.
        commonConfigRequests.add(CommonConfigRequest("user_background_config", "common", "application", CountryManager.getCountryId()))
        // The request list is serialised to a JSON string and sent as a single parameter.
        val json = Gson().toJson(commonConfigRequests)
        // Only responses with bizCode 10000 pass; their data items are then emitted one by one and
        // kept only when UserBackgroundConfigFilter accepts them.
        val configObservable = ApiClient.create(ApiService::class.java)
                .getCommonConfigObsevable(json)
                .filter { it.bizCode == 10000 }
                .flatMap { Observable.fromIterable(it.data) }
                .filter { UserBackgroundConfigFilter(it) }
        // The observable is wrapped by RxSchedulingHelpers.ioToMain before subscribing. Each
        // surviving item goes to a new BackgroundConfigLoader bound to this fragment, and errors
        // go to ErrorIgnoringHandler.
        RxSchedulingHelpers.ioToMain(configObservable).subscribe({ BackgroundConfigLoader(this)(it) }, { ErrorIgnoringHandler(it) })
        // The input panel layout becomes the editor's focus listener, replacing any focus listener
        // set on it before.
        binding.editLayout.resizableEditText.onFocusChangeListener = binding.smoothInput.inputLayout

        // If the argument is absent or contentEditText is null, the editor is left untouched.
        val text = arguments?.getString(Intent.EXTRA_TEXT)
        if (text != null) {
            contentEditText?.setText(text)
        }
    }

    /**
     * Returns the URL only when the edit layout is VISIBLE and has a background; a hidden layout
     * gives null even if a background was set.
     */
    override fun getBackgroundPic(): String? {
        val bg: Background? = binding.editLayout.getEditBackground()
        if (binding.editLayout.getVisibility() == View.VISIBLE && bg != null) {
            return bg.url
        }
        return null
    }

    /**
     * Only sets the background on the edit layout; visibility is not changed, so getBackgroundPic
     * still depends on the layout being visible.
     */
    override fun setBackground(bg: Background) {
        binding.editLayout.setBg(bg)
    }

}
