package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final nf0 errorCode;

    public StreamResetException(nf0 errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
