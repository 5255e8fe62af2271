/*
 * Builder that reports the superclass's defaultMessage as its default and implements clone by
 * returning copyBuilder's result.
 */
package unnamed;

public final class CopyableHolder extends BuilderBase implements MessageView {

    public CopyableHolder(ProtoMessage message) {
        super(message);
    }

    @Override
    public final ProtoMessage getDefault() {
        return defaultMessage;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
