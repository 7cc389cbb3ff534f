/*
 * Hosts a posting screen where a radio group picks one of four post-type fragments (link, text,
 * photos, video), shown one at a time in a shared container. onCreate picks the first tab from the
 * launch intent, and checking a button calls onCheckedChanged, which hides every fragment and then
 * creates or shows the chosen one. The four fragment fields cache the instances, so switching back
 * reuses a fragment and keeps its input. The back button and keyboard changes are routed by
 * whichever tab is checked.
 */
package com.news.publication.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import app.follow.BackClickListener
import app.res.LayoutIds
import app.res.ViewIds
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.DispatchClickListener
import com.news.publication.databinding.PostActivityPostCommonBinding
import com.news.publication.widget.PostSmoothInputLayout
import marker.TypeAnnotation
import presenter.PostPresenter
import java.util.regex.Pattern

@TypeAnnotation
class PostCommonActivity:BaseAccountAuthenticatorActivity(),RadioGroup.OnCheckedChangeListener, PostSmoothInputLayout.KeyboardChangeListener, View.OnClickListener{

    /**
     * Used with matches() on the whole shared text, so the text must be a single link: an optional
     * http, ftp or https scheme, a host with at least one dot-separated part, then an optional
     * path. For example, "example.com/a" matches, but "see example.com" fails on the space and
     * opens the text tab.
     */
    val linkPattern: Pattern =
        Pattern.compile("((http|ftp|https)://)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-.,@?^=%&amp;:/~+#]*[\\w\\-@?^=%&amp;/~+#])?")

    companion object {
        const val defaultTab = 0
    }

    lateinit var binding: PostActivityPostCommonBinding

    init {
        // Created only for its constructor's side effects; the instance is not kept.
        PostPresenter(this)
    }

    var linkFragment: PostLinkFragment? = null
    var textFragment: PostTextFragment? = null
    var photosFragment: PostPhotosFragment? = null
    var videoFragment: PostVideoFragment? = null

