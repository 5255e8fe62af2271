/*
 * Declares what a job element of a suspend context offers: joining, attaching children,
 * cancelling, registering completion handlers, starting, and querying its active, cancelled and
 * completed state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends SuspendContextElement {
    Object joinInternal(JoinContinuation continuation);

    ChildLink attachChild(AttachableChild child);

    boolean isCancelled();

    void cancelInternal(CancellationException cause);

    HandleRegistration invokeOnCompletion(UnaryFunction handler);

    HandleRegistration invokeOnCompletionHandler(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler);

    CancellationException getCancellationException();

    boolean isCompleted();

    boolean isActive();

    boolean start();
}
