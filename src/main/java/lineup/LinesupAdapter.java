package lineup;

import java.util.List;

/**
 * Adapter of each participant in the lineup.
 */
public abstract class LinesupAdapter<T extends LinesupAdapter.Point> {

    public final List<T> items;

    public LinesupAdapter(List<T> list) {
        // The list is kept by reference, so later changes the caller makes appear here.
        this.items = list;
    }

    /**
     * Interface for each participant of lineup.<br>
     * Note: the participant should implement this interface
     */
    public interface Point {

        float getX();

        float getY();

    }

}
