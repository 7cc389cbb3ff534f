/*
 * Runs a post-composing screen as a base fragment. Subclasses supply the post type and media,
 * while this class wires the shared editor, option rows and send button, and builds a Post from
 * them when asked. Views are bound in onViewCreated, where a saved draft JSON is also read from
 * preferences named after the concrete class; onResume applies that draft once and then clears it.
 * The topic, privacy, mention and tribe rows launch picker activities, and their results come back
 * through onActivityResult by request code to update the editor or the selected options. Back taps
 * offer the save-draft dialog when content exists, and post taps are debounced before being handed
 * to a login check.
 */
package com.news.publication.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import app.country.CountryManager
import app.res.DrawableIds
import app.res.ViewIds
import com.fentedex.common.account.AccountManager
import com.fentedex.common.data.Post
import com.fentedex.common.data.TribesBean
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.KeyboardUtils
import com.fentedex.common.utils.PasswordEncryptUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RedSpanStringBuilder
import com.fentedex.news.RxUtils
import com.google.android.libraries.places.api.Places
import com.google.gson.Gson
import com.news.publication.data.CommonConfigRequest
import com.news.publication.data.Topic
import com.news.publication.data.UserSearch
import com.news.publication.net.ApiService
import com.news.publication.widget.MentionEditText
import com.news.publication.widget.MentionTag
import com.news.publication.widget.PostOptionLayout
import com.news.publication.widget.PostSmoothInputLayout
import com.zhihu.matisse.ui.MatisseActivity
import config.ConfigManager
import java.io.File
import app.util.TimeFormatter

/**
 * Acts as its own click, mention-trigger and text listener, and receives the discard or save
 * choice from the SaveDraftFragment it shows as a child fragment.
 */
