/*
 * Text field for composing posts that highlights topic and mention tags and treats each tag as one
 * unit. Tags are kept in mentionPatterns, and every text change runs colorMentionString, which
 * repaints spans from those patterns and rebuilds mentionRanges. onSelectionChanged reads
 * mentionRanges to push the cursor out of a tag. MentionInputConnection reads them so that the
 * first backspace in a tag selects it (or deletes it on API 23) and the second removes it, with
 * deletingMention and pendingDeleteRange carrying that state between the calls. MentionTextWatcher
 * reports a typed tag header to the listener, and the two list getters extract tags and merge
 * duplicates through removeOverlaps.
 */
package com.news.publication.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.news.publication.data.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.widget.SkinCompatEditText;

public class MentionEditText extends SkinCompatEditText {

    /**
     * Told about a single typed character that equals a tag header; when null, nothing is
     * notified.
     */
    public MentionInputListener mentionListener;
    /**
     * Tags in the order their patterns are applied; resetPatterns puts the built-in '#' and '@'
     * tags first, added tags follow, and colorMentionString drops added tags whose text no longer
     * appears.
     */
    public ArrayList<MentionTag> mentionPatterns = new ArrayList<>();
    public MentionInputConnection inputConnection;
    /**
     * Character ranges [start, end) of highlighted tags, trailing space included, rebuilt from
     * scratch on every text change.
     */
    public ArrayList<MentionRange> mentionRanges;
    /**
     * True between the first backspace that selected a tag and the next one; cleared by any text
     * change, by a cursor landing at a tag's end, and by a backspace outside a tag.
     */
    public boolean deletingMention;
    /**
     * Range selected by that first backspace, so that onSelectionChanged ignores the selection it
     * produces.
     */
    public MentionRange pendingDeleteRange;
    public Runnable moveCursorRunnable;
    /**
     * When true, tags are painted white and underlined instead of in the tag's own color.
     */
    public boolean isBackground = false;
    public static final int DEFAULT_INDEX = 0;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void addMotionPattern(MentionTag tag) {
        // The header goes into the regex unescaped and the text escaped, so '#' with 'a.b' gives
        // '#(a\.b) ', with the name in group 1 and a required trailing space; colorMentionString
        // then removes the tag again unless that text is already in the field.
        tag.pattern = Pattern.compile(tag.getTagHeader() + "(" + escapeExprSpecialWord(tag.getText()) + ") ");
        addPattern(tag);
        colorMentionString();
    }

    /**
     * 添加话题
     *
     * @param tag content
     */
    public void addMotionText(MentionTag tag) {
        String tagHeader = tag.getTagHeader();
        String text = tag.getText();
        // Unlike addMotionPattern, this does not recolor directly; the replace below changes the
        // text, which runs onTextChanged and so colorMentionString.
        tag.pattern = Pattern.compile(tagHeader + "(" + escapeExprSpecialWord(text) + ") ");
        addPattern(tag);
        Editable editText = getText();
        if (editText != null) {
            StringBuilder replaceContent = new StringBuilder();
            replaceContent.append(tagHeader).append(text).append(" ");
            // editStart holds the selection end and editEnd the selection start, so each replace
            // below covers the selection from its start to its end.
            int editStart = getSelectionEnd();
            int editEnd = getSelectionStart();
            // With a collapsed cursor whose previous character equals the header, that typed
            // header is replaced too: 'hi #' with the cursor at 4, header '#' and text 'news'
            // becomes 'hi #news ' rather than 'hi ##news '. Only a one-character header can match
            // here.
            if (editEnd == editStart && editEnd > 0 && editText.length() > 0) {//光标不是选中状态
                String strNumIsHave = String.valueOf(editText.charAt(MathUtils.clamp(editEnd - 1, 0, editText.length() - 1)));
                if (strNumIsHave.equals(tagHeader)) {
                    editText.replace(editEnd - 1, editStart, replaceContent);
                } else {
                    editText.replace(editEnd, editStart, replaceContent);
                }
            } else {
                // A real selection, or a cursor at offset 0, is simply replaced by the tag text.
                editText.replace(editEnd, editStart, replaceContent);
            }
        }
    }

