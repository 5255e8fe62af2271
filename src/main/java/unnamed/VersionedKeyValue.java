package unnamed;

/**
 * Protocol buffer message class.
 * Contains a version number and a key-value payload (Bytes).
 */
public final class VersionedKeyValue extends MessageBase {

  /**
   * Field number for the version field (field 1).
   */
  public static final int VERSION_FIELD_NUMBER = 1;

  /**
   * Field number for the key-value field (field 3).
   */
  public static final int KEY_VALUE_FIELD_NUMBER = 3;

  /**
   * Default instance of this message, used for prototype lookups.
   */
  private static final VersionedKeyValue DEFAULT_INSTANCE;

  // Parsing fields
  private static volatile MessageParser PARSER;

  static {
    DEFAULT_INSTANCE = new VersionedKeyValue();
    MessageBase.registerDefault(VersionedKeyValue.class, DEFAULT_INSTANCE);
  }

  // Instance fields
  private int version_;
  private Bytes keyValue_ = Bytes.EMPTY;

  /**
   * Gets the value of the version field.
   *
   * @return The version number
   */
  public final int getVersion() {
    return version_;
  }

  /**
   * Gets the value of the key-value field.
   *
   * @return The key-value payload
   */
  public final Bytes getKeyValue() {
    return keyValue_;
  }

  /**
   * Sets the value of the key-value field.
   *
   * @param value The new key-value payload
   */
  public final void setKeyValue(ArrayBytes value) {
    keyValue_ = value;
  }

  /**
   * Creates a new builder for this message type.
   *
   * @return A new VersionedKeyValueBuilder instance
   */
  public static VersionedKeyValueBuilder newBuilder() {
    return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Parses bytes into a VersionedKeyValue message object.
   *
   * @param data The bytes to parse
   * @param extensionRegistry The extension registry for parsing extensions
   * @return The parsed VersionedKeyValue message object
   */
  public static VersionedKeyValue parseFrom(
      Bytes data, ExtensionSet extensionRegistry) {
    return (VersionedKeyValue) MessageBase.parse(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  /**
   * Performs the generated message operation selected by {@code method}.
   *
   * @param method The operation to perform
   * @return Result of the operation
   */
  @Override
  public final Object dynamicMethod(int method) {
    int opcode = MessageMethods.ordinal(method);

    switch (opcode) {
      case 0:
        return (byte) 1;

      case 2:
        Object[] data = new Object[]{"version_", "keyValue_"};
        VersionedKeyValue instance =
            DEFAULT_INSTANCE;
        return new RawMessageInfo(instance, "", data);

      case 3:
        return new VersionedKeyValue();

      case 4:
        return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);

      case 5:
        return DEFAULT_INSTANCE;

      case 6:
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (VersionedKeyValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser();
              PARSER = parser;
            }
          }
        }
        return parser;

      default:
        throw null;
    }
  }

  /**
   * Gets the parser for this message type.
   *
   * @return The parser for this message type
   */
  public static MessageParser getParser() {
    return DEFAULT_INSTANCE.parserForType();
  }
}