abstract class BasePostFragment : Fragment(),
    View.OnClickListener,
    MentionEditText.MentionInputListener,
    TextWatcher, SaveDraftFragment.DraftActionListener {

    companion object {
        @JvmField
        var pendingList: List<*>? = null
    }

    var sendButton: Button? = null
    var contentEditText: MentionEditText? = null
    var topicOption: PostOptionLayout? = null
    var privacyOption: PostOptionLayout? = null
    var inputCountView: TextView? = null
    var tribeOption: PostOptionLayout? = null
    /**
     * Tribe attached to the post. It is set from the tribe picker result or from the TRIBE_ID
     * arguments, and from a draft only while it is still null.
     */
    var selectedTribe: TribesBean? = null
    var mentionOption: View? = null
    var referrer: String? = null
    /**
     * Holds the saved draft JSON read in onViewCreated. onResume applies it and then sets it back
     * to null, so later resumes do not apply it again.
     */
    var draftJson: String? = null
    /**
     * Set in onAttach when the host activity implements the listener. It is then passed to the
     * smooth input layout in onViewCreated, which runs later in the lifecycle.
     */
    var keyboardChangeListener: PostSmoothInputLayout.KeyboardChangeListener? =
        null

    /**
     * Type code copied into the Post. The post getter branches on the values "2", "3", "4" and "5"
     * to decide which subclass data to include.
     */
    abstract fun getPostType(): String?

    open fun getBackgroundPic(): String? = null

    open fun getImagePaths(): List<String?>? = null

    open fun getVideoPaths(): List<String>? = null

    open fun getLink(): String? = null

    /**
     * Builds a fresh Post from the current screen on each read. It dereferences contentEditText
     * and privacyOption with !!, so it may only be read after onViewCreated has bound them.
     */
    val post: Post
        get() {
            val item = Post()
            val postType = getPostType()

            // Each mention span in the editor becomes a Hashtag that keeps its offset and length,
            // so it can be re-created when a draft is restored.
            val hashtags = contentEditText!!.allMentionList
            val list = arrayListOf<Post.Hashtag>()
            for (mention in hashtags) {
                val tag2 = Post.Hashtag()
                tag2.id = mention.id
                tag2.hashtag = mention.text
                tag2.header = mention.header
                tag2.name = mention.name
                tag2.start = mention.start
                tag2.length = mention.length
                tag2.bizType = mention.bizType
                tag2.type = mention.followType
                list.add(tag2)
            }
            item.hashtags = list

            item.type = postType
            item.text = contentEditText!!.text?.toString()
            item.backgroudPic = getBackgroundPic()
            // The whole TribesBean is stored alongside its id, so that onResume can restore the
            // tribe name from a draft.
            selectedTribe?.let { 
                item.tribeId = it.id
                item.tribesBean = it
            }
            if (postType == "5") {
                item.preSource = null
            }

            if (postType == "2") {
                item.imagePaths = getImagePaths()

                // Reads each selected image file to compute its checksum for the comparison below.
                // A null path list skips the check.
                val md5List = item.imagePaths?.map { path ->
                    PasswordEncryptUtils.encryptChecksum(File(path))
                }

                // Flag the post when any chosen file matches one recorded by MatisseActivity
                if (md5List != null && MatisseActivity.w.any { md5List.contains(it) }) {
                    item.containCapture = true
                }

            }

            if (postType == "3") {
                item.videosPath = getVideoPaths()
                // Applies the same checksum comparison used for images to the selected video
                // files.
                val md5List = item.videosPath?.map { path ->
                    PasswordEncryptUtils.encryptChecksum(File(path))
                }

                if (md5List != null && MatisseActivity.w.any { md5List.contains(it) }) {
                    item.containCapture = true
                }
            }

            if (postType == "4") {
                item.link = getLink()
            }
            item.viewPolicy = privacyOption!!.privacy
            return item
        }

    override fun onDiscardDraft() {
        clearDraft()
        activity?.finish()
    }

    /**
     * Reports whether leaving would lose anything. It returns true if the assembled post has any
     * text, mention, background, tribe, media or link set.
     */
    fun hasUnsavedContent(): Boolean {
        val post = post
        return post.location != null ||
            !post.hashtags.isNullOrEmpty() ||
            !post.text.isNullOrEmpty() ||
            post.backgroudPic != null ||
            post.tribeId != null ||
            !post.imagePaths.isNullOrEmpty() ||
            !post.videosPath.isNullOrEmpty() ||
            post.link != null
    }

    /**
     * Returns true when the save-draft dialog was shown, which tells the caller not to finish the
     * activity itself. False means there is nothing to save.
     */
    fun showSaveDraftIfNeeded(): Boolean {
        return if (hasUnsavedContent()) {
            val bundle = Bundle()
            val fragment = SaveDraftFragment().apply {
                arguments = bundle
            }
            fragment.show(childFragmentManager, "SaveDraftFragment")
            true
        } else false
    }

    /**
     * Open so that a subclass can widen what enables the send button.
     */
    open fun hasText(): Boolean = !contentEditText!!.text.isNullOrEmpty()

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after every edit, including the setText below, so the send button state is refreshed
     * before the early return.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()

        if (contentEditText == null || s == null) {
            return
        }

        val length = s.toString().length

        // The counter stays blank up to 2990 characters. At 2991 or more it shows the length,
        // passed to appendRed, followed by "/3000".
        if (length > 2990) {
            val result = RedSpanStringBuilder()
            result.appendRed(length.toString())
            result.appendIfNotEmpty("/3000")
            inputCountView!!.text = result
        } else {
            inputCountView!!.text = ""
        }
        // Example: a paste that reaches 3005 characters keeps the first 3000 and puts the cursor
        // at the end. setText re-enters this method with a length of 3000, which fails this check,
        // so it does not loop.
        if (s.toString().length > 3000) {
            s.toString().apply {
                val text = substring(0, 3000)
                contentEditText!!.setText(text)
                contentEditText!!.setSelection(3000)
            }
        }
    }

    fun updateSubmitButton() {
        val enabled = hasText()
        sendButton?.isEnabled = enabled
    }

    /**
     * Removes the draft from the preference file named after the concrete subclass, which is the
     * same file onViewCreated reads. commit writes synchronously.
     */
    fun clearDraft() {
        PreferenceUtils.getPreferences(javaClass.simpleName)
            ?.edit()
            ?.remove("draft")
            ?.commit()
    }

    /**
     * Dispatches picker results by the request codes used when launching them. A cancelled result
     * or missing data changes nothing, but the keyboard is reopened on the editor in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {

                // Tribe picker: stores the returned tribe and shows its name in the tribe row. Any
                // exception while reading the extra leaves the selection unchanged.
                300 -> {
                    try {
                        val tribe =
                            data.getParcelableExtra<TribesBean?>("RESULT")
                        this.selectedTribe = tribe
                        tribe?.name?.let { tribeOption?.setDesc(it) }
                    } catch (e: Exception) {
                    }
                }

                100 -> {
                    // Privacy picker: falls back to 1 when the extra is absent.
                    val select = data.getIntExtra("RESULT", 1)
                    privacyOption!!.setPrivacy(select)
                }

                // Topic picker: inserts the topic as a mention, then rechecks the send button
                // because the text has changed.
                200 -> {
                    try {
                        val t =
                            data.getParcelableExtra<Topic?>("RESULT")
                        addMention(t)
                        updateSubmitButton()
                    } catch (e: Exception) {
                    }
                }

                // A user picker result is inserted the same way as a topic.
                400 -> {
                    try {
                        val user =
                            data.getParcelableExtra<UserSearch?>("RESULT")
                        addMention(user)
                        updateSubmitButton()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        KeyboardUtils.showKeyboard(contentEditText!!)
        contentEditText!!.requestFocus()
    }

    /**
     * Open so that subclasses can change how a picked tag enters the editor.
     */
    open fun addMention(mentionTag: MentionTag?) {
        contentEditText!!.addMotionText(mentionTag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PostSmoothInputLayout.KeyboardChangeListener) {
            keyboardChangeListener = context
        }
    }

    /**
     * Routes the save choice from the draft dialog through an AccountManager login, with a
     * callback bound to this fragment.
     */
    override fun onSaveDraftConfirmed() {
        AccountManager.getInstance().login(activity, LoginRequestCallback(this))
    }

    /**
     * Dispatches taps on the views registered in onViewCreated, matching on view id.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.iv_back) {
            KeyboardUtils.hideKeyboard(contentEditText!!)
            // Finishes directly only when there is nothing to save; otherwise the save-draft
            // dialog decides. The click report is sent in both cases.
            if (!showSaveDraftIfNeeded()) {
                activity?.finish()
            }
            val report = Report.Builder()
            report.action = "button_click"
            report.page = "post_page"
            ReportHelpers.submit(report)

        } else if (id == ViewIds.btn_post) {
            KeyboardUtils.hideKeyboard(contentEditText!!)

            // Ignore taps repeated within 500 ms
            val uptimeMillis = SystemClock.uptimeMillis()
            // The last click time is kept in TimeFormatter rather than in this fragment. Example:
            // with taps at 10000 and 10300 ms, the second is ignored and does not move
            // lastClickTime, so a third tap at 10600 is accepted.
            if (Math.abs(uptimeMillis - TimeFormatter.lastClickTime) < 500L) return
            TimeFormatter.lastClickTime = uptimeMillis
            // Turns off the post guide flag before the login check, whatever its outcome. The
            // check is given a PostLoginCallback bound to this fragment.
            PreferenceUtils.getDefaultPreferences()
                .edit()
                .putBoolean("show_post_guide", false)
                .apply()
            AccountManager.getInstance().checkLogin(activity, PostLoginCallback(this), "post", true)
        } else if (id == ViewIds.option_topic) {
            SelectHashtagActivity.Launcher.launch(this)
        } else if (id == ViewIds.option_private) {
            // Passes the current setting so the picker can show it. The choice returns with
            // request code 100.
            val select = privacyOption!!.privacy
            context?.let {
                val intent = Intent(it, SelectAuthorityActivity::class.java)
                intent.putExtra("select", select)
                startActivityForResult(intent, 100)
            }

        } else if (id == ViewIds.option_mention) {
            openUserSelector()
        } else if (id == ViewIds.option_tribe) {
            // CLEAR_TOP together with SINGLE_TOP reuses an existing picker instance above this
            // screen instead of stacking a second one.
            context?.let {
                val intent = Intent(it, SelectTribeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, 300)
            }
        }
    }

    /**
     * Starts the hashtag whitelist config request for the current country and sets up Places
     * before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hashWhiteList = listOf(
            CommonConfigRequest(
                "post_hashtag_white_list",
                "common",
                "application",
                CountryManager.getCountryId()
            )
        )
        // The request list is sent as a JSON string. The result is handled by CommonConfigCallback
        // on the schedulers that RxUtils applies.
        val request = Gson().toJson(hashWhiteList)
        val commonConfigObservable = ApiClient.create(ApiService::class.java)
            .getCommonConfigObsevable(request)
        RxUtils.applySchedulers(commonConfigObservable)
            .subscribe(CommonConfigCallback())

        // Places is initialized once per process, and only when a non-empty GCP_API_KEY is
        // configured. The activity check guards requireActivity, which throws when the fragment is
        // detached.
        if (!Places.isInitialized()) {
            activity?.let {
                val key = ConfigManager.getInstance()
                    .getString("GCP_API_KEY")
                if (!TextUtils.isEmpty(key)) {
                    Places.initialize(requireActivity(), key)
                }
            }
        }
    }

    /**
     * Applies the draft read in onViewCreated. Running here means the views already exist.
     */
    override fun onResume() {
        super.onResume()
        draftJson?.let { json ->

            val draft = Gson().fromJson(json, Post::class.java)

            contentEditText?.setText(draft.text)

            // A tribe already chosen through the arguments takes precedence over the draft's
            // tribe.
            if (selectedTribe == null) {
                draft.tribesBean?.let {
                    selectedTribe = it
                    selectedTribe?.name?.let { name -> tribeOption?.setDesc(name) }
                }
            }

            // Rebuilds mentions by their header: "#" becomes a Topic and "@" becomes a UserSearch.
            // Any other header is skipped.
            draft.hashtags.forEach { h ->
                when (h.header) {
                    "#" -> {
                        val topic = Topic().apply {
                            text = h.name
                            id = h.id
                            followType = h.type
                            bizType = h.bizType
                        }
                        contentEditText?.addMotionTextPattern(topic)
                    }
                    "@" -> {
                        val user = UserSearch().apply {
                            nickname = h.name
                            id = h.id
                            type = h.type
                        }
                        contentEditText?.addMotionTextPattern(user)
                    }
                }
            }

            val viewPolicy = draft.viewPolicy
            privacyOption!!.setPrivacy(viewPolicy)

            // Lets the subclass restore its own fields after the shared fields have been applied.
            restoreDraft(draft)

            draftJson = null
        }
    }

    /**
     * Called from onResume with the parsed draft, after the shared fields have been restored.
     */
    abstract fun restoreDraft(draft: Post)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(ViewIds.iv_back).apply {
            setImageResource(DrawableIds.matisse_close_black_24dp)
        }.setOnClickListener(this)
        sendButton = view.findViewById(ViewIds.btn_post)
        topicOption = view.findViewById(ViewIds.option_topic)
        privacyOption = view.findViewById(ViewIds.option_private)
        mentionOption = view.findViewById(ViewIds.option_mention)
        tribeOption = view.findViewById(ViewIds.option_tribe)
        // When the language is "ar", the tribe row keeps its layout visibility and gets no click
        // listener.
        if (!TextUtils.equals(
                CountryManager.getLanguage2(),
                "ar"
            )
        ) {
            tribeOption?.visibility = View.VISIBLE
            tribeOption?.setOnClickListener(this)
        }
        sendButton?.setOnClickListener(this)
        topicOption?.setOnClickListener(this)
        privacyOption?.setOnClickListener(this)
        mentionOption?.setOnClickListener(this)
        contentEditText = view.findViewById(ViewIds.et_content)
        contentEditText?.setOnMentionInputListener(this)
        contentEditText?.addTextChangedListener(this)
        inputCountView = view.findViewById(ViewIds.input_count)

        (view.findViewById<PostSmoothInputLayout>(ViewIds.smoothInput) ?: view.findViewById(com.galviza.news.more.ke.R.id.smoothInput_root))?.apply {
            setOnKeyboardChangeListener(keyboardChangeListener)
            setInputView(contentEditText)
        }

        val topicId = arguments?.getString("ID")
        val topicName = arguments?.getString("NAME")
        val topicType = arguments?.getString("FOLLOW_TYPE")
        val topicBizType = arguments?.getString("BIZ_TYPE")
        // Opening with a preset topic clears any saved draft first. The draft read at the end of
        // this method then finds nothing, so old content is not mixed with the topic.
        if (!topicId.isNullOrEmpty() && !topicName.isNullOrEmpty()) {
            clearDraft()
            val topic = Topic()
            topic.id = topicId
            topic.text = topicName
            topic.followType = topicType
            topic.bizType = topicBizType
            addMention(topic)
        }
        val tribeId = arguments?.getString("TRIBE_ID")
        val tribeName = arguments?.getString("TRIBE_NAME")
        val tribeIcon = arguments?.getString("TRIBE_LOGO")
        // A preset tribe needs only an id; its name and logo may be null.
        if (!tribeId.isNullOrEmpty()) {
            val tribe = TribesBean()
            tribe.id = tribeId
            tribe.name = tribeName
            tribe.logo = tribeIcon
            selectedTribe = tribe
            tribeOption?.setDesc(tribe.name)
        }
        referrer = arguments?.getString("refer")

        // Read last, after a preset topic may already have cleared it. onResume applies it.
        draftJson = PreferenceUtils.getPreferences(javaClass.simpleName)
            ?.getString("draft", null)
    }

    /**
     * Shared by the mention row and by typing "@". The result returns with request code 400.
     */
    fun openUserSelector() {
        context?.let {
            val intent = Intent(it, SelectUserActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivityForResult(intent, 400)
        }
    }

    /**
     * Called by the editor when a trigger character is typed, and opens the matching picker.
     */
    override fun onMentionTag(flagString: String) {
        if ("#" == flagString) {
            SelectHashtagActivity.Launcher.launch(this)
        } else if ("@" == flagString) {
            openUserSelector()
        }
    }
}
