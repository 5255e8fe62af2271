/*
 * Sets up how AES-GCM-SIV parameters and keys convert to and from their serialized form, and maps
 * the key's prefix variant to and from the serialized output prefix type. The static block builds
 * four converters. Two are bound to the parameter and key classes and two to one shared type URL,
 * each with its own SwitchFunction selector. fromOutputPrefixType throws for prefix types it does
 * not handle.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivProtoKeys {
    public static final ClassSerializer parametersSerializer;
    public static final UrlSerializer keySerializer;
    public static final ClassParser keyParser;
    public static final UrlParser keyParserWithPrefix;

    static {
        // The same type URL bytes are shared by the key serializer and the URL-based parser built
        // below.
        ImmutableBytes typeUrl = AsciiUtils.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        Class<SivParameters> cls = SivParameters.class;
        SwitchFunction function = new SwitchFunction((byte) 23);
        ClassSerializer classSerializer = new ClassSerializer(cls, function);
        parametersSerializer = classSerializer;
        SwitchFunction function2 = new SwitchFunction((byte) 24);
        UrlSerializer urlSerializer = new UrlSerializer(typeUrl, function2);
        keySerializer = urlSerializer;
        Class<SivKey> cls2 = SivKey.class;
        SwitchFunction function3 = new SwitchFunction((byte) 25);
        ClassParser classParser = new ClassParser(cls2, function3);
        keyParser = classParser;
        SwitchFunction function4 = new SwitchFunction((byte) 26);
        UrlParser urlParser = new UrlParser(typeUrl, function4);
        keyParserWithPrefix = urlParser;
    }

    /**
     * Maps each of three variants to the prefix type of the same name. Any other variant is passed
     * to Failures.raise, after which null is returned.
     */
    public static PrefixType toOutputPrefixType(PrefixVariant variant) {
        if (PrefixVariant.TINK == variant) {
            return PrefixType.TINK;
        }
        if (PrefixVariant.CRUNCHY == variant) {
            return PrefixType.CRUNCHY;
        }
        if (PrefixVariant.RAW == variant) {
            return PrefixType.RAW;
        }
        Failures.raise(variant, "Unable to serialize variant: ");
        return null;
    }

    public static PrefixVariant fromOutputPrefixType(PrefixType prefixType) throws GeneralSecurityException {
        // The switch works on the ordinal, so reordering the PrefixType constants changes the
        // mapping. Ordinals 2 and 4 both give CRUNCHY, and ordinal 0 or anything above 4 throws
        // with the type's numeric value in the message.
        switch (prefixType.ordinal()) {
            case 1:
                return PrefixVariant.TINK;
            case 2:
            case 4:
                return PrefixVariant.CRUNCHY;
            case 3:
                return PrefixVariant.RAW;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getValue());
        }
    }
}
