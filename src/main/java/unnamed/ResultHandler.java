package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ResultHandler {

    public final byte errorCode;

    public ResultHandler(int errorCode) {
        this.errorCode = (byte) errorCode;
    }

    public static Status statusFromRemote(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }

    public abstract boolean hasPendingCallback(he3 remoteService);
    public abstract int countCallbacks(he3 remoteService);
    public abstract void onDeadObject(he3 remoteService) throws DeadObjectException;
    public abstract ji0[] getResults(he3 remoteService);
    public abstract void onStatus(Status status);
    public abstract void onResult(na1 o, boolean hasCallback);
    public abstract void onException(RuntimeException e);

}
