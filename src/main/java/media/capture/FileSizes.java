/*
 * Converts a byte count to megabytes rounded to one decimal, and logs the formatted text.
 */
package media.capture;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class FileSizes {
    public static final int DEFAULT = 0;

    public static float bytesToMegabytes(long bytes) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("0.0");
        // Example: 1572864 bytes / 1024 / 1024 = 1.5, formatted under Locale.US with '.' as the
        // decimal mark.
        String format = decimalFormat.format(bytes / 1024.0f / 1024.0f);
        Log.e("c", "getSizeInMB: " + format);
        return Float.valueOf(format.replaceAll(",", "."));
    }
}
