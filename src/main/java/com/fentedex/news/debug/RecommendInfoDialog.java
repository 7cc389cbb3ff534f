/*
 * Builds a plain AlertDialog. The title is the article's title, and the message holds id and sid
 * on their own lines, then the portrait as one line of Gson JSON. OK dismisses the dialog.
 */
package com.fentedex.news.debug;

import android.app.AlertDialog;
import android.content.Context;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RecommendPortrait;
import com.google.gson.Gson;

/**
 * Debug dialog (behind the recommend_debug preference): the article's ids and the recommend
 * portrait the server gave for it.
 */
public final class RecommendInfoDialog extends AlertDialog {
    public static final int DEFAULT_FLAG = 0;

    public RecommendInfoDialog(Context context, RecommendPortrait portrait, ListArticle article) {
        super(context);
        setTitle(article.title);
        // Gson writes a null portrait as the text null. A null article throws earlier, when the
        // title is read.
        setMessage("id: " + article.id + "\nsid: " + article.sid + "\n" + new Gson().toJson(portrait));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
