/*
 * Re-exports two styleable attribute arrays from the generated R class so that custom views can
 * read their XML attributes.
 */
package base.app.main;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class StyleableAttributes {
    public static final int[] CustomTabLayout = R.styleable.CustomTabLayout;
    public static final int[] LoadingImage = R.styleable.LoadingImage;
}
