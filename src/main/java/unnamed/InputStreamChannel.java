/*
 * Adapts an InputStream to a ReadableByteChannel, with an atomic open flag that makes closing
 * happen once. Heap buffers are filled straight through their backing array. Other buffers go
 * through a temporary array sized from available() and the buffer's remaining space.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InputStreamChannel implements ReadableByteChannel {
    
    public final AtomicBoolean open = new AtomicBoolean(true);
    public final InputStream stream;
    
    public InputStreamChannel(InputStream stream) {
        this.stream = stream;
    }
    
    @Override
    public void close() throws IOException {
        // compareAndSet lets only the first caller, even among concurrent ones, close the stream.
        if (open.compareAndSet(true, false)) {
            stream.close();
        }
    }
    
    @Override
    public boolean isOpen() {
        return open.get();
    }
    
    @Override
    public int read(ByteBuffer dest) throws IOException {
        if (dest.hasArray()) {
            byte[] array = dest.array();
            int offset = dest.arrayOffset();
            int position = dest.position();
            // arrayOffset plus position gives the index in the backing array where the buffer's
            // next byte goes.
            int num = stream.read(array, offset + position, dest.remaining());
            // A -1 or 0 count leaves the buffer's position unchanged and is returned to the caller
            // as is.
            if (num > 0) {
                dest.position(position + num);
            }
            return num;
        } else {
            int available = stream.available();
            if (available < 4096) {
                available = 4096;
            }
            
            int remaining = dest.remaining();
            if (available > remaining) {
                available = remaining;
            }
            
            // The temporary array size is max(available, 4096), then capped by remaining and by
            // 16384. For example, available 100 with remaining 10000 gives 4096. A full buffer
            // gives a zero-length array, so the read returns 0.
            byte[] buffer = new byte[Math.min(16384, available)];
            int num = stream.read(buffer);
            if (num > 0) {
                dest.put(buffer, 0, num);
            }
            
            return num;
        }
    }
}
