package registry;

/** The analytics hub's registry; {@link analytics.AnalyticsHub#registry} holds the one instance. */
public final class Registry {
}
