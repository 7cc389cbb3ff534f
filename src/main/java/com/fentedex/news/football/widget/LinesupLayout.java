/*
 * Lays out one team's starting players as child views placed by percentage coordinates from a
 * LinesupAdapter. setAdapter, setTeamName and onChange each rebuild every child through
 * refreshLineup. The side attribute picks the team label corner and mirrors player coordinates for
 * a non-home side. onMeasure fixes the height to the width divided by a constant.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.math.MathUtils;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.football.data.LinesupBean;
import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

import lineup.LinesupAdapter;

public class LinesupLayout extends ConstraintLayout {

    /**
     * Values of side; side is read from index 0 of the styleable and defaults to HOME, which is
     * also kept when built from code alone.
     */
    public static final int HOME = 0;
    public static final int AWAY = 1;


    public String teamName = "";

    public int side = 0;

    public LinesupLayout(Context context) {
        super(context);
    }

    public LinesupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LinesupLayout);
        side = a.getInt(0, HOME);
        a.recycle();
    }

    public LinesupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LinesupLayout);
        side = a.getInt(0, HOME);
        a.recycle();
    }

    /**
     * Constraining all four edges to the parent lets the biases place the view proportionally: 0
     * is the start or top edge, 1 the end or bottom edge.
     */
    public static ConstraintLayout.LayoutParams createLayoutParams(float x, float y) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.verticalBias = y;
        params.horizontalBias = x;
        return params;
    }

    public LinesupAdapter adapter;

    public void setAdapter(LinesupAdapter adapter) {
        this.adapter = adapter;
        refreshLineup();
    }

    public void setTeamName(String name) {
        this.teamName = name;
        refreshLineup();
    }

    /**
     * Without an adapter this does nothing; otherwise it removes all children first, so repeated
     * calls never duplicate the label or players.
     */
    public void refreshLineup() {
        if (adapter == null)
            return;

        removeAllViews();
        TextView teamName = new TextView(getContext());
        teamName.setText(this.teamName);
        teamName.setTextSize(9);
        teamName.setTextColor(Color.parseColor("#86f1d1"));
        // The team label sits near the top-left for HOME and near the bottom-left for any other
        // side.
        if (side == HOME) {
            addView(teamName, createLayoutParams(0.02f, 0.02f));
        } else {
            addView(teamName, createLayoutParams(0.02f, 0.98f));
        }

        // Null items are treated as an empty list, leaving only the label.
        for (int i = 0; i < (adapter.items != null ? adapter.items.size() : 0); i++) {

            // Each item must be both a LinesupAdapter.Point and a StartBean, or the casts here and
            // below throw ClassCastException.
            LinesupAdapter.Point slot = (LinesupAdapter.Point) adapter.items.get(i);

            float x, y;
            if (side == HOME) {
                // Coordinates stay in percent until divided by 100 below; a home slot at x=50,
                // y=40 gives x=0.5 and y=40*1.25-7.5=42.5, bias 0.425, while a mirrored slot gives
                // y=(100-40)*1.25-7.5=67.5, bias 0.675.
                x = MathUtils.clamp(slot.getX(), 0.1f, 100f) / 100.f;
                y = MathUtils.clamp(slot.getY() * 1.25f - 7.5f, 0.1f, 100f);
            } else {
                x = MathUtils.clamp(100 - slot.getX(), 0.1f, 100f) / 100.f;
                y = MathUtils.clamp((100 - slot.getY()) * 1.25f - 7.5f, 0.1f, 100f);
            }

            ConstraintLayout.LayoutParams params = createLayoutParams(x, y / 100);
            LinesupBean.TeamBean.StartBean bean = (LinesupBean.TeamBean.StartBean) slot;
            // Inflated with no parent; the layout params come from addView below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_linesup, null);
            ImageView logo = (ImageView) itemView.findViewById(R.id.logo);
            ImageLoader.loadImage(logo.getContext(), bean.getLogo(), logo, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            TextView name = (TextView) itemView.findViewById(R.id.name);
            TextView shirtNumber = (TextView) itemView.findViewById(R.id.shirtNuber);
            name.setText(bean.getName());
            shirtNumber.setText(bean.getShirtNumber());
            addView(itemView, params);
        }
    }

    public void onChange() {
        refreshLineup();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        float wh = 1.170068f;
        // A width of 1080 gives 1080 / 1.170068 = 923.02, truncated to a height of 923, and both
        // sizes are then forced exactly.
        int height = (int) (width / wh);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
