/*
 * Stream wrapper that releases one lock on a cache entry when it is closed. When that leaves the
 * entry with no locks and it is marked removed, the cache deletes it.
 */
package unnamed;

public final class RefCountingSink extends ForwardingStream {

    public boolean closed;
    public final DiskCache owner;
    public final CacheEntry resource;

    public RefCountingSink(ByteStream sink, DiskCache owner, CacheEntry resource) {
        super(sink);
        this.owner = owner;
        this.resource = resource;
    }

    @Override
    public final void close() {
        super.close();

        // The inner stream is closed on every call. The closed flag makes only the first call
        // release the entry's lock.
        if (closed) {
            return;
        }
        closed = true;

        DiskCache cache = owner;
        CacheEntry entry = resource;
        synchronized (cache) {
            // The count is decremented and checked under the cache's monitor; the entry is removed
            // only when this was its last lock.
            if (--entry.lockCount == 0 && entry.removed) {
                cache.removeEntry(entry);
            }
        }
    }
}
