/*
 * Named flag that adds itself to a shared static registry when constructed and checks its key
 * against a set of enabled keys.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public class FeatureFlag {
    public final String name;
    public final String flagKey;
    public final byte type;
    public static final HashSet registry = new HashSet();

    public FeatureFlag(String name, String flagKey, byte type) {
        this.type = type;
        this.name = name;
        this.flagKey = flagKey;
        registry.add(this);
    }

    public boolean isDebugEnabled() {
        HashSet productionFlags = EnabledFlags.KEYS;
        String key = this.flagKey;
        if (productionFlags.contains(key)) {
            return true;
        } else {
            String buildType = Build.TYPE;
            // Without an exact key match, only eng and userdebug builds also accept the key with
            // ":dev" appended; for example, key "x" is enabled there if "x:dev" is listed.
            return ("eng".equals(buildType) || "userdebug".equals(buildType)) && productionFlags.contains(key.concat(":dev"));
        }
    }
}
