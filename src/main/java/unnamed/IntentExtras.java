package unnamed;

import android.content.Intent;

import androidx.core.content.IntentCompat;

import java.io.Serializable;

/** Typed intent extras, read through androidx IntentCompat. */
public final class IntentExtras {
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String name, Class<T> type) {
        return IntentCompat.getSerializableExtra(intent, name, type);
    }
}
