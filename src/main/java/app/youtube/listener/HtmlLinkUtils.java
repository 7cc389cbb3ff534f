/*
 * Converts an HTML string into styled text whose links open through the app's UIRouter instead of
 * URLSpan's own handling. Each URLSpan is swapped in place for a ClickableSpan over the same
 * character range. Null, empty, or unparseable-to-builder input comes back as plain text.
 */
package app.youtube.listener;

import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

public final class HtmlLinkUtils {

	// Parses the HTML and replaces its URL spans with spans that open the link through the UI router
	public static SpannableStringBuilder toClickableHtml(String html) {
		if (!TextUtils.isEmpty(html)) {
			Spanned htmlResult = Html.fromHtml(html);
			if (htmlResult instanceof SpannableStringBuilder) {
				SpannableStringBuilder builder = (SpannableStringBuilder) htmlResult;
				URLSpan[] urls = builder.getSpans(0, builder.length(), URLSpan.class);
				if (null != urls && 0 != urls.length) {
					for (Object span : urls) {
						// The range is read before removeSpan, because once a span is detached
						// getSpanStart and getSpanEnd return -1.
						int start = builder.getSpanStart(span);
						int end = builder.getSpanEnd(span);
						if (span instanceof URLSpan) {
							// Extract the URL from the original URLSpan
							final String url = ((URLSpan) span).getURL();
							builder.removeSpan(span);
							builder.setSpan(new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									UIRouter router = ServiceLocator.get(UIBusService.class);
									// If the ServiceLocator yields no router, the tap is silently
									// ignored.
									if(null != router) {
										router.openUri(Uri.parse(url), null);
									}
								}
							}, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}

					}
				}
				return builder;
			}
		}
		// Null becomes an empty builder. Non-empty HTML that did not parse to a
		// SpannableStringBuilder is returned raw, tags included, e.g. "<b>x</b>" stays exactly
		// that text.
		return new SpannableStringBuilder(html == null ? "" : html);
	}
}
