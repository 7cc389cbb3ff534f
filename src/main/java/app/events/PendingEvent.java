package app.events;

/** An event that waits in {@link app.naming.NameRegistry#pending} to be handled. */
public final class PendingEvent {
}
