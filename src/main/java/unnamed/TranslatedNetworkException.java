/*
 * Presents a platform network exception as the Cronet network exception type. The original is kept
 * as the cause, and the error code and retry hint are read from it.
 */
package unnamed;

import android.net.http.QuicException;

import org.chromium.net.NetworkException;

public final class TranslatedNetworkException extends NetworkException {
    public final android.net.http.NetworkException cause;

    public TranslatedNetworkException(android.net.http.NetworkException networkException, boolean quicHandled) {
        super(networkException.getMessage(), networkException);
        this.cause = networkException;
        // A QuicException is rejected unless the caller marks it as already handled; every other
        // exception passes.
        if (quicHandled || !(networkException instanceof QuicException)) {
            return;
        }
        throw new IllegalArgumentException(
                "Translating QuicException as NetworkException results in loss of information. Make sure you handle QuicException first. See the stacktrace for where the translation is being performed, and the cause for the exception being translated.",
                networkException);
    }

    @Override
    public final int getCronetInternalErrorCode() {
        // Always returns -1 as the internal error code.
        return -1;
    }

    @Override
    public final int getErrorCode() {
        return cause.getErrorCode();
    }

    @Override
    public final boolean immediatelyRetryable() {
        return cause.isImmediatelyRetryable();
    }
}
