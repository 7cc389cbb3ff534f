/*
 * onCreate copies the target's id, type, channel and source from the arguments, and onCreateView
 * needs them before it builds the rows, because the source decides whether the hide-author row
 * appears. Each row binds its own label text to sendFeedback. Cancel, or a tap on the empty area,
 * goes straight to close without reporting. sendFeedback does all of the reporting work in one
 * pass and ends by closing.
 */
package com.fentedex.news.detailmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ArticleSource;
import com.galviza.news.more.ke.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * "Not interested": the user says why (or hides the author), the list drops the item through the
 * action_more_feed_back broadcast, and the reason is reported. Every way out finishes the host
 * activity.
 */
public class NoInterestDialogFragment extends Fragment {

    public String contentId;
    public int contentType;
    public String channelId;
    /**
     * Null when the arguments have no article_source. In that case no hide-author row is built, so
     * sendFeedback never reads authorId from a null source.
     */
    public ArticleSource articleSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null strings and contentType 0, which
        // sendFeedback then logs as a news item.
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getString("contentId");
            contentType = bundle.getInt("contentType");
            channelId = bundle.getString("channelId");
            articleSource = bundle.getParcelable("article_source");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // BOTTOM packs the rows at the foot of the screen. Taps on the empty area above them reach
        // the root's listener and close.
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(v -> close());
        if (articleSource != null) {
            // Appears only when a source is present, and it is the only row that passes hideAuthor
            // as true.
            addRow(root, getString(R.string.hide_all_from_prefix, articleSource.name), true);
        }
        addRow(root, getString(R.string.obsolete_content), false);
        addRow(root, getString(R.string.clickbait), false);
        addRow(root, getString(R.string.ad_or_spam), false);
        TextView cancel = row(root, getString(R.string.cancel));
        cancel.setOnClickListener(v -> close());
        return root;
    }

    private TextView row(LinearLayout root, String text) {
        // Padding of 16 dp, recomputed for each row, which is 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xFFFFFFFF);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void addRow(LinearLayout root, String reason, boolean hideAuthor) {
        // The lambda captures reason and hideAuthor, so each row reports its own label text as the
        // reason.
        row(root, reason).setOnClickListener(v -> sendFeedback(reason, hideAuthor));
    }

    public void sendFeedback(String reason, boolean hideAuthor) {
        Intent intent = new Intent("action_more_feed_back");
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentType", contentType);
        intent.putExtra("channelId", channelId);
        if (hideAuthor) {
            // reportType is put only for hide-author, so receivers can tell the two kinds apart by
            // whether it is present.
            intent.putExtra("reportType", 1);
            // The set returned by getStringSet must not be changed in place, so it is copied
            // before the id is added. Adding an id that is already there leaves the set unchanged.
            Set<String> reported = new HashSet<>(PreferenceUtils.getAppPrefs().getStringSet("reported_user_id_list_1", new HashSet<>()));
            reported.add(articleSource.authorId);
            // apply writes to disk in the background, but later reads of these preferences see the
            // new set at once.
            PreferenceUtils.getAppPrefs().edit().putStringSet("reported_user_id_list_1", reported).apply();
        }
        // LocalBroadcastManager delivers only inside this process, to receivers registered for
        // action_more_feed_back.
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
        // The server body carries the id and type, the row's label as contentText, and authorId
        // only for hide-author.
        JSONObject obj = new JSONObject();
        try {
            obj.put("contentId", contentId);
            obj.put("contentType", contentType);
            obj.put("contentText", reason);
            if (hideAuthor) {
                obj.put("authorId", articleSource.authorId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // contentType 0 selects the news event, and any other value selects the video event.
        ReportUtils.logEvent2(contentType == 0 ? "act_negative_news" : "act_negative_video", "id", "not_interest");
        DetailMoreManager.getInstance().submitOtherReport(obj.toString(), new EmptyReportCallback());
        ToastFactory.makeTopToast(Toast.LENGTH_SHORT, getString(R.string.thanks_report_check_it)).show();
        close();
    }

    /**
     * The isFinishing check means that a second way out, such as a row tap following a background
     * tap, does not finish the activity again. A detached fragment has no activity, so nothing
     * happens.
     */
    public void close() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
