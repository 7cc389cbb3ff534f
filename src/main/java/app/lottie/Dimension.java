/*
 * Immutable width and height pair, defaulting to 1 by 1 and printed as, for example, "1.0x1.0".
 */
package app.lottie;

public final class Dimension {
    public final float width;
    public final float height;
    public Dimension() {
        this(1.0F, 1.0F);
    }

    public Dimension(float width, float height){
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
