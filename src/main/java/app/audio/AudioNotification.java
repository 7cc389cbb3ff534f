/*
 * Shows and keeps current an ongoing audio-player notification built from a custom RemoteViews
 * layout, with next, play/pause and close buttons, the current article's title and a cover
 * picture. Button taps become broadcasts limited to this app's package, which ActionReceiver,
 * registered in the constructor, turns into calls on the bound AudioPlayer or into activity
 * launches. updateNotification rebuilds and re-posts the whole notification from playbackState and
 * lastState. subscribe runs it once and then again on each PlaybackEvent from the event bus, and
 * PlayerListener calls subscribe after automatic track changes and errors. dismiss cancels the
 * notification under the same id, clears the button-bitmap cache and ends the bus subscription.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;


import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.DimenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedList;
import java.util.List;

import app.listening.AudioPlayer;
import app.listening.PlaylistChangeListener;
import app.event.PlaybackEvent;

import app.util.PendingIntentFlags;
import com.fentedex.common.utils.ReceiverCompat;

public final class AudioNotification {
    public static final int DEFAULT_FLAGS = 0;

    public final NotificationManager notificationManager;
    public final ActionReceiver actionReceiver;
    public final PlayerListener playerListener;
    public final Context appContext;
    public final NotificationReceiverHelper notificationReceiverHelper;

    /**
     * Always true here; it feeds setColorized and also flips the black-or-white choice made for
     * tintColor in the constructor.
     */
    public final boolean colorized;
    public final int visibility;
    @DrawableRes
    public final int smallIconRes;
    public final int badgeIconType;
    /**
     * Tint for button states 1, 3 and 5, read from a colour resource in the constructor.
     */
    public final int accentColor;
    public final int priority;
    /**
     * Black or white, picked in the constructor to contrast with the system notification text;
     * used for the title text and for button states 0, 2, 4 and 6.
     */
    public final int tintColor;
    /**
     * Must equal the id of the channel made in create, since on API 26+ a notification posted to a
     * channel that does not exist is not shown.
     */
    public final String channelId;
    /**
     * Rendered button bitmaps keyed by the state code passed to getButtonBitmap, so each state is
     * drawn once until dismiss clears the cache.
     */
    public final SparseArray<Bitmap> bitmapCache;

    /**
     * Guards the single registration of actionReceiver made in the constructor.
     */
    public boolean receiverRegistered;
    public boolean ongoing;
    /**
     * True from the first subscribe until dismiss; it keeps a second bus subscription from being
     * made.
     */
    public boolean started;
    /** Set by the player service once it drives the notification; redraws follow its changes. */
    public boolean autoUpdate;
    /** Redraws the notification when the player's playlist changes. */
    public final PlaylistChangeListener playlistListener = this::updateNotification;
    /**
     * The playbackState seen at the previous redraw, starting at -1; PlayerListener overwrites it
     * with 2 or 6 just before a redraw, which changes the picture shown in state 3.
     */
    public int lastState;
    /**
     * State code that picks the buttons and their actions; it starts at Player.STATE_BUFFERING,
     * and the stop action sets it to 5, which stops updateNotification from posting.
     */
    public volatile int playbackState;

    /**
     * Set when a next action is passed on to the player; nothing in this class reads it.
     */
    public volatile boolean nextPending;

    public final DescriptionAdapter host;

    @Nullable
    public NotificationCallback notificationCallback;

    /**
     * Bus subscription made by subscribe and disposed by dismiss.
     */
    public LambdaSubscriber playerSubscription;
    /**
     * Bound player, null until set from outside; each use in this class checks for null first.
     */
    @Nullable
    public AudioPlayer player;

    /**
     * Creates the notification channel (API 26+) and the notification helper.
     */
    public static AudioNotification create(Context context, DescriptionAdapter host) {
        // On API 26+ the channel must exist before anything is posted to it; vibration is switched
        // off on the channel as well as on each notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("audio",
                    context.getString(com.tornetra.common.R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0L});
            manager.createNotificationChannel(channel);
        }
        return new AudioNotification(context, host);
    }

    public AudioNotification(Context context, DescriptionAdapter host) {
        // -1 marks that no redraw has happened yet.
        lastState = -1;
        bitmapCache = new SparseArray<>();
        notificationReceiverHelper = new NotificationReceiverHelper(this);
        appContext = context.getApplicationContext();
        channelId = "audio";
        this.host = host;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        playerListener = new PlayerListener();
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        ongoing = true;
        colorized = true;
        smallIconRes = R.drawable.group_2_copy_4;
        priority = NotificationCompat.PRIORITY_MAX;
        badgeIconType = NotificationCompat.BADGE_ICON_SMALL;
        visibility = NotificationCompat.VISIBILITY_PUBLIC;
        playbackState = Player.STATE_BUFFERING;

        // The actions sent by the notification's PendingIntents, plus the system broadcast sent
        // when audio output is about to fall back to the speaker, for example when headphones are
        // unplugged.
        filter.addAction("com.fentedex.news.exoplayer.play");
        filter.addAction("com.fentedex.news.exoplayer.stop");
        filter.addAction("com.fentedex.news.exoplayer.next");
        filter.addAction("com.fentedex.news.exoplayer.pause");
        filter.addAction("com.fentedex.news.exoplayer.load");
        filter.addAction("com.fentedex.news.enter.news.detail");
        filter.addAction("com.fentedex.news.exoplayer.error");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");

        if(!receiverRegistered){
            // Registered as not exported; the notification's own PendingIntents still reach it
            // because buildActionIntent sets this app's package on each Intent.
            ReceiverCompat.registerReceiver(appContext, actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // A throwaway default notification, built only to learn the platform's standard content
        // layout and, from it, the colour used for text.
        Notification invisibleNotification = new NotificationCompat
                .Builder(context, context.getString(com.tornetra.common.R.string.app_name)).build();
        RemoteViews notificationView = invisibleNotification.contentView;
        // When the compat builder leaves contentView unset, API 24+ can recover a platform builder
        // and have it make the default content view; on older versions the colour stays black.
        if (notificationView == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Notification.Builder builder = Notification.Builder.recoverBuilder(context, invisibleNotification);
                notificationView = builder.createContentView();
            }
        }
        int textColor = Color.BLACK;
        if (notificationView != null) {
            int layoutId = notificationView.getLayoutId();
            ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                    .inflate(layoutId, null, false);
            // Prefers the layout's title view. Otherwise the view tree is walked breadth-first
            // with a queue, and the last TextView met whose colour is not pure white sets the
            // colour, or 0 when there is none.
            if (contentView.findViewById(android.R.id.title) != null) {
                textColor = ((TextView) contentView.findViewById(android.R.id.title)).getCurrentTextColor();
            } else {
                textColor = 0;
                LinkedList<ViewGroup> linkedList = new LinkedList<>();
                linkedList.add(contentView);
                while (linkedList.size() > 0) {
                    ViewGroup groups = linkedList.getFirst();
                    for (int i = 0; i < groups.getChildCount(); i++) {
                        if (groups.getChildAt(i) instanceof ViewGroup) {
                            linkedList.add((ViewGroup) groups.getChildAt(i));
                        } else if (groups.getChildAt(i) instanceof TextView
                                && ((TextView) groups.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                            textColor = ((TextView) groups.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                    linkedList.remove(groups);
                }
            }
        }
        // Forces full alpha so the distance test below sees an opaque colour; a 0 left by the
        // search becomes opaque black.
        textColor |= 0xff << 24;
        // Icons are black when the system text colour is close to black, white otherwise
        double colorDistance = Math.sqrt(
                (Color.red(Color.BLACK) - Color.red(textColor)) *
                        (Color.red(Color.BLACK) - Color.red(textColor)) +
                        (Color.green(Color.BLACK) - Color.green(textColor)) *
                                (Color.green(Color.BLACK) - Color.green(textColor)) +
                        (Color.blue(Color.BLACK) - Color.blue(textColor)) *
                                (Color.blue(Color.BLACK) - Color.blue(textColor)));
        // Example: text 0xFF202020 lies about 55 from black, under 180, so with colorized true the
        // tint is black; white text 0xFFFFFFFF lies about 442 away and gives white.
        tintColor = (colorDistance < 180) == colorized ? Color.BLACK : Color.WHITE;
        accentColor = ContextCompat.getColor(context, R.color.notification_audio_tint_color);
    }

    /**
     * Makes a broadcast PendingIntent for one of the registered actions, limited to this app's
     * package. Each uses request code 0, so they are told apart by action alone.
     * FLAG_UPDATE_CURRENT lets each rebuild replace the extras, which keeps NEWS_ID on the content
     * intent tied to the article now playing; NEWS_ID is null while no player is bound.
     */
    public final PendingIntent buildActionIntent(Context context, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if ("com.fentedex.news.enter.news.detail".equals(action)) {
            String newsId = player == null ? null : player.getCurrentArticleId();
            intent.putExtra("NEWS_ID", newsId);
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Returns the 20 dp button bitmap for a state code, drawing it from a vector and caching it on
     * first use. The switch relies on fall-through: 0 and 1 are play, 2 and 3 are pause, 4 and 5
     * are next, 6 is close. Codes 0, 2, 4 and 6 take tintColor, and 1, 3 and 5 take accentColor.
     * Any other code gives null and is not cached.
     */
    public final Bitmap getButtonBitmap(int state) {
        Bitmap buttonBitmap = bitmapCache.get(state, null);
        if (buttonBitmap != null) {
            return buttonBitmap;
        }
        @DrawableRes int drawableId = R.drawable.svg_audio_player_normal_next;
        int buttonTintColor = accentColor;
        switch (state) {
            case 0:
                buttonTintColor = tintColor;
            case 1:
                drawableId = R.drawable.svg_audio_player_normal_play;
                break;
            case 2:
                buttonTintColor = tintColor;
            case 3:
                drawableId = R.drawable.svg_audio_player_normal_pause;
                break;
            case 4:
                buttonTintColor = tintColor;
                break;
            case 5:
                break;
            case 6:
                drawableId = R.drawable.svg_audio_player_close;
                buttonTintColor = tintColor;
                break;
            default:
                drawableId = -1;
                buttonTintColor = 0;
        }

        if (drawableId == -1) {
            return null;
        }

        try {
            buttonBitmap = Bitmap.createBitmap(DimenUtils.dpToPx(20, appContext),
                    DimenUtils.dpToPx(20, appContext), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(buttonBitmap);
            VectorDrawableCompat drawable = VectorDrawableCompat.create(appContext.getResources(), drawableId, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            // Redraws the icon through an SRC_IN colour filter, which keeps the icon's alpha shape
            // and gives every visible pixel the tint colour.
            if (buttonTintColor != 0) {
                Bitmap tintedButtonBitmap = null;
                if (buttonBitmap != null) {
                    tintedButtonBitmap = Bitmap.createBitmap(buttonBitmap.getWidth(), buttonBitmap.getHeight(),
                            buttonBitmap.getConfig());
                    Canvas canvas1 = new Canvas(tintedButtonBitmap);
                    Paint paint = new Paint();
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(buttonTintColor, PorterDuff.Mode.SRC_IN);
                    paint.setColorFilter(filter);
                    canvas1.drawBitmap(buttonBitmap, 0, 0, paint);
                }
                buttonBitmap = tintedButtonBitmap;
            }
            bitmapCache.put(state, buttonBitmap);
        } catch (Exception e) {
            // When drawing throws, the state stays uncached, so the next call tries again; the
            // bitmap returned this time may be null or untinted.
            e.printStackTrace();
        }
        return buttonBitmap;
    }

    /**
     * Redraws now, and on the first call only, subscribes to PlaybackEvent on the shared event
     * bus; events are handled on the main thread, and each one triggers another redraw. A later
     * call before dismiss only redraws.
     */
    public final void subscribe() {
        updateNotification();

        if (!started) {
            playerSubscription = (LambdaSubscriber) RxEventBus.Holder.INSTANCE.toFlowable(PlaybackEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> updateNotification());
            started = true;
        }
    }

    /**
     * Cancels the notification under the id that updateNotification posts with. If subscribe has
     * run since the last dismiss, it also clears the cached buttons and disposes the bus
     * subscription, so the next subscribe starts fresh. Errors are logged, not thrown.
     */
    public final void dismiss() {
        try {
            notificationManager.cancel(93166550);
            if (started) {
                started = false;
                bitmapCache.clear();
                RxEventBus.dispose(playerSubscription);
            }
        } catch (Exception e) {
            Log.e("d", e.getMessage());
        }
    }

    /**
     * Rebuilds the whole notification on each call and posts it under a fixed id, so each post
     * replaces the one before.
     */
    public final void updateNotification() {

        String action = "com.fentedex.news.exoplayer.load";
        int icon;
        int key = 93166550;
        RemoteViews contentView = new RemoteViews(appContext.getPackageName(),
                R.layout.layout_notification_custorm);
        // 设置字体颜色
        contentView.setTextColor(R.id.notification_audio_player_summary_view, tintColor);
        // 设置新闻标题
        contentView.setTextViewText(R.id.notification_audio_player_summary_view, getTitle());
        // Picks the middle button's picture (a getButtonBitmap state code) and its broadcast.
        // States -1, 1, 4, 5 and 6 give the play action with picture 0, and state 0 gives pause
        // with picture 2. State 3 right after state 0 gives picture 3 with the load action;
        // otherwise state 3 falls through to state 2's picture 1, also with load. Any other value
        // gives picture 0 with the error action.
        switch (playbackState) {
            case -1:
            case 1:
            case 4:
            case 5:
            case 6:
                action = "com.fentedex.news.exoplayer.play";
                icon = 0;
                break;
            case 0:
                action = "com.fentedex.news.exoplayer.pause";
                icon = 2;
                break;
            case 3:
                if (lastState == 0) {
                    icon = 3;
                    break;
                }
            case 2:
                icon = 1;
                break;
            default:
                icon = 0;
                action = "com.fentedex.news.exoplayer.error";
                break;
        }

        // 播放下一个
        contentView.setImageViewBitmap(R.id.notification_audio_player_next_view,
                getButtonBitmap(playbackState == 3 ? 5 : 4));
        // The next button takes accentColor in state 3 and tintColor in every other state; the
        // close button always takes tintColor.
        contentView.setOnClickPendingIntent(R.id.notification_audio_player_next_view,
                buildActionIntent(appContext, "com.fentedex.news.exoplayer.next"));
        // 播放暂停
        contentView.setImageViewBitmap(R.id.notification_audio_player_play_view, getButtonBitmap(icon));
        contentView.setOnClickPendingIntent(R.id.notification_audio_player_play_view, buildActionIntent(appContext, action));
        // 关闭
        contentView.setImageViewBitmap(R.id.notification_audio_player_close_view, getButtonBitmap(6));
        contentView.setOnClickPendingIntent(R.id.notification_audio_player_close_view,
                buildActionIntent(appContext, "com.fentedex.news.exoplayer.stop"));
        // Saved after the switch, so the next redraw can tell state 3 following state 0 from any
        // other arrival at state 3.
        lastState = playbackState;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
        // setOnlyAlertOnce and the single-zero vibration pattern keep the frequent re-posts
        // silent, and setOngoing(true) stops the user swiping the notification away.
        builder.setBadgeIconType(badgeIconType)
                .setOngoing(ongoing)
                .setColor(0)
                .setColorized(colorized)
                .setSmallIcon(smallIconRes)
                .setVisibility(visibility)
                .setPriority(priority)
                .setDefaults(0)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setContent(contentView)
                .setVibrate(new long[]{0L})
                .setShowWhen(false)
                .setUsesChronometer(false)
                .setContentIntent(buildActionIntent(appContext, "com.fentedex.news.enter.news.detail"));
        Notification notification = builder.build();
        //默认图片
        contentView.setImageViewResource(R.id.notification_audio_player_cover_view, R.drawable.notification_ic_default);
        // The default cover is set first. When the current article has a picture URL, Glide loads
        // it scaled and center-cropped to 64 dp and hands the result to a CoverTarget holding this
        // same RemoteViews and notification.
        String imageUrl = getImgUrl();
        if (!TextUtils.isEmpty(imageUrl)){
            //设置图片
            Glide.with(appContext)
                    .asBitmap()
                    .apply(new RequestOptions()
                            .override(DimenUtils.dpToPx(64, appContext))
                            .centerCrop())
                    .load(imageUrl)
                    .into(new CoverTarget(AudioNotification.this, contentView, appContext, notification));
        }
        // Only the stop action sets state 5, so redraws that arrive after stop do not post the
        // notification again.
        if (notificationManager != null && playbackState != 5) {
            notificationManager.notify(key, notification);
        }
    }

    /**
     * Finds the current article through the player service. The index of the current item in the
     * service's static player picks a media source from the bound player's playlist, and that
     * source's tag is read as a ListArticle. Returns the first picture URL, or an empty string
     * when there is no player, the index is out of range or there are no pictures.
     */
    private String getImgUrl(){
        String imageUrl = "";
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = AudioPlayerService.LocalBinder.player;
        if (exoPlayer != null) {
            int index = exoPlayer.getCurrentMediaItemIndex();
            if (index >= 0) {
                AudioPlayerService.LocalBinder localBinder =
                        (AudioPlayerService.LocalBinder) player;
                if (localBinder != null && index < localBinder.playlist.getSize()) {
                    MediaItem.LocalConfiguration holder = localBinder.playlist.getMediaSource(index).getMediaItem().localConfiguration;
                    if (holder != null) {
                        ListArticle listArticle = (ListArticle) holder.tag;
                        if (listArticle != null && listArticle.imgUrls != null && listArticle.imgUrls.size() > 0){
                            imageUrl = listArticle.imgUrls.get(0);
                        }
                    }
                }
            }
        }
        return imageUrl;
    }

    /**
     * Same lookup as getImgUrl, returning the article's title, or an empty string when a step
     * finds nothing.
     */
    private String getTitle() {
        String title = "";
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = AudioPlayerService.LocalBinder.player;
        if (exoPlayer != null) {
            int index = exoPlayer.getCurrentMediaItemIndex();
            if (index >= 0) {
                AudioPlayerService.LocalBinder localBinder =
                        (AudioPlayerService.LocalBinder) player;
                if (localBinder != null && index < localBinder.playlist.getSize()) {
                    MediaItem.LocalConfiguration holder = localBinder.playlist.getMediaSource(index).getMediaItem().localConfiguration;
                    if (holder != null) {
                        ListArticle listArticle = (ListArticle) holder.tag;
                        if (listArticle != null) {
                            title = listArticle.title;
                        }
                    }
                }
            }
        }
        return title;
    }



    public interface DescriptionAdapter {
    }

    public interface NotificationCallback {

    }

    /**
     * Turns the notification's broadcasts, and the noisy-audio broadcast, into player calls or
     * activity launches.
     */
    public final class ActionReceiver extends BroadcastReceiver {

        /**
         * Time of the last accepted action; it starts at 0, so the first action always passes.
         */
        public long lastReceiveTime;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignore actions that arrive within 300 ms of the previous one
            if ((System.currentTimeMillis() - lastReceiveTime) < 300) {
                return;
            }
            // Only accepted actions move the window: with taps at 0, 200 and 400 ms, the 200 ms
            // tap is dropped and the 400 ms tap passes, being 400 ms after the last accepted one.
            lastReceiveTime = System.currentTimeMillis();
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.fentedex.news.exoplayer.play":
                        // Play, pause and the noisy-audio broadcast are ignored while
                        // playbackState is Player.STATE_BUFFERING, Player.STATE_READY or 6; next
                        // is ignored only in the first two.
                        if (player != null && playbackState != Player.STATE_BUFFERING &&
                                playbackState != Player.STATE_READY &&
                                playbackState != 6) {
                            player.play();
                        }
                        break;
                    case "com.fentedex.news.exoplayer.next":
                        if (player != null && playbackState != Player.STATE_BUFFERING &&
                                playbackState != Player.STATE_READY) {
                            nextPending = true;
                            player.next();
                        }
                        break;
                    case "com.fentedex.news.exoplayer.stop":
                        // Setting 5 before dismiss keeps later redraws from posting again; the
                        // connector releases the player and unbinds from the service.
                        playbackState = 5;
                        PlaybackConnector.getInstance().disconnect();
                        dismiss();
                        break;
                    case "com.fentedex.news.exoplayer.pause":
                        if (player != null && playbackState != Player.STATE_BUFFERING &&
                                playbackState != Player.STATE_READY &&
                                playbackState != 6) {
                            player.pause();
                        }
                        break;
                    case "android.media.AUDIO_BECOMING_NOISY":
                        if (player != null && playbackState != Player.STATE_BUFFERING &&
                                playbackState != Player.STATE_READY &&
                                playbackState != 6) {
                            player.pause();
                        }
                        break;
                    case "com.fentedex.news.enter.news.detail":
                        // NEWS_ID comes from the content intent built by buildActionIntent;
                        // without it nothing opens.
                        String newsId = intent.getStringExtra("NEWS_ID");
                        if (TextUtils.isEmpty(newsId)) {
                            return;
                        }
                        // When the playlist has a next item, the podcast detail screen opens for
                        // this id. Otherwise the main screen opens through an article deep link,
                        // with the playlist saved under its name and that name passed along as an
                        // extra.
                        if (player != null && player.hasNext()) {
                            if (context != null && newsId != null) {
                                Intent podcastIntent = new Intent(context, PodcastDetailActivity.class);
                                podcastIntent.putExtra("id", newsId);
                                podcastIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                // NEW_TASK is required because a receiver's context is not an
                                // activity.
                                podcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(podcastIntent);
                            }
                            return;
                        } else {
                            Intent intent1 = new Intent(context, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setData(Uri.parse("morebuzz://news_article_detail?id=" + newsId));
                            if (player != null) {
                                PlayListStore.getInstance().savePlayList(player.getPlayListName(), player.getPlaylistItems());
                                Bundle bundle = new Bundle();
                                bundle.putString("play_list_name", player.getPlayListName());
                                intent1.putExtras(bundle);
                            }
                            context.startActivity(intent1);
                            try {
                                // Asks the system to close the notification shade; the platform
                                // can refuse this broadcast, so any exception is ignored.
                                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                            } catch (Exception e) {
                                // skip
                            }
                        }
                        break;
                    case "com.fentedex.news.exoplayer.error":
                        // Recovers from an error by preparing again and resuming at the current
                        // article's position in the playlist, or at the first item when the
                        // article is not found. For example, with items a, b, c and current id b,
                        // playback resumes at index 1.
                        if (player != null) {
                            player.prepare();
                            String articleId = player.getCurrentArticleId();
                            List<ListArticle> articles = player.getPlaylistItems();
                            int index = -1;
                            for (int i = 0, size = articles.size(); i < size; i++) {
                                ListArticle article = articles.get(i);
                                if (null != article && TextUtils.equals(articleId, article.id)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index == -1) {
                                index = 0;
                            }
                            player.seekTo(index);
                            player.play();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Turns two player callbacks into redraws; the other callbacks do nothing.
     */
    public final class PlayerListener implements Player.Listener {
        @Override
        public final void onPositionDiscontinuity(int reason) {
            switch (reason) {
                // On an automatic move to the next item, lastState 2 makes the redraw it triggers
                // show picture 1 rather than 3 if playbackState is 3.
                case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                    lastState = 2;
                    subscribe();
                    break;
            }
        }

        @Override
        public final void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
            // lastState 6 likewise makes the triggered redraw show picture 1 when playbackState is
            // 3.
            lastState = 6;
            subscribe();
        }

        @Override
        public void onEvents(Player player, Player.Events events) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {

        }

        public void onStaticMetadataChanged(List metadataList) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        public void onSeekProcessed() {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Player.TimelineChangeReason int reason) {

        }

        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }
    }


}
