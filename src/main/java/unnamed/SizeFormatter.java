/*
 * Turns a byte count into readable text.
 */
package unnamed;

import java.util.Locale;

/** Byte counts as text, e.g. 1536 gives "1.5 KB". */
public final class SizeFormatter {
    public static String formatBytes(long bytes) {
        // Below 1024, including negative counts, the plain number is shown, e.g. "512 B".
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until below it, stopping at TB. For 1536 this gives 1.5 with unit KB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
