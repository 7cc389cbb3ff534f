/*
 * Binds a row of share-panel entries and handles clicks on them. Each ShareTarget gets an icon and
 * a label, and a click branches on the target's type. Repost wraps the content as a ListArticle,
 * turns it into JSON and opens the in-app repost route. Copy link puts the short URL or the share
 * text on the clipboard. Download opens the URL with a VIEW intent. App entries send a text/plain
 * SEND intent to the chosen activity, with text that depends on the app. The host and the callback
 * are cast to ShareDialogFragment, whose shortUrl and shareText are read when the click happens.
 */
package com.fentedex.news.newsdetail.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.VoteData;
import com.google.gson.Gson;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

import app.model.event.TextEvent;
import pagestack.PageStack;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * Starts the share and download activities and is dismissed after a repost.
     */
    public final DialogFragment fragment;
    /**
     * The list passed in is stored as given, so the dialog's list and this adapter share it;
     * positions in onBindViewHolder index into it.
     */
    public final List<ShareTarget> items;
    /**
     * Picks the item layout: item_share_top_list when true, item_share_other_list when false.
     */
    public final boolean isTopList;
    /**
     * Set by the dialog after construction. When it is null, clicks skip the share broadcast and
     * do not dismiss the dialog.
     */
    public ShareAdapterCallback callback;
    /**
     * Sent as the SEND intent's subject extra for app entries.
     */
    public final String subject;
    @NonNull
    public final ShareDialogHost host;

    /**
     * Both interfaces are empty; the adapter casts their implementations to ShareDialogFragment.
     */
    public interface ShareAdapterCallback {
    }

    public interface ShareDialogHost {
    }

    public ShareAdapter(@NonNull DialogFragment fragment, @NonNull ArrayList<ShareTarget> items, boolean isTopList, String subject, ShareDialogHost host) {
        this.fragment = fragment;
        this.items = items;
        this.isTopList = isTopList;
        this.subject = subject;
        this.host = host;
    }

    /**
     * The whole item view is the click target; the holder keeps the ShareTarget last bound to it.
     */
    public final class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView shareImageView;

        public final TextView appNameView;

        /**
         * Set in onBindViewHolder and read by onClick.
         */
        public ShareTarget target;

        public ShareViewHolder(View view) {
            super(view);
            this.appNameView = view.findViewById(R.id.share_app_name);
            this.shareImageView = view.findViewById(R.id.shareImage);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Repost inside the app. The content and an attached activity are both required,
            // otherwise the click does nothing.
            if (target.type == 2) {
                if (target.circle == null || fragment.getActivity() == null) {
                    return;
                }
                // A ListArticle of media type 7002 with no originContent cannot be reposted, and
                // the click is ignored.
                if (target.circle.getMediaType() == 7002 && (target.circle instanceof ListArticle) && ((ListArticle) target.circle).originContent == null) {
                    return;
                }
                String sourceType = target.circle.getSourceType();
                // Sends a repost report. progress is "Offline" or "Online" from the content, and
                // followTopics is "push" only when the current page is a push page.
                Report.Builder builder = new Report.Builder();
                builder.itemId = target.circle.getId();
                builder.channelId = "share";
                builder.sourceType = sourceType;
                builder.sid = target.circle.getSid();
                builder.action = "repost";
                builder.progress = target.circle.isOffline() ? "Offline" : "Online";
                builder.followTopics = PageStack.getInstance().isPushPage() ? "push" : null;
                builder.referrer = "list_share";
                ReportUtils.submitReport(new Report(builder));


                // Non-article content is wrapped in a new ListArticle. A video is placed in a
                // one-item videos list and takes its showStyle, or 201 when it has none. A vote
                // uses 600 and audio uses 401. Any other content must already be a ListArticle.
                ListArticle listData = new ListArticle();
                if (target.circle instanceof ListVideo) {
                    ListVideo listVideo = (ListVideo) target.circle;
                    ArrayList<ListVideo> arrayList = new ArrayList<>();
                    arrayList.add(listVideo);
                    listData.videos = arrayList;
                    if (listVideo.showStyle != null) {
                        // Integer.parseInt throws NumberFormatException if showStyle is not a
                        // plain integer.
                        listData.showStyle = Integer.parseInt(listVideo.showStyle);
                    } else {
                        listData.showStyle = 201;
                    }
                    new ArticleTypeProcessor().fillArticleFields(listData);
                } else if (target.circle instanceof VoteData) {
                    listData.voteVO = (VoteData) target.circle;
                    listData.showStyle = 600;
                    new ArticleTypeProcessor().fillArticleFields(listData);
                } else if (target.circle instanceof AudioVO) {
                    listData.audioVO = (AudioVO) target.circle;
                    listData.showStyle = 401;
                    new ArticleTypeProcessor().fillArticleFields(listData);
                } else {
                    listData = (ListArticle) target.circle;
                }
                // With no router service, nothing opens and the dialog stays open.
                UIRouter service = ServiceLocator.getService(UIBusService.class);
                if (service != null) {
                    Intent intent = new Intent();
                    // The article goes in as Gson JSON under "source"; only the intent's extras
                    // Bundle is handed to the router.
                    intent.putExtra("source", new Gson().toJson(listData));
                    service.openUri(Uri.parse("morebuzz://post_repost"), intent.getExtras());
                    fragment.dismissAllowingStateLoss();
                }
            } else if (target.type == 3) {
                String shortUrl;
                // Falls back to the full share text when shortUrl is still empty, for example
                // before the short-URL response arrives or after it fails.
                if (!TextUtils.isEmpty(((ShareDialogFragment) host).shortUrl)) {
                    shortUrl = ((ShareDialogFragment) host).shortUrl;
                } else {
                    shortUrl = ((ShareDialogFragment) host).shareText;
                }
                // A clipboard failure is swallowed, and the "link copied" toast below is still
                // shown.
                try {
                    ((ClipboardManager) itemView.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", shortUrl));
                } catch (Exception ignored) {
                }
                ToastFactory.makeNormalToast(1, BaseApp.getAppContext().getString(R.string.link_copied)).show();
                // Dismisses only a dialog that is showing and whose activity is not finishing, so
                // a dialog torn down mid-click is left alone.
                if (ShareAdapter.this.callback != null) {
                    ShareDialogFragment dialogFragment = (ShareDialogFragment) ShareAdapter.this.callback;
                    Dialog dialog = dialogFragment.getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        Activity activity = dialogFragment.activity;
                        if (activity != null && !activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                }

            } else {
                // Types 0 and 1 reach here. 268435456 is FLAG_ACTIVITY_NEW_TASK; the flag is set
                // on the SEND intent, which is used only for type 0.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setFlags(268435456);
                if (target != null) {
                    if (!(target.circle == null || TextUtils.isEmpty(target.circle.getId()))) {
                        // For either type, the content id is posted on the event bus when it is
                        // non-empty.
                        RxEventBus.Holder.INSTANCE.post(new TextEvent(target.circle.getId()));
                    }
                    if (target.type == 0) {
                        // An explicit component aims the intent at the one activity this entry was
                        // built from.
                        intent.setClassName(target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name);
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        // The text depends on the app. For Twitter, Facebook and Facebook Lite,
                        // one trailing newline is removed, every "_share_" becomes an app tag, and
                        // "&shareTo=<app>\n" is appended. For example "x?s=_share_\n" becomes
                        // "x?s=share_twitter&shareTo=twitter\n". WhatsApp uses
                        // getWhatsAppShareText, which prefers the short URL. Every other app gets
                        // shareText unchanged.
                        intent.putExtra("android.intent.extra.TEXT", "com.twitter.android".equals(target.resolveInfo.activityInfo.packageName) ? ((ShareDialogFragment) host).shareText.replaceFirst("\\n$", "").replace("_share_", "share_twitter") + "&shareTo=twitter\n" : "com.facebook.katana".equals(target.resolveInfo.activityInfo.packageName) ? ((ShareDialogFragment) host).shareText.replaceFirst("\\n$", "").replace("_share_", "share_facebook") + "&shareTo=facebook\n" : "com.facebook.lite".equals(target.resolveInfo.activityInfo.packageName) ? ((ShareDialogFragment) host).shareText.replaceFirst("\\n$", "").replace("_share_", "share_facebook_lite") + "&shareTo=facebook_lite\n" : "com.whatsapp".equals(target.resolveInfo.activityInfo.packageName) ? ((ShareDialogFragment) host).getWhatsAppShareText() : ((ShareDialogFragment) host).shareText);

                        ShareAdapter.this.fragment.startActivity(intent);
                        // After launching the app, the dialog broadcasts result "ok" with the
                        // package name to local listeners, then closes under the same checks as
                        // copy link.
                        if (ShareAdapter.this.callback != null) {
                            String packageName = this.target.resolveInfo.activityInfo.packageName;
                            ShareDialogFragment dialogFragment = (ShareDialogFragment) ShareAdapter.this.callback;
                            if (dialogFragment.getActivity() != null) {
                                Intent shareIntent = new Intent("com.fentedex.news.ACTION_SHARE");
                                shareIntent.putExtra("result", "ok");
                                shareIntent.putExtra("packagename", packageName);
                                LocalBroadcastManager.getInstance(dialogFragment.getActivity()).sendBroadcast(shareIntent);
                            }
                            Dialog dialog = dialogFragment.getDialog();
                            if (dialog != null && dialog.isShowing()) {
                                Activity activity = dialogFragment.activity;
                                if (activity != null && !activity.isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // The share report is skipped when the share text is empty.
                        if (!TextUtils.isEmpty(((ShareDialogFragment) host).shareText)) {
                            Report.Builder builder = new Report.Builder();
                            builder.action = "share";
                            String shareText = ((ShareDialogFragment) host).shareText;
                            String itemId = null;
                            if (shareText != null) {
                                try {
                                    // The text is URL-decoded twice and split on "link=", and
                                    // exactly one occurrence is needed. The id query parameter of
                                    // the part after it is used, or else its last path segment.
                                    // For example, a decoded text whose link has no id parameter
                                    // and ends in the path segment 123 gives itemId "123".
                                    String decode = Uri.decode(Uri.decode(shareText));
                                    if (decode != null) {
                                        String[] split = decode.split("link=");
                                        if (split.length == 2) {
                                            Uri linkUri = Uri.parse(split[1]);
                                            String queryParameter = linkUri.getQueryParameter("id");
                                            if (queryParameter == null) {
                                                queryParameter = linkUri.getLastPathSegment();
                                            }
                                            itemId = queryParameter;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            builder.itemId = itemId;
                            builder.sid = (this.target.circle != null ? this.target.circle.getSid() : null);
                            // The referrer records which app received the share.
                            builder.referrer = (this.target.resolveInfo.activityInfo.packageName);
                            ReportUtils.submitReport(new Report(builder));
                        }
                    } else if (target.type == 1) {
                        // Download. A null url does nothing. A missing viewer is ignored, and in
                        // both cases the dialog stays open.
                        String url = this.target.url;
                        if (url != null) {
                            Uri uri = Uri.parse(url);
                            Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                            try {
                                ShareAdapter.this.fragment.startActivity(intent2);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Reads the shared list's size, so items added to it show up only once the adapter is
        // notified.
        return items.size();
    }

    /**
     * App entries take the activity's label. Twitter, Facebook, Facebook Lite and WhatsApp get
     * bundled icons, and Twitter also gets a string label. Other apps use the activity's own icon.
     * Download, repost and copy link use fixed icons and labels, and unknown types keep whatever
     * the recycled view showed.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ShareViewHolder shareViewHolder = (ShareViewHolder) viewHolder;
        ShareTarget target = items.get(position);
        shareViewHolder.target = target;
        if (target.type == 0) {
            shareViewHolder.appNameView.setText(shareViewHolder.target.resolveInfo.activityInfo.loadLabel(BaseApp.getAppContext().getPackageManager()).toString());
            if ("com.twitter.android".equals(shareViewHolder.target.resolveInfo.activityInfo.packageName)) {
                shareViewHolder.shareImageView.setImageResource(R.drawable.share_twitter);
                shareViewHolder.appNameView.setText(R.string.twitter);
            } else if ("com.facebook.katana".equals(shareViewHolder.target.resolveInfo.activityInfo.packageName)) {
                shareViewHolder.shareImageView.setImageResource(R.drawable.share_facebook);
            } else if ("com.facebook.lite".equals(shareViewHolder.target.resolveInfo.activityInfo.packageName)) {
                shareViewHolder.shareImageView.setImageResource(R.drawable.ic_facebook_lite);
            } else if ("com.whatsapp".equals(shareViewHolder.target.resolveInfo.activityInfo.packageName)) {
                shareViewHolder.shareImageView.setImageResource(R.drawable.share_whatsapp);
            } else {
                shareViewHolder.shareImageView.setImageDrawable(shareViewHolder.target.resolveInfo.activityInfo.loadIcon(BaseApp.getAppContext().getPackageManager()));
            }
        } else if (target.type == 1) {
            shareViewHolder.shareImageView.setImageResource(R.drawable.ic_download);
            shareViewHolder.appNameView.setText(R.string.download);
        } else if (target.type == 2) {
            shareViewHolder.shareImageView.setImageResource(R.mipmap.ic_launcher);
            shareViewHolder.appNameView.setText(R.string.repost);
        } else if (target.type == 3) {
            shareViewHolder.shareImageView.setImageResource(R.drawable.ic_copy_link);
            shareViewHolder.appNameView.setText(R.string.copy_link);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, and the row is inflated with no parent.
        return new ShareViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.isTopList ? R.layout.item_share_top_list : R.layout.item_share_other_list, null));
    }
}
