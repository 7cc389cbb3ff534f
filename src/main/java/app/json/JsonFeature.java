package app.json;

/**
 * Example: a feature with ordinal 3 returns the mask 1 << 3, which is 8.
 */
public interface JsonFeature {

    /**
     * Method that <b>must</b> be implemented to return bitmask that includes
     * bit flag corresponding to this feature (which is bit index corresponding
     * to ordinal number of enum instance).
     *
     * @return mask (single bit set to 1) for this feature
     */
    public int getMask();

    /**
     * Accessor for checking whether this feature is enabled by default.
     * Features that are enabled by default can still be explicitly disabled.
     *
     * @return Whether feature is enabled by default
     */
    public boolean enabledByDefault();
}
