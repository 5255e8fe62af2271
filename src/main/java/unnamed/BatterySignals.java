/*
 * Holds a charging flag and a battery level, tagged with the JSON keys is_charging and
 * battery_level, and compares instances by both values.
 */
package unnamed;

public final class BatterySignals {

    @JsonKey("is_charging")
    public boolean charging;
    @JsonKey("battery_level")
    public double batteryLevel;

    public BatterySignals() {
        this(0);
    }

    /**
     * The int argument is ignored, so both constructors give a device that is not charging, at
     * level 0.0.
     */
    public BatterySignals(int i) {
        this.charging = false;
        this.batteryLevel = 0.0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatterySignals)) {
            return false;
        }
        BatterySignals batterySignals = (BatterySignals) obj;
        return this.charging == batterySignals.charging && Double.compare(this.batteryLevel, batterySignals.batteryLevel) == 0;
    }

    @Override
    public final int hashCode() {
        // i stays 1 only when charging. So charging at level 0.5 hashes to Double.hashCode(0.5) +
        // 31, and not charging gives Double.hashCode(0.5).
        int i = 1;
        int i2 = this.charging ? 1 : 0;
        if (i2 == 0) {
            i = i2;
        }
        return Double.hashCode(this.batteryLevel) + (i * 31);
    }

    @Override
    public final String toString() {
        return "BatterySignals(isCharging=" + this.charging + ", batteryLevel=" + this.batteryLevel + ')';
    }
}
