package listener;

/**
 * Set on a splash ad to hear that its user skipped it. The splash ad keeps it; nothing calls it
 * yet.
 */
public interface SkipListener {
}
