/*
 * A three-way gender picker built from three GenderCircleView circles, each with its own check
 * icon. Tapping a circle clears the other two, selects it, shows only its icon and reports its
 * code through onUserSelected. notifySelectedStatus applies the same look from code, without
 * setting selectedByUser or calling the listener.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galviza.news.more.ke.R;

public class GenderGroup extends ConstraintLayout {

    /** Told the gender the user picks: 0 none, 1 male, 2 female. */
    public interface OnGenderChangeListener {
        void saveGender(int gender);
    }
    /**
     * Each icon is shown only for the selected circle; all of them start hidden.
     */
    public ImageView maleIcon;
    public ImageView femaleIcon;
    public ImageView noneIcon;
    public GenderCircleView maleCircle;
    public GenderCircleView femaleCircle;
    public GenderCircleView noneCircle;
    public GenderGroup.OnGenderChangeListener selectListener;
    /** Set once the user has tapped a circle. */
    public boolean selectedByUser;

    public boolean defaultSelected = true;

    public GenderGroup(Context context) {
        super(context);
    }

    public GenderGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Inflates into this group once its XML children are in place; the findViewById calls
        // below depend on that inflated layout.
        inflate(getContext(), R.layout.layout_gender_group, this);
        maleIcon = findViewById(R.id.iv_gender_male);
        femaleIcon = findViewById(R.id.iv_gender_female);
        noneIcon = findViewById(R.id.iv_gender_none);
        maleCircle = findViewById(R.id.gender_male_circle_view);
        femaleCircle = findViewById(R.id.gender_female_circle_view);
        noneCircle = findViewById(R.id.gender_none_circle_view);
        maleIcon.setVisibility(GONE);
        femaleIcon.setVisibility(GONE);
        noneIcon.setVisibility(GONE);

        // The other circles are cleared before the tapped one is selected, and each init replaces
        // that circle's background.
        maleCircle.setSelectListener(() -> {
            femaleCircle.init(false);
            noneCircle.init(false);
            maleCircle.init(true);
            maleIcon.setVisibility(VISIBLE);
            femaleIcon.setVisibility(GONE);
            noneIcon.setVisibility(GONE);
            onUserSelected(1);
        });
        femaleCircle.setSelectListener(() -> {
            maleCircle.init(false);
            noneCircle.init(false);
            femaleCircle.init(true);
            maleIcon.setVisibility(GONE);
            femaleIcon.setVisibility(VISIBLE);
            noneIcon.setVisibility(GONE);
            onUserSelected(2);
        });
        noneCircle.setSelectListener(() -> {
            maleCircle.init(false);
            femaleCircle.init(false);
            noneCircle.init(true);

            maleIcon.setVisibility(GONE);
            femaleIcon.setVisibility(GONE);
            noneIcon.setVisibility(VISIBLE);
            onUserSelected(0);
        });
    }

    /**
     * The choice is marked as made by the user before the listener is notified, so the flag is
     * already true when saveGender runs.
     */
    private void onUserSelected(int gender) {
        selectedByUser = true;
        if (selectListener != null) {
            selectListener.saveGender(gender);
        }
    }

    public void setSelectListener(OnGenderChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 通知样式
     * @param select 0none 1male 2female
     */
    public void notifySelectedStatus(int select){
        maleIcon.setVisibility(select==1?VISIBLE:GONE);
        femaleIcon.setVisibility(select==2?VISIBLE:GONE);
        noneIcon.setVisibility(select==0?VISIBLE:GONE);

        maleCircle.init(select ==1);
        femaleCircle.init(select ==2);
        noneCircle.init(select ==0);
    }

}
