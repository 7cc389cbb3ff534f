/*
 * Wraps one boolean flag in a ListItemBase subtype, fixed at construction.
 */
package app.event;

public final class FlagEvent extends ListItemBase {
    public final boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
