/*
 * Concrete StreamWrapper that only passes the wrapped stream to its base.
 */
package unnamed;

public final class WrappedStream extends StreamWrapper {
    public WrappedStream(BaseStream wrapped) {
        super(wrapped);
    }
}
