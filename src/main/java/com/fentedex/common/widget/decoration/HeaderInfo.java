/*
 * Holds the geometry of one drawn sticky header: its bottom edge plus one id-tagged rectangle per
 * child view, so a touch point can be matched to the child it falls in through ItemRect.contains.
 */
package com.fentedex.common.widget.decoration;

import java.util.ArrayList;

/** Where a drawn sticky header ends and where its child views lie, in list coordinates. */
public class HeaderInfo {

    public final int bottom;
    public final ArrayList<ItemRect> itemRects;

    public HeaderInfo(int bottom, ArrayList<ItemRect> itemRects) {
        this.bottom = bottom;
        this.itemRects = itemRects;
    }

    /** The bounds of one child view of a header, with its id. */
    public static class ItemRect {
        public final int id;
        public final int left;
        public final int right;
        public final int top;
        public final int bottom;

        public ItemRect(int id, int left, int right, int top, int bottom) {
            this.id = id;
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        /**
         * Left and top count as inside but right and bottom do not, so with right 100 the point at
         * x 100 belongs to a neighbour that starts at 100.
         */
        public boolean contains(float x, float y) {
            return x >= left && x < right && y >= top && y < bottom;
        }
    }
}
