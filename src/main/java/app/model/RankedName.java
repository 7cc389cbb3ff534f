/*
 * Immutable pair of an integer rank and a label, ordered ascending by rank in compareTo; comparing
 * against any object that is not a RankedName throws ClassCastException.
 */
package app.model;

public final class RankedName implements Comparable {
    public final int rank;
    public final String label;

    public RankedName(int rank, String label) {
        this.rank = rank;
        this.label = label;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.rank - ((RankedName) obj).rank;
    }
}
