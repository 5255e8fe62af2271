/*
 * Submits background loading tasks to the given executor, but only while the device user is
 * unlocked. While the user is locked, each method makes an already-completed result instead. The
 * store lazily wraps a ContextTask built from the context and string, and the key set gates
 * refreshKeys.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import java.util.Set;
import java.util.concurrent.Executor;

public final class UserDataLoader implements UserDataController, UserDataInfo {

    public final Set keys;
    public final Executor executor;
    public final DataProvider listener;
    public final LazyProvider store;
    public final Context context;

    public UserDataLoader(Context context, String str, Set set, DataProvider dataProvider, Executor executor) {
        this.store = new LazyProvider(new ContextTask(context, str, (byte) 1));
        this.keys = set;
        this.executor = executor;
        this.listener = dataProvider;
        this.context = context;
    }

    public final ListenableResult loadWhenUnlocked() {
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            // While locked, the caller gets a result already completed with an empty string, and
            // no task runs.
            return FutureUtils.immediate("");
        }
        return FutureUtils.submit(new LoaderTask(this, (byte) 0), executor);
    }

    public final void refreshKeys() {
        // An empty key set returns before the unlock check, so no task is submitted.
        if (keys.size() <= 0) {
            FutureUtils.immediate(null);
            return;
        }
        if (!context.getSystemService(UserManager.class).isUserUnlocked()) {
            FutureUtils.immediate(null);
            return;
        }
        FutureUtils.submit(new LoaderTask(this, (byte) 1), executor);
    }
}
