/*
 * A skinnable text view that cuts long text to maxLines, ends it with an ellipsis and a colored
 * clickable label, and can expand to the full text. setText stores fullText and runs
 * computeLayout, which lays the text out with a StaticLayout and records where the last visible
 * line starts and ends. getDisplayableText builds the trimmed or expanded text from those offsets
 * and readMore, and refreshText passes it to the superclass. Size changes recompute the layout and
 * refresh shortly after. A tap on the label asks readMoreListener first and expands unless it
 * reports the tap handled; expand and collapse flip readMore and notify expandListener.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import com.fentedex.news.adapter.holder.LinkTouchMovementMethod;
import com.galviza.news.more.ke.R;

import skin.support.widget.SkinCompatTextView;

public class ReadMoreTextView extends SkinCompatTextView {

    public static final int DEFAULT_VALUE = 0;

    public CharSequence trimCollapsedText;
    public CharSequence trimExpandedText;
    /**
     * Kept from the last setText so refreshText passes the same buffer type to the superclass.
     */
    public BufferType bufferType;

    /**
     * 最大行数
     */
    public final int maxLines;

    /**
     * 能否展开
     */
    public boolean readMore = true;

    /**
     * The untrimmed text; setText turns null into an empty string, so after any setText it is not
     * null.
     */
    public CharSequence fullText;

    /**
     * Width from the last onSizeChanged, used as the layout width when setText runs; 0 before the
     * first size change.
     */
    public int viewWidth;
    public int lineCount;
    public final ClickableSpan clickSpan;
    public final boolean trimEnabled;
    public final ForegroundColorSpan highlightSpan;
    /**
     * Character offsets of the start and end of line number maxLines; collapsedEnd -1 means the
     * text needs no trimming.
     */
    public int collapsedStart;
    public int collapsedEnd;
    /**
     * Set once a collapsed form is built and cleared only by setText.
     */
    public boolean seeMoreShown;

    public ReadMoreClickListener readMoreListener;

    public OnExpandListener expandListener;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        // Attributes are read by position in the ReadMoreTextView styleable; both labels fall back
        // to the same string resource.
        int trimCollapsedTextId = a.getResourceId(
                2,
                R.string.more
        );
        int trimExpandedTextId = a.getResourceId(
                3, R.string.more
        );
        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);
        maxLines = a.getInt(5, 5);
        @ColorInt
        int colour = a.getColor(
                0,
                ContextCompat.getColor(context, R.color.sky_blue)
        );
        trimEnabled = a.getBoolean(1, true);
        a.recycle();

        highlightSpan = new ForegroundColorSpan(colour);
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        // A listener returning true keeps the text collapsed; with no listener the tap expands.
        // The span never collapses, since expand does nothing when already expanded.
        clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (readMoreListener != null) {
                    if (!readMoreListener.onClick()) {
                        expand();
                    }
                } else {
                    expand();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the label's color from highlightSpan but drops the link underline.
                ds.setUnderlineText(false);

            }
        };
    }

    /**
     * @param width Compute the Layout and find the Start & End of the collapsed text
     */
    public final void computeLayout(int width) {
        System.currentTimeMillis();

        StaticLayout layout = null;
        Layout vl = this.getLayout();
        // With an existing layout its width and line spacing are reused so line breaks match the
        // screen; otherwise the given width is used with plain spacing.
        if (vl != null) {
            layout = new StaticLayout(
                    fullText,
                    this.getPaint(),
                    this.getLayout().getWidth(),
                    Layout.Alignment.ALIGN_NORMAL,
                    this.getLayout().getSpacingMultiplier(),
                    this.getLayout().getSpacingAdd(),
                    true
            );
        } else {
            layout = new StaticLayout(
                    fullText,
                    this.getPaint(),
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0,
                    true
            );
        }
        lineCount = layout.getLineCount();
        try {
            // maxLines 0 keeps only the end of the first line; maxLines 5 with 8 lines records the
            // offsets of line index 4; fewer lines than maxLines set collapsedEnd to -1.
            if (maxLines == 0) {
                collapsedEnd = layout.getLineEnd(0);
            } else if (maxLines > 0 && lineCount >= maxLines) {
                int position = maxLines;
                collapsedEnd = layout.getLineEnd(position - 1);
                collapsedStart = layout.getLineStart(position - 1);
            } else {
                this.collapsedEnd = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CharSequence getDisplayableText() {
        // With no offsets recorded the full text is shown whether collapsed or not.
        if (fullText == null || collapsedEnd <= 0) {
            return fullText;
        } else if (readMore) {
            // When the text has exactly maxLines lines, offsets exist but nothing is cut.
            if (lineCount <= maxLines) { // 而如果显示的行数已经少于或者等于最大显示行数
                return fullText; // 直接显示全部文本内容
            }
            // Room for the label plus "... " (three dots and a space): a 4-character label
            // reserves 8 characters.
            int length = trimCollapsedText.length() + 3 + 1/* 三个点 和空格*/;
            int endIndex = collapsedEnd;
            // Characters are removed from the end of the last line only when that line is longer
            // than the reserved room; otherwise the whole line is kept.
            if (length < collapsedEnd - collapsedStart) {
                // CJK characters are wider, so fewer of them need to be cut
                int count = 0;
                // When the offsets do not fit the text, counting is skipped and count stays 0.
                if (null == fullText || fullText.length() < collapsedEnd || length >= collapsedEnd) {
                } else {
                    // Counts CJK ideographs among the last `length` characters, and each pair of
                    // them gives one character back: collapsedEnd 200, length 8 and 4 ideographs
                    // give endIndex 200 - 8 + 2 = 194.
                    for (int i = collapsedEnd; i > collapsedEnd - length; i--) {
                        char c = fullText.charAt(i - 1);
                        if (c >= 0x4E00 && c <= 0x9FBB) {
                            count++;
                        }
                    }
                }
                endIndex = collapsedEnd - length + count / 2;
            }
            // Keeps the cut inside the last visible line and within the text.
            endIndex = MathUtils.clamp(endIndex, collapsedStart, fullText.length());
            SpannableStringBuilder builder =
                    new SpannableStringBuilder(fullText, 0, endIndex);
            // One trailing newline is removed so the ellipsis stays on the last visible line
            // instead of starting a new one.
            if (builder.toString().endsWith("\n")) {
                builder.delete(builder.length() - 1, builder.length());
            }
            builder.append("... ").append(trimCollapsedText);
            seeMoreShown = true;
            applySpans(builder, trimCollapsedText);
            return builder;
        } else if (trimEnabled) {
            CharSequence charSequence =
                    new SpannableStringBuilder(fullText, 0, fullText.length())
                            .append(trimExpandedText);
            applySpans((SpannableStringBuilder) charSequence, trimExpandedText);
            return charSequence;
        }
        return fullText;
    }

    /**
     * Both spans cover exactly the last trimText.length() characters, so trimText must be the text
     * just appended to builder.
     */
    public final void applySpans(SpannableStringBuilder builder, CharSequence trimText) {
        // the trim text is clickable when a listener is registered, or when no click listener of
        // the view handles the tap itself
        if (this.readMoreListener != null || !hasOnClickListeners()) {
            // Spans cover the trim text at the end of builder. The listeners are checked when the
            // text is built, so registering one later takes effect only on the next refresh.
            builder.setSpan(
                    clickSpan,
                    builder.length() - trimText.length(),
                    builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // set color span
        builder.setSpan(
                highlightSpan,
                builder.length() - trimText.length(),
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    public void collapse() {
        // Acts only when expanded; the line offsets are not recomputed, only the text is rebuilt.
        if (!readMore) {
            readMore = true;
            refreshText();
            if (expandListener != null) {
                expandListener.onCollapse();
            }
        }
    }

    public void expand() {
        if (readMore) {
            readMore = false;
            refreshText();
            if (expandListener != null) {
                expandListener.onExpand();
            }
        }
    }

    /** Hears each expand and collapse, for views whose size follows the text. */
    public void setCallBack(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public final void refreshText() {
        super.setText(getDisplayableText(), bufferType);
        // A transparent highlight hides the tap highlight on the clickable label.
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout is recomputed with the new width at once, while the text refresh runs 10 ms
        // later from the message queue.
        computeLayout(w);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshText();
            }
        }, 10);
        // Stored after computeLayout, which already received w directly; later setText calls use
        // this width.
        viewWidth = w;
    }

    public boolean canExpand() {
        // True only while collapsed and the text has more lines than maxLines.
        return readMore && lineCount > maxLines;
    }

    public boolean isSeeMoreVisible() {
        return seeMoreShown;
    }


    /**
     * Set the text appended when the text is collapsed.
     *
     * @param trimCollapsedText text to display when text is collapsed
     */
    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    /**
     * Set the text appended when the text is expanded.
     *
     * @param trimExpandedText text to display when text is expanded
     */
    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    /**
     * Register a callback for clicks on the trim text
     *
     * @param readMoreClickListener callback to be registered
     */
    public void setOnReadMoreClickListener(ReadMoreClickListener readMoreClickListener) {
        // Removing the view's own click listener makes hasOnClickListeners false, which lets
        // applySpans attach the click span.
        setOnClickListener(null);
        this.readMoreListener = readMoreClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // Each new text starts collapsed-state bookkeeping afresh: seeMoreShown is cleared and the
        // offsets are recomputed.
        fullText = text;
        if (text == null) fullText = "";
        this.bufferType = bufferType;
        seeMoreShown = false;
        // Empty text skips layout and clears the line data from the previous text.
        if (!TextUtils.isEmpty(text)) {
            computeLayout(viewWidth);
        } else {
            collapsedEnd = -1;
            lineCount = 0;
        }
        refreshText();
    }

    public interface OnExpandListener {
        /**
         * Called after the text has been rebuilt in its expanded form.
         */
        void onExpand();

        void onCollapse();
    }

    public interface ReadMoreClickListener {
        /**
         * 点击回调
         *
         * @return 是否已处理点击
         */
        boolean onClick();
    }

}
