/*
 * Holds a source plus volatile listeners and state fields. The provider-based constructor starts
 * with a disabled state and an empty list, then registers a callback for when the provider becomes
 * available.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueHolder {
    public final Object source; public volatile Object listeners; public volatile Object state;

    public ValueHolder(EventSource eventSource) {
        this.source = eventSource;
    }

    public ValueHolder(DeferredProvider deferredProvider) {
        this.state = new DisabledSource();
        this.listeners = new IndexedAction(22);
        this.source = new ArrayList();
        deferredProvider.whenAvailable(new ProviderReadyCallback(this));
    }
}
