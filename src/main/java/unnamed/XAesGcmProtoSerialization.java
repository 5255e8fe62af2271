/*
 * Sets up the serialization links for XAES-GCM keys when the class loads: a parameters serializer,
 * a parameters parser, a key serializer and a key parser. The serializers are bound to their
 * classes and the parsers to the key's type URL. The two static methods map between key variants
 * and output prefix types, and they support only TINK and RAW.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XAesGcmProtoSerialization {
    public static final ClassBoundSerializer factory;
    public static final TypeUrlParser keyManager;
    public static final KeyClassSerializer keyParams;
    public static final KeyTypeUrlParser keyTemplateParams;

    static {
        ByteSequence typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.XAesGcmKey");
        Class<XAesGcmParameterSet> parametersClass = XAesGcmParameterSet.class;
        IndexedFunction serializeFunction = new IndexedFunction(29);
        factory = new ClassBoundSerializer(parametersClass, serializeFunction);
        XAesGcmConverter parametersConverter = new XAesGcmConverter(0);
        keyManager = new TypeUrlParser(typeUrl, parametersConverter);
        Class<XAesGcmKeyData> keyClass = XAesGcmKeyData.class;
        XAesGcmConverter keySerializeConverter = new XAesGcmConverter(1);
        keyParams = new KeyClassSerializer(keyClass, keySerializeConverter);
        XAesGcmConverter keyParseConverter = new XAesGcmConverter(2);
        keyTemplateParams = new KeyTypeUrlParser(typeUrl, keyParseConverter);
    }

    public static PrefixType toOutputPrefix(KeyVariant variant) {
        if (variant == KeyVariant.TINK) {
            return PrefixType.TINK;
        }
        if (variant == KeyVariant.RAW) {
            return PrefixType.RAW;
        }
        // Any other variant is reported through ErrorHelper.throwUnsupported, with the variant
        // appended to the message.
        ErrorHelper.throwUnsupported(variant, "Unable to serialize variant: ");
        return null;
    }

    public static KeyVariant fromOutputPrefix(PrefixType prefixType) throws GeneralSecurityException {
        // Matches by ordinal: 1 gives TINK and 3 gives RAW. Any other prefix type throws
        // GeneralSecurityException with its number in the message.
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return KeyVariant.TINK;
        }
        if (ordinal == 3) {
            return KeyVariant.RAW;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
    }
}
