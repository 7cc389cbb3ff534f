/*
 * Names one int constant so callers need not repeat its literal value.
 */
package app.res2;

public final class MenuResIds {
    public static final int anr_menu = 2131623936;
}
