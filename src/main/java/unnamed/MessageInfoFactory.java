/*
 * MessageInfoSource whose type byte chooses its behaviour; only type 0, used by INSTANCE, does
 * real work. For type 0, isSupported accepts GeneratedMessageBase subclasses. create takes that
 * class's default instance and casts the result of dynamicMethod(3) to MessageSchemaInfo. A
 * failure is logged and an unsupported class is reported through Diagnostics; both return null.
 * Any other type throws in create and returns false from isSupported.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoSource {

	public final byte type;
	public static final MessageInfoFactory INSTANCE = new MessageInfoFactory((byte) 0);

	public MessageInfoFactory(byte type) {
		this.type = type;
	}

	@Override
	public final MessageSchemaInfo create(Class<?> clazz) {
		switch (this.type) {
			case (byte) 0:
				if (GeneratedMessageBase.class.isAssignableFrom(clazz)) {
					try {
						// isAssignableFrom was checked just above, so asSubclass cannot fail here.
						Class<? extends GeneratedMessageBase> asSubclass = clazz.asSubclass(GeneratedMessageBase.class);
						MessageSchemaInfo messageInfo =
								(MessageSchemaInfo) GeneratedMessageBase.getDefaultInstance(asSubclass).dynamicMethod(3);
						return messageInfo;
					} catch (Exception e) {
						String valueOf = String.valueOf(clazz.getName());
						if (valueOf.length() != 0) {
							valueOf = "Unable to get message info for ".concat(valueOf);
						} else {
							valueOf = new String("Unable to get message info for ");
						}
						Logging.logThrowable(valueOf, e);
						return null;
					}
				} else {
					String valueOf2 = String.valueOf(clazz.getName());
					if (valueOf2.length() != 0) {
						valueOf2 = "Unsupported message type: ".concat(valueOf2);
					} else {
						valueOf2 = new String("Unsupported message type: ");
					}
					Diagnostics.report(valueOf2);
					return null;
				}
			// Reached for any type other than 0, so create must not be called on such instances.
			default:
				throw new IllegalStateException("This should never be called.");
		}
	}

	@Override
	public final boolean isSupported(Class<?> clazz) {
		switch (this.type) {
			case (byte) 0:
				return GeneratedMessageBase.class.isAssignableFrom(clazz);
			default:
				return false;
		}
	}
}
