package events;

/** A bare signal: its arrival alone is the message. */
public final class Signal {
}
