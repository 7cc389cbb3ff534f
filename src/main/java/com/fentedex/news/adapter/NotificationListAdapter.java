/*
 * Shows the push notification history in a RecyclerView, choosing a row layout from each
 * NotificationBean's type and filling it through the holder's bind method. Types 1, 4, 7 and 8 get
 * a single-image row; 2, 3, 5 and 6 get a video row; -1 gets a prompt to turn push on; -2 gets a
 * footer; any other type gets an empty row. Tapping a content row opens the matching screen in the
 * host activity, queues a background task with the notification and logs a click event, while
 * binding such a row can log an "01" event. The adapter owns its list, which setNotifications
 * replaces.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.data.NotificationBean;
import com.fentedex.news.fcm.NotificationUtils;
import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;
import app.ads.util.PushSettings;
import status.ReadStatusHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Fragment fragment;
    /**
     * Backing list for every row; bind methods and click handlers index into it by adapter
     * position.
     */
    public final ArrayList<NotificationBean> notifications = new ArrayList<>();

    /** Shows these notifications in place of the ones shown so far. */
    public final void setNotifications(List<NotificationBean> list) {
        // The incoming elements are copied into this list, so later changes to the caller's list
        // are not seen; the adapter is not notified here, so the caller must call a notify method
        // for the rows to change.
        notifications.clear();
        notifications.addAll(list);
    }

    /**
     * Common base that lets onBindViewHolder pass any row its position without knowing the
     * concrete holder.
     */
    public abstract class NotificationViewHolder extends RecyclerView.ViewHolder {
        abstract void bind(int position);

        public NotificationViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public NotificationListAdapter(Fragment fragment, FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.fragment = fragment;
    }

    /**
     * The cast holds because onCreateViewHolder returns only NotificationViewHolder subclasses.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((NotificationViewHolder) viewHolder).bind(position);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case -2:
                return new SavedLoadViewHolder(ViewHelpers.inflate(viewGroup, R.layout.item_saved_load, viewGroup, false));
            case -1:
                return new NotificationTurnOnViewHolder(ViewHelpers.inflate(viewGroup, R.layout.item_notification_turn_on_layout, viewGroup, false));
            case 1:
            case 4:
            case 7:
            case 8:
                return new SingleImageViewHolder(ViewHelpers.inflate(viewGroup, R.layout.item_list_single_pic, viewGroup, false));
            case 2:
            case 3:
            case 5:
            case 6:
                return new VideoViewHolder(ViewHelpers.inflate(viewGroup, R.layout.item_video_noti_layout, viewGroup, false));
            // Any type not listed above, including 0, falls through to the empty row instead of
            // failing.
            default:
                return new UncertainViewHolder(ViewHelpers.inflate(viewGroup, R.layout.item_time_line_uncertain, viewGroup, false));
        }
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The bean's raw type is the view type, so holders are recycled only among rows of the
        // same type value.
        return this.notifications.get(position).type;
    }

    public final class SingleImageViewHolder extends NotificationViewHolder {
        public final View itemView;
        public final CircleImageView picView;
        public final TextView sourceView;
        public final TextView titleView;

        public SingleImageViewHolder(@NonNull View view) {
            super(view);
            // The shared single-picture layout carries time, comment, dislike, logo and error
            // views that notification rows don't use, so they are hidden once here rather than on
            // every bind.
            view.findViewById(R.id.publish_time).setVisibility(View.GONE);
            view.findViewById(R.id.comment_pic).setVisibility(View.GONE);
            view.findViewById(R.id.comment_num).setVisibility(View.GONE);
            view.findViewById(R.id.not_interest).setVisibility(View.GONE);
            view.findViewById(R.id.logo_img).setVisibility(View.GONE);
            view.findViewById(R.id.listening_error_container_layout).setVisibility(View.GONE);
            this.picView = (CircleImageView) view.findViewById(R.id.pic);
            this.titleView = (TextView) view.findViewById(com.appsflyer.R.id.title);
            this.sourceView = (TextView) view.findViewById(R.id.source);
            this.itemView = view;
        }

        @Override
        public final void bind(final int position) {
            // When the data is not a ListNotification, this bind changes nothing, and the recycled
            // views and listener stay as they were.
            if (notifications.get(position).data instanceof ListNotification) {
                final ListNotification listNotification = (ListNotification) notifications.get(position).data;
                if (listNotification != null) {
                    this.titleView.setText(listNotification.getContent());
                    // An empty image URL hides the picture instead of loading the default drawable
                    // into it.
                    if (!TextUtils.isEmpty(listNotification.getImgUrl())) {
                        String imgUrl = listNotification.getImgUrl();
                        com.fentedex.common.utils.ImageLoader.load(activity, imgUrl, this.picView, R.drawable.ic_default);
                        this.picView.setVisibility(View.VISIBLE);
                    } else {
                        this.picView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(listNotification.getAuthor())) {
                        this.sourceView.setText(listNotification.getAuthor());
                        this.sourceView.setVisibility(View.VISIBLE);
                    } else {
                        this.sourceView.setVisibility(View.GONE);
                    }
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Without a notification id the tap does nothing, even if an action
                            // URL is present.
                            if (TextUtils.isEmpty(listNotification.getNotificationId())) {
                                return;
                            }
                            // When an action URL exists and a router is registered, the URL is
                            // opened with isPush=true rewritten to isPush=false, a report with the
                            // URL as object id is logged, a task with code 1 is queued, and the
                            // type-based routing below is skipped; if the router lookup returns
                            // null, the tap falls through to that routing.
                            if (!TextUtils.isEmpty(listNotification.getActionUrl())) {
                                UIRouter router = ServiceLocator.get(UIBusService.class);
                                if (router != null) {
                                    router.openUri(listNotification.getActionUrl().replace("isPush=true", "isPush=false"), null);
                                    Report.Builder builder = new Report.Builder();
                                    builder.objectId = listNotification.getActionUrl();
                                    builder.source = "refer_push_history_news";
                                    ReportUtils.logReport(new Report(builder));
                                    ThreadUtils.execute(new androidx.profileinstaller.ReportTask(listNotification, 1));
                                    return;
                                }
                            }
                            // The type is read from the adapter's list at click time, at the
                            // position captured at bind time. Types 1 and 6 open news detail with
                            // key_news_id, 4 opens match details with MATCH_ID, 7 opens by special
                            // coverage id and 8 opens the live screen; any other type opens
                            // nothing but still queues the task and logs below.
                            int type = SingleImageViewHolder.this.getAdapter().notifications.get(position).type;
                            NotificationListAdapter adapter = SingleImageViewHolder.this.getAdapter();
                            if (type == 1 || type == 6) {
                                Intent intent = new Intent(adapter.activity, NewsDetailActivity.class);
                                intent.putExtra("key_news_id", listNotification.getNotificationId());
                                adapter.activity.startActivity(intent);
                            } else if (type == 4) {
                                Intent intent2 = new Intent(adapter.activity, MatchDetailsActivity.class);
                                intent2.putExtra("MATCH_ID", listNotification.getNotificationId());
                                adapter.activity.startActivity(intent2);
                            } else if (type == 7) {
                                SynoLorActivity.launch(adapter.activity, listNotification.getSpecialCoverageId(), null, null);
                            } else if (type == 8) {
                                YoutubeLiveActivity.start(adapter.activity, listNotification.getNotificationId());
                            }
                            // Queued with code 3 after every tap that reaches the type routing,
                            // whatever the type.
                            ThreadUtils.execute(new androidx.lifecycle.PageClearOrNotificationSaveTask(listNotification, 3));
                            if (type == 1 || type == 4) {
                                ReportUtils.logEvent(null, "0", "button_click", "refer_push_history_news");
                            } else if (type == 6) {
                                ReportUtils.logEvent(null, "0", "button_click", "refer_push_history_listening");
                            }
                        }
                    };
                    this.itemView.setOnClickListener(onClickListener);
                    // On bind the type comes from the ListNotification itself, while the click
                    // path reads the bean's type. Types 1 and 4 log "01" under the news source and
                    // 6 under the listening source; types 7 and 8 log nothing.
                    int type = listNotification.getType();
                    if (type == 1 || type == 4) {
                        ReportUtils.logEvent(null, "0", "01", "refer_push_history_news");
                    } else if (type == 6) {
                        ReportUtils.logEvent(null, "0", "01", "refer_push_history_listening");
                    }
                }
            }
        }

        /**
         * Gives the anonymous click listener a handle on the enclosing adapter.
         */
        final NotificationListAdapter getAdapter() {
            return NotificationListAdapter.this;
        }
    }

    /**
     * Row for types the adapter doesn't handle; binding leaves its inflated layout as it is.
     */
    public final class UncertainViewHolder extends NotificationViewHolder {
        public UncertainViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public final void bind(int position) {
        }
    }

    public final class VideoViewHolder extends NotificationViewHolder {
        public final View itemView;
        public final ImageView playIconView;
        public final CircleImageView picView;
        public final TextView sourceView;
        public final TextView titleView;
        public final TextView durationView;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            // The same unused views are hidden as in the single-image row, except the error
            // container, which this holder doesn't touch.
            view.findViewById(R.id.publish_time).setVisibility(View.GONE);
            view.findViewById(R.id.comment_pic).setVisibility(View.GONE);
            view.findViewById(R.id.comment_num).setVisibility(View.GONE);
            view.findViewById(R.id.not_interest).setVisibility(View.GONE);
            view.findViewById(R.id.logo_img).setVisibility(View.GONE);
            this.picView = (CircleImageView) view.findViewById(R.id.pic);
            this.titleView = (TextView) view.findViewById(com.appsflyer.R.id.title);
            this.sourceView = (TextView) view.findViewById(R.id.source);
            this.durationView = (TextView) view.findViewById(R.id.tv_duration);
            this.playIconView = (ImageView) view.findViewById(R.id.iv_pause);
            this.itemView = view;
        }

        @Override
        public final void bind(final int position) {
            if (notifications.get(position).data instanceof ListNotification) {
                final ListNotification listNotification = (ListNotification) notifications.get(position).data;
                if (listNotification != null) {
                    this.titleView.setText(listNotification.getContent());
                    if (!TextUtils.isEmpty(listNotification.getImgUrl())) {
                        com.fentedex.common.utils.ImageLoader.load(activity, listNotification.getImgUrl(), this.picView, R.drawable.ic_default);
                        this.picView.setVisibility(View.VISIBLE);
                    } else {
                        this.picView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(listNotification.getAuthor())) {
                        this.sourceView.setText(listNotification.getAuthor());
                        this.sourceView.setVisibility(View.VISIBLE);
                    } else {
                        this.sourceView.setVisibility(View.GONE);
                    }
                    // The duration label shows only when a duration is present; an empty duration
                    // hides it.
                    if (!TextUtils.isEmpty(listNotification.getDuration())) {
                        this.durationView.setText(listNotification.getDuration());
                        this.durationView.setVisibility(View.VISIBLE);
                    } else {
                        this.durationView.setVisibility(View.GONE);
                    }
                    // Type 6 rows get the listen icon, and all other video rows get the video
                    // icon.
                    this.playIconView.setImageResource(notifications.get(position).type == 6 ? R.drawable.icons_listen_btn : R.drawable.icons_video);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (TextUtils.isEmpty(listNotification.getNotificationId())) {
                                return;
                            }
                            int type = VideoViewHolder.this.getAdapter().notifications.get(position).type;
                            NotificationListAdapter adapter = VideoViewHolder.this.getAdapter();
                            // Types 2 and 5 both open the video list at this id and differ only in
                            // the source tag passed along; 3 opens LannetroDetailsActivity with
                            // VIDEO_ID, and 6 opens news detail with key_news_id.
                            if (type == 2) {
                                com.amazonaws.auth.SplashPoolAndVideoLists.openVideoListAtId(adapter.activity, listNotification.getNotificationId(), "refer_push_history_video");
                            } else if (type == 3) {
                                Intent intent = new Intent(adapter.activity, LannetroDetailsActivity.class);
                                intent.putExtra("VIDEO_ID", listNotification.getNotificationId());
                                adapter.activity.startActivity(intent);
                            } else if (type == 5) {
                                com.amazonaws.auth.SplashPoolAndVideoLists.openVideoListAtId(adapter.activity, listNotification.getNotificationId(), "refer_push_history_youtube");
                            } else if (type == 6) {
                                Intent intent2 = new Intent(adapter.activity, NewsDetailActivity.class);
                                intent2.putExtra("key_news_id", listNotification.getNotificationId());
                                adapter.activity.startActivity(intent2);
                            }
                            // Only a tap on an unread item updates the shared unread state and
                            // marks the item read, but the task with code 2 below is queued on
                            // every tap that has an id.
                            if (listNotification.getIsRead() == 0) {
                                ReadStatusHelper.updateUnreadState(false);
                                listNotification.setIsRead(1);
                            }
                            ThreadUtils.execute(new androidx.profileinstaller.ReadReportTask(listNotification, 2));
                            // Click events are logged for types 2, 5 and 3 only, so a type 6 tap
                            // logs nothing here.
                            if (adapter.notifications.get(position).type == 2) {
                                ReportUtils.logEvent(null, "1", "button_click", "refer_push_history_video");
                            } else if (adapter.notifications.get(position).type == 5) {
                                ReportUtils.logEvent(null, "1", "button_click", "refer_push_history_youtube");
                            } else if (adapter.notifications.get(position).type == 3) {
                                ReportUtils.logEvent(null, "1", "button_click", "refer_push_history_lannetro");
                            }
                        }
                    };
                    this.itemView.setOnClickListener(onClickListener);
                    // Binding logs an "01" event for types 2, 5 and 3 under the same source tags
                    // as their click events.
                    if (notifications.get(position).type == 2) {
                        ReportUtils.logEvent(null, "1", "01", "refer_push_history_video");
                    } else if (notifications.get(position).type == 5) {
                        ReportUtils.logEvent(null, "1", "01", "refer_push_history_youtube");
                    } else if (notifications.get(position).type == 3) {
                        ReportUtils.logEvent(null, "1", "01", "refer_push_history_lannetro");
                    }
                }
            }
        }

        final NotificationListAdapter getAdapter() {
            return NotificationListAdapter.this;
        }
    }

    public final class SavedLoadViewHolder extends NotificationViewHolder {
        public final TextView savedLoadView;

        public SavedLoadViewHolder(@NonNull View view) {
            super(view);
            this.savedLoadView = (TextView) view.findViewById(R.id.saved_load);
        }

        @Override
        public final void bind(int position) {
            // The footer always shows the no-more-notifications text, whatever its position.
            this.savedLoadView.setText(activity.getResources().getString(R.string.no_more_notifications));
        }
    }

    /**
     * Prompt row shown for type -1; the click handler expects it to be the first row of the list.
     */
    public final class NotificationTurnOnViewHolder extends NotificationViewHolder implements View.OnClickListener {
        public NotificationTurnOnViewHolder(@NonNull View view) {
            super(view);
            view.findViewById(R.id.cl_turn_on_push_notification).setOnClickListener(this);
        }

        @Override
        public final void bind(int position) {
        }

        @Override
        public final void onClick(View view) {
            if (view.getId() == R.id.cl_turn_on_push_notification) {
                // System-level notifications are checked first: if they are off, the user is sent
                // to the app's notification settings and the in-app setting is left alone. The
                // in-app push setting is turned on only when the system allows notifications and
                // that setting is off.
                if (!NotificationUtils.areNotificationsEnabled(activity)) {
                    NotificationUtils.openAppNotificationSettings(fragment, activity);
                } else if (!PushSettings.isNotificationOn()) {
                    PushSettings.setNotificationOn(true);
                    // The prompt row is removed only if it is still the first row, and
                    // notifyDataSetChanged then rebinds the whole list; if both settings are
                    // already on, the tap only logs the event below.
                    if (notifications.get(0).type == -1) {
                        notifications.remove(0);
                        notifyDataSetChanged();
                    }
                }
                // The click event is logged on every tap of the prompt, whichever branch ran.
                ReportUtils.logEvent(null, null, "button_click", "refer_push_history_turn_on");
            }
        }
    }
}
