package unnamed;

/**
 * Protobuf message holding a status value and a free-text string with
 * additional details.
 */
public final class StatusDetailsMessage extends ProtoBase {

    // ---- Constants --------------------------------------------------------
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_INACTIVE = 2;

    // ---- Fields -----------------------------------------------------------

    // Bit field for has-ness tracking
    private int bitField0_;

    // Status value, checked by StatusCode.VERIFIER.
    private int status_;

    // Additional details describing the status context.
    private String additionalDetails_ = "";

    // ---- Singleton instance -----------------------------------------------

    private static final StatusDetailsMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StatusDetailsMessage();
        ProtoBase.registerDefault(StatusDetailsMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Generated protobuf dynamic method: returns the message info, a new
     * instance, a builder, the default instance or the parser; null otherwise.
     */
    @Override
    public final Object dynamicMethod(int methodToImplement) {
        int methodIndex = ProtoMethods.ordinal(methodToImplement);
        switch (methodIndex) {
            case 2: // message info
                return new ProtoMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"bitField0_", "status_", StatusCode.VERIFIER, "additionalDetails_"});
            case 3: // new instance
                return new StatusDetailsMessage();
            case 4: // builder
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5: // default instance
                return DEFAULT_INSTANCE;
            case 6: // parser
                return ProtoBase.parserFor(StatusDetailsMessage.class);
            default:
                return null;
        }
    }
}
