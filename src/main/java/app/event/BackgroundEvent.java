package app.event;

/**
 * Posted on the event bus when the app goes to the background (its last activity stopped).
 */
public final class BackgroundEvent extends ListItemBase {
}