    public void addMotionTextPattern(MentionTag tag) {
        // Same steps as addMotionPattern, including the immediate removal of a tag whose text is
        // not yet present.
        tag.pattern = Pattern.compile(tag.getTagHeader() + "(" + escapeExprSpecialWord(tag.getText()) + ") ");
        addPattern(tag);
        colorMentionString();
    }

    public void setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }


    /**
     * Value type for a tag's [start, end) offsets; equals and hashCode compare both ends, so equal
     * ranges collapse to one key in the map used by removeOverlaps.
     */
    public static final class MentionRange {
        public final int start;
        public final int end;

        public MentionRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final MentionRange that = (MentionRange) o;
            if (start != that.start) {
                return false;
            }
            return end == that.end;
        }

        @Override
        public final int hashCode() {
            return (start * 31) + end;
        }
    }

    /**
     * Returns the first stored range covering all of [start, end], edges included, so a cursor at
     * 9 counts as inside range [3, 9); returns null when nothing covers it or before init has run.
     */
    public final MentionRange findMentionRange(final int start, final int end) {
        if (mentionRanges == null) {
            return null;
        }
        for (MentionRange mentionRange : mentionRanges) {
            if (mentionRange.start <= start && mentionRange.end >= end) {
                return mentionRange;
            }
        }
        return null;
    }

    public final void init() {
        // Until this runs, mentionRanges is null, which the null checks elsewhere allow for.
        mentionRanges = new ArrayList<>(8);
        resetPatterns();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * Rebuilds highlighting from nothing: clears mentionRanges and deletingMention, removes every
     * foreground-color and underline span in the text, then re-applies spans for each pattern
     * match.
     */
    public void colorMentionString() {
        deletingMention = false;
        if (mentionRanges != null) {
            mentionRanges.clear();
        }
        Editable spannableString = getText();
        // Empty text also restores just the two built-in tags, discarding any added ones.
        if (spannableString == null || TextUtils.isEmpty(spannableString.toString())) {
            resetPatterns();
            return;
        }
        ForegroundColorSpan[] spans = spannableString.getSpans(0, spannableString.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            spannableString.removeSpan(span);
        }

        UnderlineSpan[] underlineSpans = spannableString.getSpans(0, spannableString.length(), UnderlineSpan.class);
        for (UnderlineSpan span : underlineSpans) {
            spannableString.removeSpan(span);
        }
        String text = spannableString.toString();
        if (mentionPatterns == null) {
            return;
        }
        Iterator<MentionTag> it = mentionPatterns.iterator();
        while (it.hasNext()) {
            MentionTag tag = it.next();
            if(tag.pattern == null){
                continue;
            }
            Matcher matcher = tag.pattern.matcher(text);
            boolean hasFind = false;
            int lastStart = -1;
            while (matcher.find()) {
                hasFind = true;
                String matchText = matcher.group();
                // The start is found by searching for the matched text from the end of the
                // previous match; for 'a #x #x ' the two '#x ' matches land at 2 and 5.
                int start = lastStart != -1 ? text.indexOf(matchText, lastStart) : text.indexOf(matchText);
                lastStart = start + matchText.length();
                if (isBackground) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), start, lastStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, lastStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(tag.getTextColor()), start, lastStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mentionRanges.add(new MentionRange(start, lastStart));
            }
            // Built-in TagMention tags are always kept; any other tag that matched nothing is
            // removed, so deleting a tag's text forgets that tag.
            if (!hasFind && !(tag instanceof TagMention)) {
                it.remove();
            }
        }
    }

    /**
     * The '@' tag has no pattern, so it only serves to recognize the typed header and is skipped
     * when coloring or extracting.
     */
    public final void resetPatterns() {
        if (mentionPatterns == null) {
            mentionPatterns = new ArrayList<>();
        }
        mentionPatterns.clear();
        addPattern(new TagMention("#", MentionStyle.TOPIC_PATTERN, MentionStyle.TOPIC_COLOR));
        addPattern(new TagMention("@", null, MentionStyle.AT_COLOR));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks ancestors not to intercept touches, so the field's own scroll and selection
        // gestures reach it inside a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each pattern is matched over the whole text, and every match becomes an item whose name is
     * group 1 and whose end is start plus match length; removeOverlaps then merges duplicates, so
     * items come back in hash-map order, not text order.
     */
    @NonNull
    public List<MentionItem> getAllMentionList() {
        ArrayList<MentionItem> itemList = new ArrayList<>();
        if (getText() == null) {
            return itemList;
        }

        final String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return itemList;
        }

        for (MentionTag tag : mentionPatterns) {
            String tagHeader = tag.getTagHeader();
            if(tag.pattern == null){
                continue;
            }
            Matcher matcher = tag.pattern.matcher(text);
            while (matcher.find()) {
                String content = matcher.group();
                MentionItem item = new MentionItem();
                item.id = tag.getId();
                item.header = tagHeader;
                item.name = matcher.group(1);
                item.text = content;
                item.start = matcher.start();
                item.length = content.length();
                item.end = item.start + item.length;
                item.followType = tag.getFollowType();
                item.bizType = tag.getBizType();
                itemList.add(item);
            }
        }
        removeOverlaps(itemList);
        return itemList;
    }


    /**
     * Same extraction, limited to tags whose header equals tagHeader; follow and biz types are
     * filled only for tags that are Topic instances and are otherwise left unset.
     */
    @NonNull
    public List<MentionItem> getMentionListByTagHeader(String tagHeader) {
        ArrayList<MentionItem> itemList = new ArrayList<>();
        if (getText() == null) {
            return itemList;
        }

        final String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return itemList;
        }

        for (MentionTag tag : mentionPatterns) {
            if (!tag.getTagHeader().equals(tagHeader)) {
                continue;
            }
            if(tag.pattern == null){
                continue;
            }
            Matcher matcher = tag.pattern.matcher(text);
            while (matcher.find()) {
                String content = matcher.group();
                MentionItem item = new MentionItem();
                item.id = tag.getId();
                item.header = tagHeader;
                item.text = content;
                item.name = matcher.group(1);
                item.start = matcher.start();
                item.length = content.length();
                item.end = item.start + item.length;
                if(tag instanceof Topic){
                    Topic topic = (Topic)tag;
                    item.followType = topic.followType;
                    item.bizType = topic.bizType;
                }
                itemList.add(item);
            }
        }


        removeOverlaps(itemList);
        return itemList;
    }

    @Override
    public final void onSelectionChanged(final int selStart, final int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Ignores the selection that a first backspace made over a tag; otherwise the check below
        // would see that selection end at the tag's end and clear deletingMention, and the second
        // backspace would select again instead of deleting.
        if (pendingDeleteRange != null && ((pendingDeleteRange.end == selEnd && pendingDeleteRange.start == selStart) || (pendingDeleteRange.start == selEnd && pendingDeleteRange.end == selStart))) {
            return;
        }
        MentionRange mentionRange = findMentionRange(selStart, selEnd);
        // A cursor or selection ending exactly at a tag's end cancels a pending tag delete.
        if (mentionRange != null && mentionRange.end == selEnd) {
            deletingMention = false;
        }
        MentionRange result = null;
        if (mentionRanges != null) {
            for (MentionRange range : mentionRanges) {
                // Only endpoints strictly inside a range count, so positions at a tag's edges are
                // left alone.
                final boolean startsBefore = selStart > range.start && selStart < range.end;
                final boolean endsAfter = selEnd > range.start && selEnd < range.end;
                if (startsBefore || endsAfter) {
                    result = range;
                    break;
                }
            }
        }
        if (result == null) {
            return;
        }
        final int start = result.start;
        final int end = result.end;
        if (selStart == selEnd) {
            // Snaps a cursor to the nearer edge, with ties going to the end: in range [3, 9), a
            // cursor at 5 gives 2 - 4 = -2 and moves to 3, and a cursor at 7 gives 4 - 2 = 2 and
            // moves to 9.
            final int selectionThreshold = selStart - start - (end - selStart);
            setSelection(selectionThreshold >= 0 ? end : start);
        } else {
            // A selection with an end inside the tag is widened to the tag's edge; each
            // setSelection calls back into this method, which checks the new selection again.
            if (selEnd < end) {
                setSelection(selStart, end);
            }
            if (selStart > start) {
                setSelection(start, selEnd);
            }
        }
    }

    /**
     * Moving the cursor to the end is posted, so it runs after this call returns rather than
     * during it; the runnable is made once and reused.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (moveCursorRunnable == null) {
            moveCursorRunnable = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        post(moveCursorRunnable);
    }

    public MentionInputConnection getHackInputConnection() {
        return inputConnection;
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        // Each new editor connection is wrapped so that backspace goes through
        // MentionInputConnection, and the latest wrapper is kept for getHackInputConnection.
        inputConnection = new MentionInputConnection(super.onCreateInputConnection(editorInfo), this);
        return inputConnection;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Recolors on every edit; because colorMentionString resets deletingMention, any edit also
        // ends a pending tag delete.
        colorMentionString();
    }

    public void setOnMentionInputListener(MentionInputListener listener) {
        mentionListener = listener;
    }


    public final class MentionInputConnection extends InputConnectionWrapper {

        public final MentionEditText editText;

        public MentionInputConnection(InputConnection target, MentionEditText editText) {
            // The true flag lets the wrapped target be replaced later through setTarget.
            super(target, true);
            this.editText = editText;
        }

        @Override
        public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            // A single-character delete before the cursor, as an input method may send for
            // backspace, is turned into DEL key down and up so that it goes through the tag
            // handling in sendKeyEvent.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public final boolean sendKeyEvent(final KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                final int selectionStart = editText.getSelectionStart();
                final int selectionEnd = editText.getSelectionEnd();
                // With 'hi #news ' and the cursor at 9, range [3, 9) covers it; a cursor at 3 is
                // covered too, but it sits at the tag start, so the key deletes the space before
                // it normally.
                final MentionRange mentionRange = findMentionRange(selectionStart, selectionEnd);
                if (mentionRange == null) {
                    deletingMention = false;
                    return super.sendKeyEvent(event);
                }
                // First backspace inside a tag or at its end: on API 23 the tag text is deleted at
                // once, and elsewhere the tag is selected and the key is consumed. The next
                // backspace reaches the line below with deletingMention still true and deletes the
                // selection.
                if (!deletingMention && selectionStart != mentionRange.start) {
                    deletingMention = true;
                    pendingDeleteRange = mentionRange;
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                        final Editable text = getText();
                        if (text != null) {
                            text.delete(mentionRange.start, mentionRange.end);
                        }
                    } else {
                        setSelection(mentionRange.start, mentionRange.end);
                    }
                    return true;
                }
                deletingMention = false;
                return super.sendKeyEvent(event);
            }
            return super.sendKeyEvent(event);
        }
    }


    public final class MentionTextWatcher implements TextWatcher {


        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an edit that inserts exactly one character is checked, and that character sits
            // at start.
            if (count != 1 || TextUtils.isEmpty(s)) {
                return;
            }
            char currentChar = s.toString().charAt(start);
            // The first tag whose header equals the character notifies the listener and ends the
            // loop, so a header shared by several tags is reported once.
            for (MentionTag tag : mentionPatterns) {
                String header = tag.getTagHeader();
                if (header.equals(String.valueOf(currentChar))) {
                    if (mentionListener != null) {
                        mentionListener.onMentionTag(header);
                    }
                    return;
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }

    }

    // Identical ranges keep the item with an id; ranges inside another range are dropped.
    public static void removeOverlaps(ArrayList<MentionItem> mentionSpanAbles) {
        // The map, keyed by range, holds the survivors; with '#news ' found by the built-in '#'
        // pattern (no id) and by an added tag with an id, both at [3, 9), the added tag's item
        // wins whichever comes first.
        HashMap<MentionRange, MentionItem> map = new HashMap<>();
        outer:
        for (MentionItem item : mentionSpanAbles) {
            final int start = item.start;
            final int end = item.end;
            MentionRange range = new MentionRange(start, end);
            // Loops over a copy of the keys so entries can be removed from the map during the
            // loop.
            for (MentionRange mentionRange : new HashSet<>(map.keySet())) {
                boolean adjoin = (mentionRange.start == range.start && mentionRange.end == range.end) ||
                        (mentionRange.end == range.start && mentionRange.start == range.end);
                if (adjoin) {
                    if (TextUtils.isEmpty(item.id)) {
                        continue outer;
                    }
                    // When both items of an equal range have an id, the later one replaces the
                    // earlier.
                    map.remove(mentionRange);
                    continue;
                }
                boolean isContain = mentionRange.start <= range.start && range.end <= mentionRange.end;
                if (isContain) {
                    continue outer;
                }
                isContain = range.start <= mentionRange.start && mentionRange.end <= range.end;
                if (isContain) {
                    map.remove(mentionRange);
                }
            }
            map.put(range, item);
        }

        mentionSpanAbles.clear();
        // The list is refilled in the map's iteration order, which need not match text order.
        mentionSpanAbles.addAll(map.values());
    }

    public static String escapeExprSpecialWord(String keyword) {
        // Null or empty input is returned as is; the backslash is escaped first so the backslashes
        // added for later characters are not doubled, and 'a.b' becomes 'a\.b'.
        if (!TextUtils.isEmpty(keyword)) {
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    /**
     * 添加的识别的标签
     *
     * @param tag 标签
     */
    public void addPattern(MentionTag tag) {
        // Appends without a duplicate check; coloring and extraction walk the list in this order.
        mentionPatterns.add(tag);
    }

    /**
     * 识别@ 输入
     */
    public interface MentionInputListener {
        void onMentionTag(String tag);
    }

    /**
     * Tag kind for the two built-in headers: it has no id, text or types and is never pruned by
     * colorMentionString.
     */
    public static final class TagMention extends MentionTag {

        public final String tagHeader;
        public final int textColor;

        public TagMention(String tagHeader, @Nullable Pattern pattern, int textColor) {
            this.tagHeader = tagHeader;
            this.pattern = pattern;
            this.textColor = textColor;
        }

        @Override
        public final String getBizType() {
            return null;
        }

        @Override
        public final String getFollowType() {
            return null;
        }

        @Override
        public final String getId() {
            return null;
        }

        @Override
        public final String getTagHeader() {
            return tagHeader;
        }

        @Override
        public final String getText() {
            return null;
        }

        @Override
        public final int getTextColor() {
            return textColor;
        }
    }

    public static final class MentionStyle {
        /**
         * Matches '#' followed by the shortest run of characters other than '#', '^', '@' and
         * whitespace, ended by a space or, without consuming it, by the next '#': '#a#b ' yields
         * '#a' and '#b '.
         */
        public static final Pattern TOPIC_PATTERN = Pattern.compile("#([^#^@ \f\n\r\t]+?)((?=#)| )");
        public static final int TOPIC_COLOR = Color.parseColor("#493de8");

        public static final int AT_COLOR = Color.parseColor("#4a3de8");
    }

}
