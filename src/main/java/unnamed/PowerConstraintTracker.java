/*
 * Tracks charging state with a broadcast receiver that is registered in startTracking and
 * unregistered in stopTracking. getIntentFilter chooses the actions. handleIntent turns each
 * action into a boolean passed to setState. Subclasses can override both methods.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class PowerConstraintTracker extends ConstraintTracker {
  public static final String TAG;

  static {
    TAG = Log2.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
  }

  public final ChargingReceiver receiver = new ChargingReceiver(this, (byte) 1);

  public PowerConstraintTracker(Context context, WorkExecutor taskExecutor) {
    super(context, taskExecutor);
  }

  @Override
  public final void startTracking() {
    Log2.get().debug(TAG, getClass().getSimpleName().concat(": registering receiver"));
    // Calls must alternate with stopTracking. Unregistering a receiver that is not registered
    // throws IllegalArgumentException.
    b.registerReceiver(receiver, getIntentFilter());
  }

  @Override
  public final void stopTracking() {
    Log2.get().debug(TAG, getClass().getSimpleName().concat(": unregistering receiver"));
    b.unregisterReceiver(receiver);
  }

  public IntentFilter getIntentFilter() {
    IntentFilter intentFilter = new IntentFilter();
    // The default filter registers only CHARGING and DISCHARGING. The two power-connection actions
    // in handleIntent need a filter that includes them.
    intentFilter.addAction("android.os.action.CHARGING");
    intentFilter.addAction("android.os.action.DISCHARGING");
    return intentFilter;
  }

  public void handleIntent(Intent intent) {
    char c = 0;
    String string = intent.getAction();
    if (string != null) {
      Log2.get().debug(LogTags.RECEIVER_TAG, "Received ".concat(string));
      // Trace: DISCHARGING sets c to 1 and then setState(false). CHARGING sets 3 and then true. An
      // unknown action sets 65535, which matches no case, so the state is left alone. A null
      // action is ignored.
      switch (string) {
        case "android.intent.action.ACTION_POWER_DISCONNECTED" -> c = 0;
        case "android.os.action.DISCHARGING" -> c = 1;
        case "android.os.action.CHARGING" -> c = 3;
        case "android.intent.action.ACTION_POWER_CONNECTED" -> c = 4;
        default -> c = 65535;
      }
      switch (c) {
        case 0, 1 -> setState(false);
        case 3 -> setState(true);
        case 4 -> setState(true);
      }
    }
  }
}
