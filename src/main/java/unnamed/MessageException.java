/*
 * Message format error that carries only a text message, passed unchanged to its parent.
 */
package unnamed;

public final class MessageException extends MessageFormatError {
    public MessageException(String message) {
        super(message);
    }
}
