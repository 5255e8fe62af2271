/*
 * Exposes one element of a QueueFile as a byte stream, starting four bytes past the element's
 * stored position and reading exactly element.length bytes. Every step advances position through
 * queue.wrapPosition and decreases remaining, which together decide where the next read begins and
 * when the stream ends. Reads seek the queue's shared RandomAccessFile each time.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads an individual element from a queue file, as an InputStream.
 */
public final class ElementInputStream extends InputStream {
    
    public final QueueFile queue;
    public int position;
    public int remaining;
    
    public ElementInputStream(QueueFile queue1, Element element) {
        queue = queue1;
        // The data starts four bytes after element.position, and the offset goes through
        // wrapPosition like every later advance.
        position = queue1.wrapPosition(element.position + 4);
        remaining = element.length;
    }
    
    @Override
    public int read() throws IOException {
        RandomAccessFile randomAccessFile = queue.file;
        
        // remaining reaching zero is the only end-of-stream signal; the file itself is never
        // checked for its end.
        if (remaining == 0) {
            return -1;
        }
        
        randomAccessFile.seek(position);
        
        final int result = randomAccessFile.read();
        
        position = queue.wrapPosition(position + 1);
        
        remaining--;
        
        return result;
    }
    
    @Override
    public int read(final byte[] buffer, int offset, int length) throws IOException {
        // OR-ing offset and length gives a negative value when either is negative, so one test
        // covers both.
        if ((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        if (remaining > 0) {
            // Clamps the request to the element's unread bytes. A request for zero bytes returns
            // 0, not -1, while bytes remain.
            if (length > remaining) {
                length = remaining;
            }
            
            // Read the data from the file, wrapping if necessary.
            queue.ringRead(position, offset, length, buffer);
            
            position = queue.wrapPosition(position + length);
            
            remaining -= length;
            
            return length;
        }
        
        // EOF
        return -1;
    }
}