    /**
     * Hides the tab bar while the soft keyboard is open and shows it again when it closes.
     */
    override fun onKeyboardStateChanged(open: Boolean) {
        if(open) {
            binding.radioContainer.visibility = View.GONE
        } else {
            binding.radioContainer.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // The checked tab's fragment may show a save-draft prompt and return true to consume the
        // back press. A fragment that was never created yields false, so the default back handling
        // runs.
        val handleBack = when (binding.radioGroup.checkedRadioButtonId) {
            ViewIds.rb_link -> linkFragment?.showSaveDraftIfNeeded() ?: false
            ViewIds.rb_text -> textFragment?.showSaveDraftIfNeeded() ?: false
            ViewIds.rb_photo -> photosFragment?.showSaveDraftIfNeeded() ?: false
            ViewIds.rb_video -> videoFragment?.showSaveDraftIfNeeded() ?: false
            else -> false
        }
        if (!handleBack) {
            super.onBackPressed()
        }
    }

    /**
     * Each branch runs in one transaction: hide all cached fragments, then show the chosen one. On
     * first use the fragment is created with the activity's intent extras as its arguments and
     * added to the container. An unknown id changes nothing. commitAllowingStateLoss avoids an
     * exception if this runs after the state is saved.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == ViewIds.rb_link) {
            supportFragmentManager.beginTransaction().let {
                hideAllFragments(it)
                linkFragment.apply {
                    if (this == null) {
                        val args = PostLinkFragment.defaultIndex
                        PostLinkFragment().also { f ->
                            f.arguments = intent.extras
                            linkFragment = f
                            it.add(ViewIds.container, f)
                        }
                    } else {
                        it.show(this)
                    }
                }
                it.commitAllowingStateLoss()
            }
        } else if (checkedId == ViewIds.rb_text) {
            supportFragmentManager.beginTransaction().let {
                hideAllFragments(it)
                textFragment.apply {
                    if (this == null) {
                        val args = PostTextFragment.DEFAULT_INDEX
                        PostTextFragment().also { f ->
                            f.arguments = intent.extras
                            textFragment = f
                            it.add(ViewIds.container, f)
                        }
                    } else {
                        it.show(this)
                    }
                }
                it.commitAllowingStateLoss()
            }
        } else if (checkedId == ViewIds.rb_photo) {
            supportFragmentManager.beginTransaction().let {
                hideAllFragments(it)
                photosFragment.apply {
                    if (this == null) {
                        val args = PostPhotosFragment.DEFAULT_INDEX
                        PostPhotosFragment().also { f ->
                            f.arguments = intent.extras
                            photosFragment = f
                            it.add(ViewIds.container, f)
                        }
                    } else {
                        it.show(this)
                    }
                }
                it.commitAllowingStateLoss()
            }
        } else if (checkedId == ViewIds.rb_video) {
            supportFragmentManager.beginTransaction().let {
                hideAllFragments(it)
                videoFragment.apply {
                    if (this == null) {
                        val args = PostVideoFragment.DEFAULT_INDEX
                        PostVideoFragment().also { f ->
                            f.arguments = intent.extras
                            videoFragment = f
                            it.add(ViewIds.container, f)
                        }
                    } else {
                        it.show(this)
                    }
                }
                it.commitAllowingStateLoss()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostActivityPostCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener must be registered before the isChecked calls below, since those calls are
        // what add the first fragment.
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.radioGroup.setOnClickListener(this)
        // A missing extra (-1) falls back to the text tab. A value not matched below, for example
        // 5, checks no button, so no fragment is shown.
        val contentType = intent.getIntExtra("content_type", -1)
        if (contentType != -1) {
            when (contentType) {
                1 -> {
                    binding.rbLink.isChecked = true
                }
                3 -> {
                    binding.rbPhoto.isChecked = true
                }
                2 -> {
                    binding.rbText.isChecked = true
                }
                4 -> {
                    binding.rbVideo.isChecked = true
                }
                // For 12 the shared EXTRA_TEXT decides the tab: newlines are removed, then a full
                // match on linkPattern picks the link tab and anything else picks the text tab. If
                // EXTRA_TEXT is null, no tab is checked.
                12 -> {
                    val link = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (link != null) {
                        if (linkPattern.matcher(link.replace("\n", "")).matches()) {
                            binding.rbLink.isChecked = true
                        } else {
                            binding.rbText.isChecked = true
                        }
                    }
                }
            }
        } else {
            binding.rbText.isChecked = true
        }
        binding.rbPhoto.setOnClickListener(BackClickListener(this, 3))
        binding.rbVideo.setOnClickListener(DispatchClickListener(this, 5))
        // The flag defaults to true, so the popup is shown on the first run only. The flag is
        // cleared before the popup is shown.
        if (PreferenceUtils.getAppPrefs().getBoolean("fist_post_switch", true)) {
            PreferenceUtils.getAppPrefs().edit().putBoolean("fist_post_switch", false).apply()
            var view = LayoutInflater.from(this).inflate(LayoutIds.post_pop_switch, null)
            val at = binding. radioContainer
            // Posting the runnable to the container defers it until the container's message queue
            // runs it, after onCreate returns.
            at?.post(PopupShowRunnable(this, view, at))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The superclass gets an empty bundle, so nothing is written to outState.
        super.onSaveInstanceState(Bundle())
    }

    /**
     * Only adds hide operations to ft, and only for fragments already created. The caller must
     * commit ft.
     */
    fun hideAllFragments(ft: FragmentTransaction) {
        linkFragment?.let { ft.hide(it) }
        textFragment?.let { ft.hide(it) }
        photosFragment?.let { ft.hide(it) }
        videoFragment?.let { ft.hide(it) }
    }

    override fun onClick(v: View?) {
    }
}
