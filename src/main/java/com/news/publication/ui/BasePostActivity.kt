/*
 * An abstract base activity for screens that compose a post. When a subclass sets its layout,
 * setContentView finds the back, post, option and editor views, attaches this activity as their
 * click or text listener, and applies any topic or tribe passed in the intent. Option taps and the
 * "@" and "#" triggers open picker activities; onActivityResult inserts the chosen topic or user
 * into the editor or updates the privacy and tribe options. Each text change re-enables or
 * disables the post button, refreshes the character counter and trims input to MAX_INPUT.
 * Subclasses supply setupInputViews and getPostType and may override hasContent, getLinkText and
 * getPreSource.
 */
package com.news.publication.ui

import android.app.Activity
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
import app.country.CountryManager
import postres.ViewIds
import com.fentedex.common.account.AccountManager
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.Post
import com.fentedex.common.data.TribesBean
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.KeyboardUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RedSpanStringBuilder
import com.fentedex.news.RxUtils
import com.google.android.libraries.places.api.Places
import com.google.gson.Gson
import com.news.publication.data.CommonConfigRequest
import com.news.publication.data.CommonConfigResponse
import com.news.publication.data.Topic
import com.news.publication.data.UserSearch
import com.news.publication.net.ApiService
import com.news.publication.widget.MentionEditText
import com.news.publication.widget.PostOptionLayout
import com.news.publication.widget.PostSmoothInputLayout
import app.util.TimeFormatter
import config.ConfigManager
import java.lang.ref.WeakReference

