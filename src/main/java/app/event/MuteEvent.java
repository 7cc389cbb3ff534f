/*
 * ListItemBase subtype with no members, told apart only by its class.
 */
package app.event;

public final class MuteEvent extends ListItemBase {
}
