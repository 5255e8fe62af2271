/*
 * Feeds a Cronet upload from a file channel that getChannel opens on first use, so getLength, read
 * and rewind all share one channel instance. read fills Cronet's buffer and reports each chunk as
 * non-final. rewind seeks the same channel back to position zero. close releases the channel only
 * if it was ever opened, and never opens one itself.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * A helper class to help Cronet upload data from a {@link FileChannel}.
 */
public final class ChannelUploadProvider extends UploadDataProvider {
  public volatile FileChannel channel;

  public final ChannelSource source;
  public final Object lock = new Object();

  public ChannelUploadProvider(ChannelSource source) {
    this.source = source;
  }

  public final FileChannel getChannel() throws IOException {
    // Double-checked locking: the volatile field is read once without the lock, and again inside
    // it, so racing threads call openChannel only once.
    if (channel == null)
      synchronized (lock) {
        if (channel == null)
          channel = source.openChannel();
      }

    return channel;
  }

  @Override
  public final void close() throws IOException {
    FileChannel channel = this.channel;
    if (channel != null)
      channel.close();
  }

  @Override
  public final long getLength() throws IOException {
    return getChannel().size();
  }

  @Override
  public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
    // An empty buffer is reported through ErrorUtil and the method returns without calling the
    // sink.
    if (!buffer.hasRemaining()) {
      ErrorUtil.illegalArgument("Cronet passed a buffer with no bytes remaining");
      return;
    }

    FileChannel fileChannel = getChannel();
    // Repeats while read returns 0, so at least one byte is read unless the stream ends. A
    // positive count ends the loop, and -1 breaks out of it.
    for (int i = 0; i == 0; )
      if ((i += fileChannel.read(buffer)) == -1)
        break;

    // false is Cronet's final-chunk flag, since the total length already comes from getLength.
    sink.onReadSucceeded(false);
  }

  @Override
  public final void rewind(UploadDataSink sink) throws IOException {
    getChannel().position(0);
    sink.onRewindSucceeded();
  }
}
