/*
 * Readable byte source that reads into a buffer and exposes a timeout policy.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(DataBuffer sink, long byteCount);

    TimeoutPolicy timeout();
}
