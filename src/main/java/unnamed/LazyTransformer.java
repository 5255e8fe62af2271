/*
 * Coroutine-backed deferred value whose await simply delegates to the inherited awaitResult with
 * the given continuation.
 */
package unnamed;

public final class LazyTransformer extends CoroutineBase implements DeferredValue {
    public LazyTransformer(ExecutionContext context, boolean z) {
        super(context, z);
    }

    @Override
    public final Object await(ContinuationHandle continuation) {
        return awaitResult(continuation);
    }
}
