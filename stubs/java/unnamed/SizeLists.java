/* Stand-in for the ads SDK (no ad SDK in this build): list helper for ad sizes. */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SizeLists {
    public static List listOf(Object size) {
        return Collections.singletonList(size);
    }
}