abstract class BasePostActivity : BaseAccountAuthenticatorActivity(),
        View.OnClickListener, MentionEditText.MentionInputListener, TextWatcher {
    @JvmField
    var activityRef: WeakReference<BasePostActivity>? = null

    @JvmField
    var contentEditor: MentionEditText? = null
    @JvmField
    var postButton: Button? = null
    @JvmField
    var inputCountView: TextView? = null

    @JvmField
    var topicOption: PostOptionLayout? = null
    @JvmField
    var privacyOption: PostOptionLayout? = null
    @JvmField
    var tribeOption: PostOptionLayout? = null
    @JvmField
    var selectedTribe: TribesBean? = null
    @JvmField
    var mentionOption: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRef = WeakReference(this)

        // A single config request is serialized to JSON and sent for the current country, and its
        // result is consumed on the schedulers chosen by RxUtils.applySchedulers.
        var configList = ArrayList<CommonConfigRequest>()
        configList.add(
            CommonConfigRequest(
                "post_hashtag_white_list",
                "common", "application", CountryManager.getCountryId()
            )
        )

        RxUtils.applySchedulers(ApiClient.create(ApiService::class.java).getCommonConfigObsevable(Gson().toJson(configList)))
            .subscribe(object : ResultSubscriber<List<CommonConfigResponse?>?>() {
                override fun onSuccess(response: BaseResponse<List<CommonConfigResponse?>?>) {
                }

                override fun onFailed(response: BaseResponse<List<CommonConfigResponse?>?>?) {
                }
            })

        // Places is set up at most once per process. If the configured key is empty, it is not set
        // up at all.
        if (!Places.isInitialized()) {
            var googleKey = ConfigManager.getInstance().getString("GCP_API_KEY")
            if (!TextUtils.isEmpty(googleKey)) {
                Places.initialize(this, googleKey)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Hides the keyboard before finishing, then submits a button_click report for
            // post_page.
            ViewIds.iv_back -> {
                contentEditor?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
                finish()
                val builder = Report.Builder()
                builder.eventType = "button_click"
                builder.pageName = "post_page"
                ReportHelpers.submit(builder)
            }
            ViewIds.btn_post -> {
                contentEditor?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
                // ignore repeated taps within 500 ms
                val uptimeMillis = SystemClock.uptimeMillis()
                // TimeFormatter.lastClickTime is shared, so a tap on any screen using it within 500 ms
                // also blocks this one. Math.abs also blocks the tap when the stored time is ahead
                // of the clock.
                if (Math.abs(uptimeMillis - TimeFormatter.lastClickTime) < 500L) {
                    return
                }
                TimeFormatter.lastClickTime = uptimeMillis
                // Turns off the post guide flag before the login check, whatever the outcome of
                // that check.
                PreferenceUtils.getPreferences().edit()
                    .putBoolean("show_post_guide", false)
                    .apply()
                // The post continues only through LoginCallback once the account check passes.
                AccountManager.getInstance().checkLogin(this, LoginCallback(this), "post", true)
            }
            // The picker flags reuse an existing picker instance already in the task instead of
            // stacking a second one.
            ViewIds.option_topic ->
                startActivityForResult(Intent(this, SelectHashtagActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, CODE_SELECT_TOPIC)
            // The current privacy value is passed as "select" so the picker can open on it.
            // privacyOption must exist in the layout or this throws.
            ViewIds.option_private ->
                startActivityForResult(Intent(
                    this,
                    SelectAuthorityActivity::class.java
                ).putExtra("select", privacyOption!!.privacy), CODE_SELECT_AUTHORITY)
            ViewIds.option_mention ->
                startActivityForResult(Intent(this, SelectUserActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, CODE_SELECT_USER)
            ViewIds.option_tribe -> startActivityForResult(
                Intent(this, SelectTribeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                },
                CODE_SELECT_TRIBE
            )
        }
    }

    /**
     * Overriding setContentView wires every subclass layout the moment it is set. Each lookup is
     * null-safe, so a view missing from a layout is simply left unwired.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)

        findViewById<AppCompatImageView>(ViewIds.iv_back)?.apply {
            setOnClickListener(this@BasePostActivity)
        }
        postButton = findViewById<Button>(ViewIds.btn_post)?.apply {
            setOnClickListener(this@BasePostActivity)
        }
        topicOption = findViewById<PostOptionLayout>(ViewIds.option_topic)?.apply {
            setOnClickListener(this@BasePostActivity)
        }
        privacyOption = findViewById<PostOptionLayout>(ViewIds.option_private)?.apply {
            setOnClickListener(this@BasePostActivity)
        }
        mentionOption = findViewById<View>(ViewIds.option_mention)?.apply {
            setOnClickListener(this@BasePostActivity)
        }

        contentEditor = findViewById<MentionEditText>(ViewIds.post_container)?.apply {
            setOnMentionInputListener(this@BasePostActivity)
            addTextChangedListener(this@BasePostActivity)
        }
        inputCountView = findViewById(ViewIds.input_count)

        findViewById<PostSmoothInputLayout>(ViewIds.smoothInput)?.apply {
            setInputView(contentEditor)
            showKeyboard()
        }

        tribeOption = findViewById<PostOptionLayout>(ViewIds.option_tribe)
        // The tribe option is shown and made clickable only when the two-letter language is not
        // "ar"; otherwise its visibility stays as the layout set it.
        if (!TextUtils.equals(CountryManager.getLanguage2(), "ar")) {
            tribeOption?.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@BasePostActivity)
            }
        }

        contentEditor = findViewById<MentionEditText>(ViewIds.post_container)
        // Runs after every shared view is bound and before intent extras are applied, so
        // subclasses can use those fields here.
        setupInputViews()

        var paramTopic = intent.getParcelableExtra<Topic>("param_topic")
        // A topic passed in the intent is inserted into the editor only when both its id and its
        // text are non-empty.
        if (paramTopic?.id.isNullOrEmpty() == false &&
            paramTopic?.text.isNullOrEmpty() == false) {
            contentEditor?.addMotionText(paramTopic)
        }

        var paramTribe = intent.getParcelableExtra<TribesBean>("param_tribe")
        // A tribe passed in the intent becomes the selection and its name is shown as the option's
        // description.
        selectedTribe = paramTribe
        selectedTribe?.run {
            tribeOption?.setDesc(this.name)
        }
    }

    /**
     * The base check counts only editor text, so whitespace alone enables posting; subclasses may
     * widen it.
     */
    open fun hasContent(): Boolean =
        !TextUtils.isEmpty(contentEditor?.text?.toString())

    /**
     * Typing "@" or "#" opens the same pickers as the mention and topic options, with the same
     * request codes, so their results are handled by one path. Any other trigger is ignored.
     */
    final override fun onMentionTag(trigger: String?) {
        when (trigger) {
            "@" -> startActivityForResult(Intent(this, SelectUserActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }, CODE_SELECT_USER)
            "#" -> startActivityForResult(Intent(this, SelectHashtagActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }, CODE_SELECT_TOPIC)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are applied only for RESULT_OK with non-null data, so a cancelled picker changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    CODE_SELECT_TOPIC -> {
                        val topic: Topic? = data.getParcelableExtra("RESULT")
                        contentEditor?.addMotionText(topic)
                        updatePostButtonState()
                    }

                    CODE_SELECT_AUTHORITY -> {
                        // If the picker returns no value, privacy falls back to 1.
                        val select: Int = data.getIntExtra("RESULT", 1)
                        privacyOption!!.privacy = select
                    }

                    CODE_SELECT_USER -> {
                        val userSearch: UserSearch? = data.getParcelableExtra("RESULT")
                        contentEditor?.addMotionText(userSearch)
                        updatePostButtonState()
                    }

                    CODE_SELECT_TRIBE -> {
                        val tribe = data.getParcelableExtra<TribesBean>("RESULT")
                        selectedTribe = tribe
                        tribeOption?.apply {
                            // A null tribe still clears selectedTribe, but the description shown
                            // keeps its previous text.
                            if (tribe != null) {
                                setDesc(tribe.name)
                            }
                        }
                    }
                }
            }
        }

        // This runs after every result, including a cancel, so returning from any picker puts
        // focus and the keyboard back on the editor.
        contentEditor?.apply {
            KeyboardUtils.showKeyboard(this)
            requestFocus()
        }
    }

    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    abstract fun setupInputViews()

    /**
     * Each edit refreshes the post button, updates the counter and trims the text to the limit.
     */
    final override fun afterTextChanged(s: Editable?) {
        updatePostButtonState()

        if (contentEditor != null && s != null) {
            var currentLen = s.toString().length
            // The counter appears only within 10 characters of the limit. For example, 2995
            // characters shows "2995/3000" with the count in red, while 2990 clears the counter.
            if (currentLen > MAX_INPUT - 10) {
                val redSpan = RedSpanStringBuilder()
                redSpan.appendRed(currentLen.toString())
                redSpan.appendIfNotEmpty("/" + MAX_INPUT.toString())
                inputCountView!!.text = redSpan
            } else {
                inputCountView!!.text = ""
            }

            // Text over the limit is cut to its first 3000 characters with the cursor at the end.
            // setText fires afterTextChanged again with exactly 3000 characters, which does not
            // cut again, so the recursion stops after one pass.
            if (s.toString().length > MAX_INPUT) {
                contentEditor?.apply {
                    setText(s.toString().substring(0, MAX_INPUT))
                    setSelection(MAX_INPUT)
                }
            }
        }
    }

    /**
     * Called after text edits and after inserting a picked topic or user, so the button follows
     * hasContent.
     */
    fun updatePostButtonState() {
        val enabled = hasContent()
        postButton?.isEnabled = enabled
    }

    abstract fun getPostType(): String

    /** The link of a link post; the other posts have none. */
    open fun getLinkText(): String? = null

    /**
     * Null here; subclasses that carry a source override it.
     */
    open fun getPreSource(): Post.PreSource? =
        null

    class MentionConverter {
        companion object {
            @JvmStatic
            fun convertMentions(editText: MentionEditText?): ArrayList<Post.Hashtag> =
                ArrayList<Post.Hashtag>().apply {
                    editText?.let {
                        editText.getAllMentionList()?.let { mentions ->
                            for (item in mentions) {
                                add(Post.Hashtag().apply {
                                    id = item.id
                                    hashtag = item.text
                                    header = item.header
                                    name = item.name
                                    start = item.start
                                    length = item.length
                                    bizType = item.bizType
                                    type = item.followType
                                })
                            }
                        }
                    }
                }
        }
    }

    companion object {
        @JvmField
        var pendingItems: List<*>? = null

        /**
         * Distinct request codes let onActivityResult tell which picker returned.
         */
        private const val CODE_SELECT_AUTHORITY = 100
        private const val CODE_SELECT_TOPIC = 200
        private const val CODE_SELECT_TRIBE = 300
        private const val CODE_SELECT_USER = 400
        /**
         * The most characters the editor keeps; afterTextChanged enforces it.
         */
        private const val MAX_INPUT = 3000
    }
}
