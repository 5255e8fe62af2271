/*
 * Runs one MeasurementFacade query on behalf of a MeasurementHost and hands a ResponseReceiver to
 * it. The kind chooses the query: 0 is the GMP app id, 1 the cached app instance id, 2 a new event
 * id, 3 the current screen name, and any other value the current screen class. dispatchAppCall
 * passes the host's facade through Components.ensureInitialized before each query. notifyCallback
 * ignores the kind and sends the receiver a null result.
 */
package unnamed;

import java.util.Objects;

public final class ProxyTask extends ServiceTask {
    public final int kind;
    public final ResponseReceiver callback;
    public final MeasurementHost owner;

    public ProxyTask(MeasurementHost owner, ResponseReceiver callback, int i) {
        super(owner, true);
        this.kind = i;
        this.callback = callback;
        // The owner must be non-null. requireNonNull throws NullPointerException here, after the
        // base constructor has already received it.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void dispatchAppCall() {
        switch (this.kind) {
            case 0: {
                MeasurementFacade facade = this.owner.facade;
                Components.ensureInitialized(facade);
                facade.getGmpAppId(this.callback);
                break;
            }
            case 1: {
                MeasurementFacade facade = this.owner.facade;
                Components.ensureInitialized(facade);
                facade.getCachedAppInstanceId(this.callback);
                break;
            }
            case 2: {
                MeasurementFacade facade = this.owner.facade;
                Components.ensureInitialized(facade);
                facade.generateEventId(this.callback);
                break;
            }
            case 3: {
                MeasurementFacade facade = this.owner.facade;
                Components.ensureInitialized(facade);
                facade.getCurrentScreenName(this.callback);
                break;
            }
            default: {
                MeasurementFacade facade = this.owner.facade;
                Components.ensureInitialized(facade);
                facade.getCurrentScreenClass(this.callback);
                break;
            }
        }
    }

    @Override
    public final void notifyCallback() {
        // Every branch sends the same null result, so any kind gives the receiver one empty reply
        // when this method runs.
        switch (this.kind) {
            case 0:
                this.callback.sendResult(null);
                break;
            case 1:
                this.callback.sendResult(null);
                break;
            case 2:
                this.callback.sendResult(null);
                break;
            case 3:
                this.callback.sendResult(null);
                break;
            default:
                this.callback.sendResult(null);
                break;
        }
    }
}
