/*
 * Interface for setting color, data URI and extras, then building a BuiltIntent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    BuiltIntent build();

    void setColor(int i);

    void setData(Uri uri);

    void setExtras(Bundle bundle);
}
