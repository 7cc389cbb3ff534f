/*
 * Holds constants only; the private constructor keeps it from being instantiated.
 */
package keys;

/** Keys of the remote config's items. */
public final class ConfigKeys {
    /** The rule id of the SDK's own app item, whose first rollout sets the minimum interval. */
    public static final int APP_ID = 9999;

    private ConfigKeys() {}
}
