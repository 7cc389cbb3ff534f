package kotlinx.android.synthetic.main.post_activity_post_link

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import com.galviza.news.more.ke.R

// The views of post_activity_post_link.xml, reached from the activity that shows it, as the
// synthetic-view import of the callers names them.

/** The link input field. */
val Activity.et_link: EditText
    get() = findViewById(R.id.et_link)

/** The button that pastes a link from the clipboard. */
val Activity.paste: ImageView
    get() = findViewById(R.id.paste)

/** The button that clears the link field. */
val Activity.clear: ImageView
    get() = findViewById(R.id.clear)
