/*
 * Holds a gradient's stop positions and colors as two parallel arrays, kept exactly as passed in.
 */
package lottie.content;

public final class GradientColors {
    public final int[] colors;
    public final float[] positions;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
