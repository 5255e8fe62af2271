/*
 * Stand-in for Google Play services' availability check (an outside service that cannot be had
 * here): Play services count as available when their package is installed in at least the
 * version asked for.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class GoogleServices {
    public static final GoogleServices instance = new GoogleServices();

    /** 0 available, 1 missing, 2 too old (the codes of the real check). */
    public int isAvailable(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
