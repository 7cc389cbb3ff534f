/*
 * ListItemBase subtype holding a mutable title string, null until assigned.
 */
package app.event;

public final class TitleEvent extends ListItemBase {

    public String title;
}
