/*
 * Full-screen comments page for one article, opened through launch with the article and a flag for
 * opening the comment input. onCreate reads both extras, adds an OriginalCommentsFragment to the
 * container only when one isn't already there, and wires up the bottom comment bar. The bar
 * follows OriginalCommentLoadResult events on the shared event bus, shown on success and hidden
 * otherwise, and the subscription is released in onDestroy. Tapping the bar opens a
 * CommentInputDialogFragment for the article when its topic id is set.
 */
package com.fentedex.news.newsdetail.original;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.CommentInputDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.OriginalCommentLoadResult;
import com.fentedex.news.fcm.DispatchRunnable;
import com.galviza.news.more.ke.R;

import io.reactivex.internal.subscribers.LambdaSubscriber;

public class OriginalCommentPageActivity extends NewsBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public View commentButton;
    public ListArticle article;
    public boolean showInput;
    public LambdaSubscriber loadSubscription;

    /**
     * Passes the article and the input flag as the extras that onCreate reads back; the page
     * slides in from the bottom.
     */
    public static void launch(Activity activity, ListArticle article, boolean showInput) {
        Intent intent = new Intent(activity, OriginalCommentPageActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("show_input", showInput);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out-to-bottom exit pairs with the entry animation
        // set in launch.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from forcing portrait orientation is printed and ignored, so the page
        // still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_comments_original_news);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置透明状态栏
            ActivityUtils.setTransparentStatusBar(this);
            // 设置状态栏字体颜色模式
            ActivityUtils.setDarkStatusBar(this);
        }
        article = getIntent().getParcelableExtra("article");
        showInput = getIntent().getBooleanExtra("show_input", false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when the container is empty; the article must be present here because its topic id
        // is read.
        OriginalCommentsFragment commentsFragment = (OriginalCommentsFragment) fragmentManager.findFragmentById(R.id.fl_container);
        if (commentsFragment == null) {
            commentsFragment = new OriginalCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("post_id", article.topicId);
            bundle.putParcelable("article", article);
            bundle.putString("TAG", "TAG_ARTICLE");
            commentsFragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.fl_container, commentsFragment)
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                            R.anim.slide_in_right, R.anim.slide_out_right)
                    .commitAllowingStateLoss();
        }

        commentButton = findViewById(R.id.ll_comment);
        commentButton.setOnClickListener(this);

        if (showInput) {
            // When the page is opened with the input flag, this posts a DispatchRunnable with code
            // 1 to the main thread one second later.
            ThreadUtils.postToMainDelayed(new DispatchRunnable(this, 1), 1000L);
        }

        loadSubscription = (LambdaSubscriber) RxEventBus.Holder.INSTANCE.observeEvents(OriginalCommentLoadResult.class).subscribe(observer -> commentButton.setVisibility(observer.success ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxEventBus.unsubscribe(loadSubscription);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_comment) {
            // Without an article or a topic id the tap does nothing.
            if (article != null && article.topicId != null) {
                CommentInputDialogFragment.newInstance(article).show(getSupportFragmentManager(), "TAG_ARTICLE");
            }
        }
    }
}
