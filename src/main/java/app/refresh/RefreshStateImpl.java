/*
 * Two public mutable flags, both false until a caller sets them; nothing here stops them from
 * being true together.
 */
package app.refresh;

/**
 * Keeps whether the header is fully expanded (at the top) or fully collapsed (at the bottom).
 */
public class RefreshStateImpl implements RefreshState {
    public boolean atTop;
    public boolean atBottom;
}
