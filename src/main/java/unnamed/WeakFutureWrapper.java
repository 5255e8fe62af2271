package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Forwards to an inner future and releases the completer's references once cancelled.
public final class WeakFutureWrapper implements Listenable {
    public final byte kind;
    public final Listenable delegate;
    public final WeakReference target;

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        switch (this.kind) {
            case 0:
                return ((CompleterFuture) this.delegate).get(j, timeUnit);
            default:
                return ((TaskCompleterFuture) this.delegate).get(j, timeUnit);
        }
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        switch (this.kind) {
            case 0:
                ((CompleterFuture) this.delegate).addListener(runnable, executor);
                return;
            default:
                ((TaskCompleterFuture) this.delegate).addListener(runnable, executor);
                return;
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        switch (this.kind) {
            case 0:
                FutureCompleter atomicReference = (FutureCompleter) this.target.get();
                boolean cancel = ((CompleterFuture) this.delegate).cancel(z);
                if (cancel && atomicReference != null) {
                    atomicReference.tag = null;
                    atomicReference.future = null;
                    atomicReference.cancellationFuture.set(null);
                }
                return cancel;
            default:
                TaskCompleter atomicReference2 = (TaskCompleter) this.target.get();
                boolean cancel2 = ((TaskCompleterFuture) this.delegate).cancel(z);
                if (cancel2 && atomicReference2 != null) {
                    atomicReference2.tag = null;
                    atomicReference2.future = null;
                    TaskCancellationFuture cancellationFuture = atomicReference2.cancellationFuture;
                    Object nullValue = TaskFutureBase.nullValue;
                    // Completes the cancellation future only if it has no value yet.
                    if (TaskFutureBase.atomicHelper.casValue(cancellationFuture, null, nullValue)) {
                        TaskFutureBase.complete(cancellationFuture);
                    }
                }
                return cancel2;
        }
    }

    @Override
    public final Object get() throws InterruptedException {
        switch (this.kind) {
            case 0:
                return ((CompleterFuture) this.delegate).get();
            default:
                return ((TaskCompleterFuture) this.delegate).get();
        }
    }

    @Override
    public final boolean isCancelled() {
        switch (this.kind) {
            case 0:
                return ((CompleterFuture) this.delegate).value instanceof CompleterCancellation;
            default:
                return ((TaskCompleterFuture) this.delegate).value instanceof TaskCancellation;
        }
    }

    @Override
    public final boolean isDone() {
        switch (this.kind) {
            case 0:
                return ((CompleterFuture) this.delegate).isDone();
            default:
                return ((TaskCompleterFuture) this.delegate).isDone();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return ((CompleterFuture) this.delegate).toString();
            default:
                return ((TaskCompleterFuture) this.delegate).toString();
        }
    }

    public WeakFutureWrapper(TaskCompleter atomicReference) {
        this.kind = (byte) 1;
        this.delegate = new TaskCompleterFuture(this);
        this.target = new WeakReference(atomicReference);
    }

    public WeakFutureWrapper(FutureCompleter atomicReference) {
        this.kind = (byte) 0;
        this.delegate = new CompleterFuture(this);
        this.target = new WeakReference(atomicReference);
    }
}
