package events;

/** An event handed to a {@link Listener}. */
public interface Event {
}
