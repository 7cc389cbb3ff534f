/*
 * A debug screen built in code instead of from a layout. Binding creates two text fields and three
 * buttons, and its init block stacks them in one vertical layout. onCreate hands each button a
 * listener object that is given this activity, so the buttons' actions live in those listeners.
 * The companion's copyToClipboard is a static helper that copies text and confirms it with a
 * toast.
 */
package com.fentedex.news.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.ToastUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.activity.MultiTargetClickListener
import com.fentedex.news.adapter.ActionClickListener2
import com.fentedex.news.adapter.holder.MiscClickListener
import com.netease.tech.uibus.UIBusService

/**
 * The debug screen: opens a micro-blog id or any URI through the app's router, and closes.
 */
class DebugActivity : AppCompatActivity() {

    /** The views of the screen, built in code. */
    class Binding(context: Context) {
        /**
         * Views are created in declaration order, and init adds them in the same order, which sets
         * their top-to-bottom order on screen.
         */
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val idInput = EditText(context).apply { hint = "id" }
        val openId = Button(context).apply { text = "Open id" }
        val uriEdit = EditText(context).apply { hint = "uri" }
        val openUri = Button(context).apply { text = "Open uri" }
        val close = Button(context).apply { text = "Close" }

        init {
            listOf(idInput, openId, uriEdit, openUri, close).forEach { root.addView(it) }
        }
    }

    lateinit var binding: Binding
    /**
     * Looked up once, when the activity object is constructed. The nullable type allows the lookup
     * to come back empty.
     */
    val uiBusService: UIBusService? = ServiceLocator.getService(UIBusService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it has to be set here before any view is touched; reading it
        // earlier throws.
        binding = Binding(this)
        setContentView(binding.root)
        binding.openId.setOnClickListener(MultiTargetClickListener(this, 2))
        binding.openUri.setOnClickListener(ActionClickListener2(this, 2))
        binding.close.setOnClickListener(MiscClickListener(this, 2))
    }

    companion object {
        /** Copies text to the clipboard and says so. */
        @JvmStatic
        fun copyToClipboard(text: String) {
            // Uses the application context, so no activity is needed. If the service is not a
            // ClipboardManager, the safe cast leaves manager null, nothing is copied, and the
            // toast still shows.
            val manager = BaseApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            manager?.setPrimaryClip(ClipData.newPlainText("debug", text))
            ToastUtils.showTextToast("Copied: $text")
        }
    }
}
