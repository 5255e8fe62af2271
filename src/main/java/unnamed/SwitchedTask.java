/*
 * Packs two untyped arguments and a selector byte into one object that can be handed to the
 * callback interface it implements. The entry point casts first and second to the types it
 * needs, so the object must be built with arguments that match. The job it covers is storing an
 * inset height.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Shared callback object; {@code kind} selects what the multi-purpose entry points do. */
public final class SwitchedTask implements OnApplyWindowInsetsListener {
    /**
     * Not read: the entry point behaves the same for any kind value.
     */
    public final byte kind;
    /**
     * Each method casts this field and the next one without checking, so an object of the wrong
     * type fails with ClassCastException when that method runs.
     */
    public final Object first;
    public final Object second;

    public SwitchedTask(Object a, Object b, byte kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int[] maxHeight = (int[]) first;
        ToolbarScrollSync helper = (ToolbarScrollSync) second;
        int newValue = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        maxHeight[0] = newValue;
        helper.run();
        return windowInsets;
    }
}
