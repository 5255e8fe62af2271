package unnamed;

public final class ContinuationWrapper implements uy, vz {
    public final uy delegate;
    public final iz context;

    public ContinuationWrapper(uy delegate, iz context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final vz getCallerFrame() {
        uy continuation = this.delegate;
        if (continuation instanceof vz) {
            return (vz) continuation;
        }
        return null;
    }

    @Override
    public final iz getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
