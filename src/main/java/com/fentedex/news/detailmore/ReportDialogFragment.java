package com.fentedex.news.detailmore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.widget.ActionDialog;
import com.galviza.news.more.ke.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDialogFragment extends NewsBaseFragment implements View.OnClickListener {

    public String contentId;
    public int contentType;
    public ArticleSource article;
    /**
     * Kept so the confirmation dialog and ReportHideUserListener can reuse the "hide all from"
     * text as the title and as the report content.
     */
    public TextView hideUserView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_report, null, false);
        view.findViewById(R.id.obsolete).setOnClickListener(this);
        view.findViewById(R.id.sexual).setOnClickListener(this);
        view.findViewById(R.id.violent).setOnClickListener(this);
        view.findViewById(R.id.fake).setOnClickListener(this);
        view.findViewById(R.id.ad).setOnClickListener(this);
        view.findViewById(R.id.bait).setOnClickListener(this);
        view.findViewById(R.id.media).setOnClickListener(this);
        view.findViewById(R.id.objectionable).setOnClickListener(this);
        View copyRightIssues = view.findViewById(R.id.copyright_issues);
        copyRightIssues.setVisibility(contentType == 0 ? View.VISIBLE : View.GONE);
        copyRightIssues.setOnClickListener(this);
        view.findViewById(R.id.other).setOnClickListener(this);
        view.findViewById(R.id.report_cancel).setOnClickListener(this);
        hideUserView = (TextView) view.findViewById(R.id.hide_user);
        View hideUserContainer = view.findViewById(R.id.hide_container);
        // The hide-user row is clickable only when an article source exists, which is what lets
        // onClick and sendFeedback read article.name and article.authorId for that row without a
        // null check.
        if (article != null) {
            hideUserContainer.setVisibility(View.VISIBLE);
            hideUserView.setText(getString(R.string.hide_all_from_prefix, article.name));
            hideUserContainer.setOnClickListener(this);
        } else {
            hideUserContainer.setVisibility(View.GONE);
        }
        // A tap on the backdrop outside any row finishes the host activity; the rows consume their
        // own taps.
        view.setOnClickListener(v -> closeDialog());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getString("contentId");
            contentType = bundle.getInt("contentType");
            article = bundle.getParcelable("article_source");
        }
    }

    /**
     * The menu closes by finishing its host activity; the guard skips a detached fragment or an
     * activity that is already finishing.
     */
    public final void closeDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id without a case, and that null is still sent as contentText.
        String content = null;
        switch (v.getId()) {
            case R.id.hide_container:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The title is the row's text followed by a question mark. Nothing is sent here;
                // the report goes out only if ReportHideUserListener receives a confirm.
                ActionDialog actionDialog = new ActionDialog(getActivity(),
                        hideUserView.getText() + "?",
                        getString(R.string.hide_user_content_prefix, article.name),
                        getString(R.string.cancel),
                        getString(R.string.hide_all));
                actionDialog.dismissListener = new ReportHideUserListener(this);
                actionDialog.show();
                return;
            case R.id.media:
                content = getResources().getString(R.string.media_wont_load);
                break;
            case R.id.objectionable:
                content = getResources().getString(R.string.objectionable_content);
                break;

            case R.id.obsolete:
                content = getResources().getString(R.string.obsolete_content);
                break;
            case R.id.sexual:
                content = getResources().getString(R.string.sexual_content);
                break;
            case R.id.violent:
                content = getResources().getString(R.string.violent_content);
                break;
            case R.id.fake:
                content = getResources().getString(R.string.fake_news);
                break;
            case R.id.ad:
                content = getResources().getString(R.string.ad_or_spam);
                break;
            case R.id.bait:
                content = getResources().getString(R.string.clickbait);
                break;
            // Replaces android.R.id.content with OtherDialogFragment, passing the same content id
            // and type, and adds it to the back stack so Back returns to this menu;
            // commitAllowingStateLoss lets the swap run even after state has been saved.
            case R.id.other: {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new OtherDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("contentId", contentId);
                bundle.putInt("contentType", contentType);
                bundle.putString("channelId", null);
                fragment.setArguments(bundle);
                transaction.replace(android.R.id.content, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
            break;
            case R.id.copyright_issues: {
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:copyright@publisher.example"));
                data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_copyright_issues));
                data.putExtra(Intent.EXTRA_TEXT, getString(R.string.copyright_issues_email_content));
                startActivity(Intent.createChooser(data, getString(R.string.copyright_issues_select_email_app)));
                content = getResources().getString(R.string.copyright_issues) + "articleId: " + contentId;
            }
            break;
            case R.id.report_cancel:
                closeDialog();
                return;
        }
        // Every row that breaks out of the switch arrives here with userId false; only the
        // hide-user confirmation passes true.
        sendFeedback(v, content, false);
    }

    /**
     * userId true marks a hide-user report: it adds reportType 1 to the broadcast and sends a
     * follow request for the author at the end.
     */
    public final void sendFeedback(View v, String content, boolean userId) {
        // The "other" row reaches this method but is handled by its own fragment, so nothing is
        // sent or closed for it.
        if (v.getId() != R.id.other) {
            // 发送举报广播
            Intent intent = new Intent();
            // Receivers of this action in the same process get the content id and type; channelId
            // is always null here.
            intent.setAction("action_more_feed_back");
            intent.putExtra("contentId", contentId);
            intent.putExtra("contentType", contentType);
            intent.putExtra("channelId", (String) null);
            if (userId) {
                intent.putExtra("reportType", 1);
            }
            LocalBroadcastManager.getInstance(BaseApp.getAppContext()).sendBroadcast(intent);
            if (article != null) {
                try {
                    // The set returned by SharedPreferences must not be modified, so it is copied
                    // before the author id is added. commit writes synchronously, and any failure
                    // is swallowed so the report still goes out.
                    Set<String> reportedIdList = new HashSet<String>(PreferenceUtils.getAppPrefs()
                            .getStringSet("reported_user_id_list_1", new HashSet<String>()));
                    reportedIdList.add(article.authorId);
                    PreferenceUtils.getAppPrefs().edit()
                            .putStringSet("reported_user_id_list_1", reportedIdList).commit();
                } catch (Exception ignore) {
                }
            }
            // 上传文章id，文章类型，举报类型
            JSONObject obj = new JSONObject();
            try {
                obj.put("contentId", contentId);
                obj.put("contentType", contentType);
                obj.put("contentText", content);
                // Only the hide-user row attaches the author id to the uploaded payload.
                if (v.getId() == R.id.hide_container) {
                    if (article != null) {
                        obj.put("authorId", article.authorId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Content type 0 logs as news and any other value as video; for example, type 1 logs
            // "act_negative_video".
            String reportCategory = "";
            if (contentType == 0) {
                reportCategory = "act_negative_news";
            } else {
                reportCategory = "act_negative_video";
            }

            ReportUtils.logEvent2(reportCategory, "id", "report");

            // The listener does nothing, so a failed upload produces no message.
            DetailMoreManager.getInstance().submitOtherReport(obj.toString(), new EmptyReportCallback());

            if (getActivity() != null) {
                if (v.getId() != R.id.copyright_issues) {
                    ToastFactory.makeTopToast(Toast.LENGTH_SHORT, getActivity().getString(R.string.thanks_report_check_it)).show();
                }
            }

            if (userId) {
                // follow
                FollowLabelData d = new FollowLabelData();
                // Sent with isFollowed true and type "User" for the reported author, with no
                // callback.
                d.id = article.authorId;
                d.isFollowed = true;
                d.followType = "User";
                FollowManager.getInstance().requestFollow(d, null);
            }

            // Every report that is sent ends by finishing the host activity.
            closeDialog();
        }
    }
}
