/*
 * Immutable record that ties a cached source to its display options, executor and priority. The
 * source, priority and executor are returned through SourcedEntry's getters exactly as passed in.
 */
package unnamed;

public final class CachedResponse extends SourcedEntry {
    public final TaskExecutor executor;
    /**
     * Stored and exposed only as a public field, since this class defines no getter for it.
     */
    public final DisplayOptions showInManager;
    public final Integer priority;
    public final CachedSource source;

    public CachedResponse(CachedSource source, DisplayOptions showInManager, TaskExecutor executor, Integer priority) {
        this.source = source;
        this.showInManager = showInManager;
        this.executor = executor;
        this.priority = priority;
    }

    @Override
    public final DataSource getSource() {
        return this.source;
    }

    @Override
    public final Integer getPriority() {
        return this.priority;
    }

    @Override
    public final TaskExecutor getExecutor() {
        return this.executor;
    }
}
