/*
 * Holds integer resource identifiers as constants.
 */
package app.res2;

public final class ResourceIds {

    public static final int image_share_filepaths = 2132082691;

    /**
     * This field is assigned in the static block rather than inline, so it is not a compile-time
     * constant and callers read it at run time instead of inlining it.
     */
    public static final int remote_rconfig_defaults;

    public static final int standalone_badge = 2132082703;

    public static final int standalone_badge_gravity_bottom_end = 2132082704;

    public static final int standalone_badge_gravity_bottom_start = 2132082705;

    public static final int standalone_badge_gravity_top_start = 2132082706;

    public static final int standalone_badge_offset = 2132082707;

    static {
        remote_rconfig_defaults = 2132082695;
    }
}
