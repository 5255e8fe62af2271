package unnamed;

/**
 * Delegates to the first factory, in array order, that supports the class. create
 * throws UnsupportedOperationException when no factory does, and isSupported is true if any
 * factory accepts. The factories array must be assigned before either method is called.
 */
public final class MessageFactoryChain implements MessageInfoSource {
    public MessageInfoFactory[] factories;

    @Override
    public final MessageSchemaInfo create(Class cls) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(cls)) {
                return factory.create(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean isSupported(Class cls) {
        for (MessageInfoFactory factory : factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
