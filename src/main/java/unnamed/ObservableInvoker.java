package unnamed;

import com.in.hdwallpapersapp.database.Favourite;
import com.in.hdwallpapersapp.database.FavouriteDao_Impl;

import java.io.File;
import java.io.IOException;

/**
 * One function class with four behaviors chosen by kind. Each behavior casts the two captured
 * objects and the argument to different types. Kinds 0 and 2 do cleanup and return the unit value,
 * and kind 1 runs a favourite query on the given connection. Any other kind signals a channel when
 * a name matches the captured file.
 */
public final class ObservableInvoker implements UnaryFunction {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ObservableInvoker(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                CacheStore store = (CacheStore) first;
                CacheEntryEditor editor = (CacheEntryEditor) second;
                IOException exception = (IOException) obj;
                // The editor is detached while holding the store's monitor; the IOException
                // argument is not otherwise used.
                synchronized (store) {
                    editor.detach();
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                return FavouriteDao_Impl.runFavouriteQuery((FavouriteDao_Impl) first, (Favourite) second, (SqlConnection) obj);
            case 2: {
                HandlerDispatcher dispatcher = (HandlerDispatcher) first;
                PendingRunnable runnable = (PendingRunnable) second;
                Throwable th = (Throwable) obj;
                // Drops the pending runnable from the dispatcher's handler queue; the throwable
                // argument is ignored.
                dispatcher.handler.removeCallbacks(runnable);
                return UnitValue.INSTANCE;
            }
            default: {
                File file = (File) first;
                EventChannel channel = (EventChannel) second;
                String str = (String) obj;
                UnitValue result = UnitValue.INSTANCE;

                // Only a name equal to the file's name signals the channel. trySend is tried
                // first, and if it returns a SendFailure, the current thread blocks until a
                // SendBlock completes the send. The unit value is returned in every case.
                if (CommonUtils.areEqual(str, file.getName())) {
                    Object sendResult = channel.trySend(result);
                    if (!(sendResult instanceof SendFailure)) {
                        UnitValue sent = (UnitValue) sendResult;
                    } else {
                        SendBlock block = new SendBlock(channel, null, (byte) 2);
                        Object value = ((SendResult) Blocking.runBlocking(EmptyContext.INSTANCE, block)).value;
                    }
                }
                return result;
            }
        }
    }
}
