package unnamed;

/**
 * Completion handler that notifies a {@code CompletionTarget} when invoked.
 *
 * <ul>
 *   <li>{@code runsOnCancel()} — always returns {@code false}</li>
 *   <li>{@code onComplete(Throwable)} — calls {@code onCompleted()} on the target</li>
 * </ul>
 */
public final class CompletionObserver extends CompletionHandlerBase {

    public final CompletionTarget target;

    public CompletionObserver(CompletionTarget c) {
        this.target = c;
    }

    @Override
    public final boolean runsOnCancel() {
        return false;
    }

    @Override
    public final void onComplete(Throwable t) {
        target.onCompleted();
    }
}
