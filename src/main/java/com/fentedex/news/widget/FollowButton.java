/*
 * Draws a follow/unfollow toggle as a rounded pill, with a centered bold label and a hidden
 * indeterminate spinner stacked in one frame. followState picks one of five colour schemes (0 to
 * 4). updateColors builds the four backgrounds and the text and spinner colours for that scheme
 * and sets configured. setFollowed then applies the followed or unfollowed set, shows the label,
 * hides the spinner and picks the leading icon. A click wired by setFollowListener swaps the label
 * for the spinner and hands off to the listener; the spinner stays until setFollowed is called
 * again.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

import skin.ColorUtils;
import locale.LocaleUtils;
import skin.SkinSupportable;

public class FollowButton extends FrameLayout implements SkinSupportable {

    /**
     * The button passes itself, so the listener can call setFollowed on it once the outcome is
     * known.
     */
    public interface FollowListener {

        void onFollowClick(FollowButton followButton);
    }

    /**
     * A hook set through setClickListtener, run on each click that passes the alpha, loading and
     * login checks, before the follow listener.
     */
    public interface ClickListener {
        void onClick();
    }


    public AppCompatTextView textView;
    public ProgressBar progressBar;
    /**
     * Label size in pixels.
     */
    public float textSize;
    /**
     * Picks the colour scheme and the icon rules. Cases 0 to 4 are handled in updateColors; any
     * other value matches no case, so the drawables and colours keep their previous values. The
     * three-flag setFollowed only ever assigns 0, 1 or 2.
     */
    public int followState = 0;
    public String followingText, followText;
    /**
     * False while updateColors runs and true after it; setFollowed builds the colours lazily only
     * when this is false.
     */
    public boolean configured;
    /**
     * The state last applied by setFollowed; showLoading reads it to pick the spinner colour.
     */
    public boolean followed;
    /**
     * Normal and pressed backgrounds for each state, rebuilt by updateColors and paired into a
     * pressed-state selector by setSelectorDrawable.
     */
    public GradientDrawable unfollowedNormalDrawable;
    public GradientDrawable followedNormalDrawable;
    public GradientDrawable unfollowedPressedDrawable;
    public GradientDrawable followedPressedDrawable;
    /**
     * These are defaults until updateColors overwrites them for the current scheme.
     */
    public int unfollowedTextColor = Color.WHITE;
    /**
     * Field initializers run after super() returns, so getResources() is already usable here.
     */
    public int followedTextColor = getResources().getColor(R.color.bluey_grey);
    public int unfollowedLoadingColor = Color.WHITE;
    public int followedLoadingColor = Color.WHITE;
    public ClickListener clickListener;

    public FollowButton(@NonNull Context context) {
        this(context, null);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = (int) (12 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        if (attrs != null) {
            // Within Styleable.FollowButton, index 1 is the text size and index 0 the follow
            // state, defaulting to 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.FollowButton);
            // The default is 12dp rounded to px, e.g. density 3 gives (int)(36.5) = 36px, and it
            // is applied as px below. Without attrs, the same default is used.
            textSize = typedArray.getDimension(1, textSize);
            this.followState = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        // These are default labels; setFollowingString can replace them, and the change shows at
        // the next setFollowed.
        followingText = getContext().getString(R.string.following);
        followText = getContext().getString(R.string.follow);

        textView = new AppCompatTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setLines(1);
        // This is only the first colour; setFollowed replaces it with the scheme's text colour.
        textView.setTextColor(Color.parseColor("#ff3a4f"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(textView, lp);

        // The spinner is square, with its side taken from b_2.e(14, context). It is centered over
        // the label, and only showLoading makes it visible.
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);
        int progressSize = com.google.android.gms.iid.b_2.e(14, getContext());
        lp = new LayoutParams(progressSize, progressSize);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);

        // In the layout editor, scheme 2 in the followed state is shown so the preview has real
        // backgrounds and text.
        if (isInEditMode()) {
            followState = 2;
            setFollowed(true);
        }
    }


    /**
     * Puts a cross icon at the start side (the left in LTR, the right in RTL) only while not
     * followed. Schemes 2 to 4 use ic_follow_cross and scheme 0 the white version; scheme 1, or
     * the followed state, clears it. E.g. followState 3 with followed false gives ic_follow_cross
     * with padding b_2.e(2, context).
     */
    public final void updateCompoundDrawables(boolean followed) {
        if ((followState == 2 || followState == 3 || followState == 4) && !followed) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_follow_cross, 0, 0, 0);
            textView.setCompoundDrawablePadding(com.google.android.gms.iid.b_2.e(2, getContext()));
        } else if (followState == 0 && !followed) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_follow_cross_white, 0, 0, 0);
            textView.setCompoundDrawablePadding(com.google.android.gms.iid.b_2.e(2, getContext()));
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Scheme 4 also tints the icon with followedTextColor, whichever state is being shown.
        if (followState == 4) {
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(followedTextColor));
        }

    }

    /**
     * The order matters: updateColors must rebuild the drawables from the current theme colours
     * first. Calling setFollowed alone would skip that rebuild, because configured is already
     * true.
     */
    @Override
    public void applySkin() {
        updateColors();
        setFollowed(isFollowed());
    }

    /**
     * Builds a rounded rectangle with the given fill. A 1dp stroke, rounded to px, is added only
     * when colorStroke is non-null, so schemes 2 and 3 pass null for a borderless followed pill.
     * The radius is in px; every caller passes 400 / 2f = 200.
     */
    public final GradientDrawable createBackground(int colorFill, Integer colorStroke, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorFill);
        if (colorStroke != null) {
            gradientDrawable.setStroke((int) (1 * getContext().getResources().getDisplayMetrics().density + 0.5f), colorStroke);
        }
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * The pressed entry is added first because StateListDrawable uses the first matching entry.
     * The negated state_pressed entry matches whenever the view isn't pressed.
     */
    public void setSelectorDrawable(View view, Drawable unpressedDrawable, Drawable pressedDrawable) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{-android.R.attr.state_pressed}, unpressedDrawable);
        view.setBackground(listDrawable);
    }

    /**
     * Cases 0 and 1 share the unfollowed red/pink pills and the white unfollowed text and spinner;
     * they differ in the followed pill. Scheme 1 uses translucent white with a white stroke,
     * scheme 0 the themed followed_bg. Schemes 2 and 3 share a borderless followed pill and an
     * outlined unfollowed one. Scheme 4 uses the control colours.
     */
    public final void updateColors() {
        // configured is reset first, so it reads true only after a full rebuild.
        configured = false;
        switch (followState) {
            case 1:
                int followedBgColor = Color.parseColor("#19ffffff");
                int followedStrokeColor = Color.parseColor("#ffffff");
                int followedPressedColor = Color.parseColor("#33ffffff");
                followedNormalDrawable = createBackground(followedBgColor, followedStrokeColor, 400 / 2f);
                followedPressedDrawable = createBackground(followedPressedColor, followedPressedColor, 400 / 2f);
                int unfollowedBgColor = getResources().getColor(R.color.lightish_red);
                int unfollowedPressedColor = getResources().getColor(R.color.pink);
                unfollowedNormalDrawable = createBackground(unfollowedBgColor, unfollowedBgColor, 400 / 2f);
                unfollowedPressedDrawable = createBackground(unfollowedPressedColor, unfollowedPressedColor, 400 / 2f);

                followedLoadingColor = getResources().getColor(R.color.bluey_grey);
                unfollowedLoadingColor = Color.WHITE;
                unfollowedTextColor = Color.WHITE;
                followedTextColor = getResources().getColor(R.color.bluey_grey);

                break;
            case 0:
                followedBgColor = ColorUtils.getColor(getContext(), R.color.followed_bg);
                followedStrokeColor = ColorUtils.getColor(getContext(), R.color.followed_bg);
                followedNormalDrawable = createBackground(followedBgColor, followedStrokeColor, 400 / 2f);
                followedPressedDrawable = createBackground(followedStrokeColor, followedStrokeColor, 400 / 2f);
                unfollowedBgColor = getResources().getColor(R.color.lightish_red);
                unfollowedPressedColor = getResources().getColor(R.color.pink);
                unfollowedNormalDrawable = createBackground(unfollowedBgColor, unfollowedBgColor, 400 / 2f);
                unfollowedPressedDrawable = createBackground(unfollowedPressedColor, unfollowedPressedColor, 400 / 2f);

                followedLoadingColor = getResources().getColor(R.color.bluey_grey);
                unfollowedLoadingColor = Color.WHITE;
                unfollowedTextColor = Color.WHITE;
                followedTextColor = getResources().getColor(R.color.bluey_grey);
                break;
            case 2:
            case 3:
                followedBgColor = ColorUtils.getColor(getContext(), R.color.followed_bg);
                followedNormalDrawable = createBackground(followedBgColor, null, 400 / 2f);
                followedPressedDrawable = createBackground(followedBgColor, null, 400 / 2f);
                int unfollowTextColor = getResources().getColor(R.color.lightish_red);
                unfollowedPressedColor = getResources().getColor(R.color.lightish_red_014);
                // A fill of 0 is fully transparent, which leaves only the red outline for the
                // unfollowed state.
                unfollowedNormalDrawable = createBackground(0, unfollowTextColor, 400 / 2f);
                unfollowedPressedDrawable = createBackground(unfollowedPressedColor, unfollowTextColor, 400 / 2f);
                unfollowedTextColor = getResources().getColor(R.color.lightish_red);
                followedTextColor = ColorUtils.getColor(getContext(), R.color.color_20);
                followedLoadingColor = followedTextColor;
                unfollowedLoadingColor = getResources().getColor(R.color.lightish_red);
                break;
            case 4:
                int controlColor = getResources().getColor(R.color.color_control_dark);
                int controlGreyColor = getResources().getColor(R.color.color_control_grey_dark);
                followedNormalDrawable = createBackground(controlGreyColor, controlGreyColor, 400 / 2f);
                followedPressedDrawable = createBackground(controlGreyColor, controlGreyColor, 400 / 2f);
                unfollowedNormalDrawable = createBackground(controlColor, controlColor, 400 / 2f);
                unfollowedPressedDrawable = createBackground(controlColor, controlGreyColor, 400 / 2f);
                unfollowedTextColor = getResources().getColor(R.color.color_control_text_dark);
                // The chained assignment gives the followed text and the followed spinner the same
                // colour.
                followedLoadingColor = followedTextColor = getResources().getColor(R.color.color_control_text_dark);
                unfollowedLoadingColor = Color.WHITE;
                break;
        }
        configured = true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (LocaleUtils.isRtl(getContext())) {
            setPivotX(0);
            setPivotY(h);
        } else {
            setPivotY(h);
            setPivotX(w);
        }
    }

    /**
     * This overload never checks login.
     */
    public void setFollowListener(FollowListener clickListener) {
        setFollowListener(clickListener, false);
    }

    /**
     * The tap is dropped when the view is fully transparent or the spinner is already visible, so
     * a pending request isn't started twice. With checkLogin set, a missing or tourist account
     * opens the login screen on the current activity instead of following.
     */
    public void setFollowListener(FollowListener clickListener, boolean checkLogin) {
        setOnClickListener(v -> {
            if (getAlpha() == 0) {
                return;
            }
            if (progressBar.getVisibility() == View.VISIBLE)
                return;
            if (checkLogin && (AccountManager.getInstance().getAccount()==null||AccountManager.getInstance().isTourist)){
                AccountManager.getInstance().openLogin(ActivityTracker.getInstance().getCurrentActivity(),null,"followbtn",true);
                return;
            }
            // The parameter shadows the field: this.clickListener is the ClickListener hook, while
            // the bare clickListener is the FollowListener.
            if (this.clickListener != null) {
                this.clickListener.onClick();
            }
            // The spinner appears only when a FollowListener was given; with null, only the hook
            // runs.
            if (clickListener != null) {
                // The spinner is shown before onFollowClick, so a listener that answers synchronously
                // through setFollowed ends with the label visible again.
                showLoading();
                clickListener.onFollowClick(this);
            }
        });
    }
    /**
     * Builds the colours on the first call, then shows the label and hides the spinner, which ends
     * any loading state; followState is left unchanged. The label text is reread from
     * followingText and followText on each call.
     */
    public void setFollowed(boolean followed){
        if (!configured)
            updateColors();
        this.followed = followed;
        textView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (followed) {
            setSelectorDrawable(this, followedNormalDrawable, followedPressedDrawable);
            textView.setTextColor(followedTextColor);
            textView.setText(followingText);
        } else {
            setSelectorDrawable(this, unfollowedNormalDrawable, unfollowedPressedDrawable);
            textView.setTextColor(unfollowedTextColor);
            textView.setText(followText);
        }
        updateCompoundDrawables(followed);
    }
    /**
     * Maps the flags to a scheme: highHierarchy wins and gives 0, otherwise lowHierarchy gives 1,
     * else 2. E.g. (true, false, true) applies scheme 1 in the followed state. Schemes 3 and 4 are
     * never set this way. The rest mirrors the one-argument setFollowed.
     */
    public void setFollowed(boolean followed,boolean highHierarchy,boolean lowHierarchy) {
        int previousState = followState;

        if(highHierarchy){
            followState=0;
        }else {
            if(lowHierarchy){
                followState=1;
            }else {
                followState=2;
            }
        }
        // Colors are built here while unconfigured, and rebuilt whenever followState changes.
        if (!configured || followState != previousState)
            updateColors();
        this.followed = followed;
        textView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (followed) {
            setSelectorDrawable(this, followedNormalDrawable, followedPressedDrawable);
            textView.setTextColor(followedTextColor);
            textView.setText(followingText);
        } else {
            setSelectorDrawable(this, unfollowedNormalDrawable, unfollowedPressedDrawable);
            textView.setTextColor(unfollowedTextColor);
            textView.setText(followText);
        }

        updateCompoundDrawables(followed);
    }
    /**
     * Replaces the hook; it runs on each accepted click, before the spinner is shown.
     */
    public void setClickListtener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public boolean isFollowed(){
        return followed;
    }
    /**
     * Takes effect at the next setFollowed, which rereads both fields.
     */
    public void setFollowingString(String followingString,String followString){
        followingText = followingString;
        followText = followString;
    }

    /**
     * SRC_IN gives the spinner's shape the loading colour of the current state. The label goes
     * INVISIBLE rather than GONE, so a wrap_content frame keeps the label's size instead of
     * shrinking to the spinner. This state lasts until setFollowed is called.
     */
    public void showLoading(){
        if (followed)
            progressBar.getIndeterminateDrawable().setColorFilter(followedLoadingColor, PorterDuff.Mode.SRC_IN);
        else
            progressBar.getIndeterminateDrawable().setColorFilter(unfollowedLoadingColor, PorterDuff.Mode.SRC_IN);
        textView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

}
