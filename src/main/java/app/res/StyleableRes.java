/*
 * Exposes the app's styleable attribute arrays and their index constants from the generated R
 * class. Code passes an array such as CircleImage to obtainStyledAttributes and then reads the
 * resulting TypedArray with the matching index constants.
 */
package app.res;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class StyleableRes {
    /**
     * The field holds a reference to R's array, not a copy, so it is the same object and must be
     * treated as read-only.
     */
    public static final int[] CircleImage = R.styleable.CircleImage;
    /**
     * Index fields are positions in the TypedArray obtained with the matching array, here
     * CircleImage. They are only meaningful with that array, not with Emojicon or
     * PostSmoothInputLayout.
     */
    public static final int CircleImage_post_border_color = R.styleable.CircleImage_post_border_color;
    public static final int CircleImage_post_border_width = R.styleable.CircleImage_post_border_width;
    public static final int CircleImage_post_circle_type = R.styleable.CircleImage_post_circle_type;
    public static final int CircleImage_post_img_corner_radius = R.styleable.CircleImage_post_img_corner_radius;
    /**
     * Emojicon_* indices are only valid against a TypedArray built from this Emojicon array.
     */
    public static final int[] Emojicon = R.styleable.Emojicon;
    public static final int Emojicon_emojiconSize = R.styleable.Emojicon_emojiconSize;
    public static final int Emojicon_emojiconTextLength = R.styleable.Emojicon_emojiconTextLength;
    public static final int Emojicon_emojiconTextStart = R.styleable.Emojicon_emojiconTextStart;
    public static final int Emojicon_emojiconUseSystemDefault = R.styleable.Emojicon_emojiconUseSystemDefault;
    /**
     * PostSmoothInputLayout_* indices below are used with this array in the same way; an index
     * from another group would read the wrong attribute.
     */
    public static final int[] PostSmoothInputLayout = R.styleable.PostSmoothInputLayout;
    public static final int PostSmoothInputLayout_post_silAutoSaveKeyboardHeight = R.styleable.PostSmoothInputLayout_post_silAutoSaveKeyboardHeight;
    public static final int PostSmoothInputLayout_post_silDefaultKeyboardHeight = R.styleable.PostSmoothInputLayout_post_silDefaultKeyboardHeight;
    public static final int PostSmoothInputLayout_post_silInputPane = R.styleable.PostSmoothInputLayout_post_silInputPane;
    public static final int PostSmoothInputLayout_post_silInputView = R.styleable.PostSmoothInputLayout_post_silInputView;
    public static final int PostSmoothInputLayout_post_silMinKeyboardHeight = R.styleable.PostSmoothInputLayout_post_silMinKeyboardHeight;
    public static final int PostSmoothInputLayout_post_silSwitchView = R.styleable.PostSmoothInputLayout_post_silSwitchView;
}
