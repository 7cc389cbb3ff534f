package app.refresh;

/**
 * Where a scrolling header stands, as its offset listener last saw it.
 */
public interface RefreshState {
}
