/*
 * An optional-update dialog that lists the lines of an update description in a RecyclerView. The
 * constructor copies the lines. onCreate inflates dialog_update_version, sends a report, and binds
 * the list with an 8dp gap under each row except the last. It then attaches click listeners to the
 * do-not-ask, skip and try-now views when the layout has them. Back presses and outside touches
 * cannot cancel the dialog, so it is left through those views. dismiss has no effect once the
 * owning activity is finishing or destroyed, and show makes the window background transparent.
 */
package com.fentedex.news.update;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.activity.MuteClickListener;
import com.fentedex.news.adapter.ActionClickListener;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.DimenUtils;
import playlist.ClickActionListener;

import java.util.ArrayList;
import java.util.List;

public class UpgradeVersionDialog extends AlertDialog {
    public final Activity activity;
    /**
     * Holds a copy of the lines passed in, so later changes to the caller's list do not reach the
     * dialog.
     */
    public final ArrayList<String> descriptions = new ArrayList<>();

    public UpgradeVersionDialog(@NonNull Activity context, List<String> descriptions) {
        super(context);
        this.activity = context;
        this.descriptions.addAll(descriptions);
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed only while the activity is still alive; otherwise this call
        // returns with no effect.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    /**
     * UpdateConstants sets this before show; nothing in this class reads it.
     */
    public UpgradeDialogListener listener;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Declares no methods; it only gives the listener field its type.
     */
    public interface UpgradeDialogListener {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);

        // Sends one report per creation, with type "01" and referrer app_upgrade_dialog, before
        // any views are set up.
        Report.Builder builder = new Report.Builder();
        builder.type = "01";
        builder.referrer = "app_upgrade_dialog";
        ReportUtils.submitReport(new Report(builder));

        RecyclerView mUpgradeRecyclerView = findViewById(R.id.rl_new_description);
        // Each view lookup is null-checked, so a layout missing one of these views skips that step
        // instead of failing.
        if (mUpgradeRecyclerView != null) {
            mUpgradeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);

                    RecyclerView.Adapter adapter = parent.getAdapter();

                    // Every row except the last gets 8dp below it: with three rows, positions 0
                    // and 1 get the gap and position 2 does not.
                    if (adapter != null && position != adapter.getItemCount() - 1) { // 判断是不是最后一个
                        outRect.bottom = DimenUtils.dpToPx(8, getContext());
                    }
                }
            });
            mUpgradeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            mUpgradeRecyclerView.setAdapter(new UpgradeVersionAdapter(getContext(),descriptions));
        }
        View doNotAskAgainTextView = findViewById(R.id.tv_do_not_ask_again);
        if (doNotAskAgainTextView != null) {
            doNotAskAgainTextView.setOnClickListener(new MuteClickListener(this, 4));
        }

        View mSkipTextView = findViewById(R.id.tv_skip);
        if (mSkipTextView != null) {
            mSkipTextView.setOnClickListener(new ClickActionListener(this, 2));
        }
        View mTryNowTextView = findViewById(R.id.rl_try_now);
        if (mTryNowTextView != null) {
            mTryNowTextView.setOnClickListener(new ActionClickListener(this, 4));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        // The background is set after super.show, once the dialog has built its window; getWindow
        // can still return null, so it is checked.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public static final class UpgradeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;

        public UpgradeViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.tv_update_tips);
        }
    }

    /**
     * Keeps its own copy of the lines and inflates one layout_item_upgrade_verion row per line.
     */
    public static final class UpgradeVersionAdapter extends RecyclerView.Adapter<UpgradeViewHolder> {
        public final ArrayList<String> descriptions = new ArrayList<>();
        public final Context context;

        public UpgradeVersionAdapter(Context context,ArrayList<String> descriptions) {
            this.context = context;
            this.descriptions.addAll(descriptions);
        }

        @Override
        public void onBindViewHolder(@NonNull UpgradeViewHolder holder, int position) {
            // Skips negative positions; any valid position indexes the copied list directly.
            if (position >= 0) {
                holder.descriptionView.setText(descriptions.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return descriptions.size();
        }

        @NonNull
        @Override
        public UpgradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UpgradeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_upgrade_verion,parent,false));
        }
    }
}
