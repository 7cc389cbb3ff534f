/*
 * Builds a single-line, clickable, blue 12 sp TextView for one tag.
 */
package tags;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galviza.news.more.ke.R;

/** Makes the small "#tag" labels shown under a feed item's title, one per topic or special. */
public final class TagViewFactory {

    public static View create(Context context, String text, View.OnClickListener listener) {
        TextView tag = new TextView(context);
        // Adds the "#" only when missing: "news" shows "#news", "#news" stays, and empty or null
        // text is set unchanged.
        tag.setText(TextUtils.isEmpty(text) || text.startsWith("#") ? text : "#" + text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(ContextCompat.getColor(context, R.color.blue1));
        tag.setSingleLine(true);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        // 4 dp in pixels, truncated to an int: at density 2.75 it is 11.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        // No left padding and double right padding, so the gap between neighbouring tags comes
        // from the right side only.
        tag.setPadding(0, padding, padding * 2, padding);
        tag.setOnClickListener(listener);
        return tag;
    }
}
