/*
 * Gathers R.styleable attribute arrays under short static names, so views can pass them when
 * reading their styled attributes.
 */
package com.fentedex.news;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class Styleable {
    /**
     * Each constant holds the same array object as its R field, not a copy, so a write to its
     * elements would be seen through both names.
     */
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int[] CircleProgressView = R.styleable.CircleProgressView;
    public static final int[] CommonListView = R.styleable.CommonListView;
    public static final int[] Emojicon = R.styleable.Emojicon;
    public static final int[] FollowButton = R.styleable.FollowButton;
    public static final int[] GenderCircleView = R.styleable.GenderCircleView;
    public static final int[] LinesupLayout = R.styleable.LinesupLayout;
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int[] ShapeableImageView = R.styleable.ShapeableImageView;
    public static final int[] SlidingTabLayout = R.styleable.SlidingTabLayout;
    public static final int[] SmoothInputLayout = R.styleable.SmoothInputLayout;
    /**
     * The lower-case name follows the resource name exactly as declared.
     */
    public static final int[] listRowView = R.styleable.listRowView;
}
