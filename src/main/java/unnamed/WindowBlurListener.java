package unnamed;

import android.view.Window;

import java.util.function.Consumer;

/** Kind 1: keeps the dialog's background blur while the system allows it, else dims instead. */
public final class WindowBlurListener implements Consumer<Boolean> {
    public final Window window;
    public final byte kind;

    public WindowBlurListener(Window window, byte kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void accept(Boolean enabled) {
        window.setDimAmount(enabled ? 0.1f : 0.6f);
    }
}
