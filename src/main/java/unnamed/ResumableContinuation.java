/*
 * Continuation that always reports the empty context. On resume it only stores the value in result
 * and clears delegate, and nothing is forwarded anywhere.
 */
package unnamed;

public final class ResumableContinuation implements SuspendContinuation {
    public SuspendContinuation delegate; public Object result; public ScopeBlock context;

    @Override
    public final SuspendContext getContext() {
        return EmptySuspendContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object value) {
        delegate = null;
        result = value;
    }
}
