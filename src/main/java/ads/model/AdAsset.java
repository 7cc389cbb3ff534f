/*
 * A plain mutable holder with no logic; every field starts at zero or null.
 */
package ads.model;

/** One asset of a native ad: its kind (1 the source, 2 the sponsor), its request and its data source. */
public final class AdAsset {
    public int type;
    public String requestId;
    public int dataSource;
}
