/*
 * Stores a SessionRecord as UTF-8 JSON through the ValueSerializer contract. readFrom reads the
 * whole stream, turns the bytes into a string and decodes it with the default JSON format and the
 * record's generated serializer. writeTo does the reverse, writing the encoded bytes to the
 * wrapper's stream. getDefaultValue builds a record from the factory's create(null), with its
 * other two fields null.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.OutputStream;

public final class SessionSerializer implements ValueSerializer {
    public final SessionFactory factory;

    public SessionSerializer(SessionFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object getDefaultValue() {
        SessionRecord record = new SessionRecord(factory.create(null), null, null);
        return record;
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) {
        try {
            try {
                JsonFormat json = JsonFormat.DEFAULT;
                byte[] bytes = CommonUtils.readBytes(fileInputStream);
                String str = new String(bytes, CharsetConstants.UTF_8);
                SerializerModule module = json.module;
                return (SessionRecord) json.decode(SessionRecord.Companion.serializer(), str);
            } catch (Exception e) {
                // Any exception from reading, decoding or the cast is wrapped with its cause
                // attached, so callers see one corruption error type for unreadable content.
                throw new DataCorruptionException("Cannot parse session data", e);
            }
        } catch (Throwable th) {
            // Everything that escapes, the DataCorruptionException included, is rethrown
            // unwrapped; sneakyThrow lets checked throwables pass without a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void writeTo(Object obj, OutputStreamWrapper wrapper) {
        SessionRecord record = (SessionRecord) obj;
        try {
            String encoded = JsonFormat.DEFAULT.encode(SessionRecord.Companion.serializer(), record);
            byte[] bytes = encoded.getBytes(CharsetConstants.UTF_8);
            OutputStream outputStream = wrapper.stream;
            outputStream.write(bytes);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
