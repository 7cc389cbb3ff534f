/*
 * Title-and-author header for an article. After inflating its layout, the panel sizes the title
 * from the user's font preference. bindData fills in the title, the publisher's avatar, name and
 * post time, and, for "NewsSource" publishers with an id, a follow button. That button stays in
 * sync with follow changes made elsewhere through an event-bus subscription, which lasts until the
 * given activity is destroyed.
 */
package com.fentedex.news.newsdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.follow.homepage.ArticleAuthorActivity;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.galviza.news.more.ke.R;

import app.model.event.FollowLabelEvent;
import app.util.TimeFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

// 资讯模板  标题和作者
public class TitleAuthorPanel extends LinearLayout {

    // 标题 和 作者
    public TextView titleView;
    public HeaderImageView authorLogo;
    public FollowButton followButton;
    public TextView authorNameView;
    public TextView postTimeView;
    public LinearLayout authorContainer;

    // 字体
    public static final int[] FONT_SIZES = new int[]{25, 27, 29, 30, 32, 34, 36, 38, 40, 42, 45, 50};

    public TitleAuthorPanel(Context context) {
        super(context);
        initView(context);
    }

    public TitleAuthorPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleAuthorPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //   初始化
    public final void initView(Context context) {
        View root = View.inflate(context, R.layout.layout_title_and_author_item, this);
        // 文本数据 logo 展示的数据
        titleView = (TextView) root.findViewById(R.id.tv_article_title); // 标题
        authorLogo = (HeaderImageView) root.findViewById(R.id.iv_author_logo); // logo
        followButton = (FollowButton) root.findViewById(R.id.btn_follow); //关注按钮
        authorNameView = (TextView) root.findViewById(R.id.tv_author_name); //作者名字
        postTimeView = (TextView) root.findViewById(R.id.tv_post_time); // 发布时间
        authorContainer = (LinearLayout) root.findViewById(R.id.ll_author_container);
        // 更新字体大小
        updateTextFontSize();
    }


    // 数据 绑定
    public void bindData(FragmentActivity android, @NonNull ListArticle piece, boolean showLargeTitle) {

        // Made visible again on every bind, because updateData hides the panel when it gets null.
        this.setVisibility(View.VISIBLE);
        // 模式
        if (showLargeTitle && piece != null && piece.originalMode == 1) {
            titleView.setTextSize(22);
            authorContainer.setVisibility(View.GONE);
        }

        // 标题
        titleView.setText(piece.title);

        // 资讯发布者
        final ArticleSource publisher = piece.publisher;
        if (publisher != null) {
            authorLogo.setPublisher(publisher);

            // 有logo图片地址 加载
            if (!TextUtils.isEmpty(publisher.logo)) {
                ImageLoader.loadImageWithPlaceholders(authorLogo.getContext(), publisher.logo, authorLogo, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            } else if (!TextUtils.isEmpty(publisher.name)) {
                String letter = publisher.name.substring(0, 1);
                Bitmap bitmap = ImageLoader.createLetterAvatar(authorLogo.getContext(), letter);
                authorLogo.setImageBitmap(bitmap);
            } else {
                authorLogo.setVisibility(GONE);
            }

            // An empty name leaves the view's existing text unchanged.
            if (!TextUtils.isEmpty(publisher.name)) {
                authorNameView.setText(publisher.name);
            }

            postTimeView.setText(TimeFormatter.formatTimeAgoOrDate(piece.postTime));

            // 关注
            if (publisher.authorId != null) {
                if ("NewsSource".equals(publisher.type)) {
                    followButton.setVisibility(VISIBLE);
                    // 关注
                    followButton.setFollowListener(button -> {
                        FollowLabelData labelData = new FollowLabelData();
                        labelData.setFollowed(publisher.isFollow);
                        labelData.setId(publisher.authorId);
                        labelData.setName(publisher.name);
                        labelData.setFollowType(publisher.type);
                        // 上报
                        Report.Builder build = new Report.Builder();
                        build.docId = publisher.authorId;
                        build.clickMode = "button_click";
                        build.sourceType = publisher.type;
                        build.clickFrom = "article_detail_follow";
                        build.docType = "2";
                        Report report = new Report(build);
                        ReportUtils.submitReport(report);

                        FollowManager.getInstance().requestFollow(labelData, new FollowManager.FollowCallback() {
                            @Override
                            public void onResult(boolean isFollowed) {
                                // The button shows the follow state returned by FollowManager.
                                button.setFollowed(isFollowed);
                            }

                            @Override
                            public void onError() {
                                labelData.setFollowed(labelData.isFollowed());
                            }
                        });
                    });
                    // Initial button state comes from the article's publisher.
                    followButton.setFollowed(piece.publisher.isFollow);
                    // 注册事件 关注
                    Flowable<FollowLabelEvent> observable = RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class);
                    Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                        if (TextUtils.equals(publisher.authorId, event.labelData.id)) {
                            piece.publisher.isFollow = event.labelData.isFollowed();
                            followButton.setFollowed(event.labelData.isFollowed());
                        }
                    });
                    // The subscription is disposed when the activity is destroyed. Each bindData
                    // call adds its own subscription and observer.
                    android.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(@androidx.annotation.NonNull LifecycleOwner owner) {
                            disposable.dispose();
                        }
                    });
                }
                // 监听， 作者详情
                authorContainer.setOnClickListener(v -> {
                    String id = publisher.authorId;
                    ArticleAuthorActivity.start(android, id);
                });
            } else {
                // 没有作者 不可点击
                authorContainer.setClickable(false);
            }
        }
    }

    /**
     * Only a null article changes anything: it hides the panel.
     */
    public void updateData(ListArticle piece) {
        if (piece == null) {
            this.setVisibility(View.GONE);
        }
    }

    // 更新 字体大小
    public void updateTextFontSize() {
        // Defaults to index 1, which is 27 sp. A 22 sp title set by bindData stays until this is
        // called again.
        int fontIndex = PreferenceUtils.getAppPrefs().getInt("font_size", 1);
        titleView.setTextSize(FONT_SIZES[fontIndex]);
    }
}
