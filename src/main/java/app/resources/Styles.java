/*
 * Re-exports a further style resource id from the generated R class under its own name.
 */
package app.resources;

import com.galviza.news.more.ke.R;

/**
 * Style resource ids, named after the resources in the app's R class.
 */
public final class Styles {
    public static final int Matisse_Zhihu = R.style.Matisse_Zhihu;
}
