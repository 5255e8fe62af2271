package unnamed;

import org.chromium.net.QuicException;

/**
 * android.net.http QuicException to org.chromium.net QuicException adapter.
 *
 * Exposes the error code and retryability of the wrapped
 * android.net.http.QuicException through the Cronet API.
 */
public final class QuicExceptionWrapper extends QuicException {

    // Holds the wrapped android.net.http exception
    public final HttpExceptionDetails details;

    public QuicExceptionWrapper(android.net.http.QuicException quicException) {

        super(quicException.getMessage(), quicException);
        this.details = new HttpExceptionDetails(quicException, true);
    }

    /**
     * Returns the error code of the wrapped exception.
     *
     * @return the error code reported by the wrapped exception
     */
    @Override
    public final int getErrorCode() {
        return details.exception.getErrorCode();
    }

    /**
     * Returns the QUIC connection close source.
     *
     * @return 0
     */
    @Override
    public final int getConnectionCloseSource() {
        return 0;
    }

    /**
     * Returns the detailed QUIC error code.
     *
     * @return 0
     */
    @Override
    public final int getQuicDetailedErrorCode() {
        return 0;
    }

    /**
     * Returns the Cronet-internal error code.
     *
     * @return -1
     */
    @Override
    public final int getCronetInternalErrorCode() {
        details.getClass();
        return -1;
    }

    /**
     * Returns whether the failed request can be retried immediately.
     *
     * @return the value of the wrapped exception's {@code isImmediatelyRetryable()}
     */
    @Override
    public final boolean immediatelyRetryable() {
        return details.exception.isImmediatelyRetryable();
    }
}
