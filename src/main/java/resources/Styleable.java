/*
 * The ad banner view's styleable attribute array and the index of its placement id attribute, for
 * reading it from a TypedArray.
 */
package resources;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class Styleable {
    public static final int[] AdBannerView = R.styleable.AdBannerView;
    public static final int AdBannerView_placementId = R.styleable.AdBannerView_placementId;
}
