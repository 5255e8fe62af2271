/*
 * Static View helpers. One wraps the root window insets in a Codec and records those insets and
 * the root view on the Codec's impl. The other passes scroll indicator flags straight through.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
  public static Codec getRootWindowInsetsCompat(View view) {
    WindowInsets windowInsets = view.getRootWindowInsets();
    // getRootWindowInsets is null while the view is detached, and this method then returns null.
    if (windowInsets == null) {
      return null;
    } else {
      Codec windowInsetsCompat = Codec.fromInsets(null, windowInsets);
      InsetsController windowInsetsInfo = windowInsetsCompat.impl;
      windowInsetsInfo.setRootInsets(windowInsetsCompat);
      windowInsetsInfo.setRootView(view.getRootView());
      return windowInsetsCompat;
    }
  }

  public static void setScrollIndicatorsCompat(View view, int indicators, int mask) {
    view.setScrollIndicators(indicators, mask);
  }
}
