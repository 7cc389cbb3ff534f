package selection;

/**
 * Told when the media picker's selection changes; MatisseLauncher keeps these listeners in the
 * picker's options.
 */
public interface OnSelectedListener {
}
