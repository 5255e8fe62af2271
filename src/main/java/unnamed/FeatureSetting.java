package unnamed;

public final class FeatureSetting extends ProtoLiteMessage {
    public static final int FEATURE_TYPE_FIELD_NUMBER_1 = 1;
    private static final FeatureSetting DEFAULT_INSTANCE;
    // Field names are looked up by reflection from the schema below.
    private int bitField0_;
    private int featureType_;

    static {
        FeatureSetting featureSetting = new FeatureSetting();
        DEFAULT_INSTANCE = featureSetting;
        ProtoLiteMessage.registerDefaultInstance(FeatureSetting.class, featureSetting);
    }

    public static void setFeatureType(FeatureSetting featureSetting, FeatureType featureType) {
        featureSetting.getClass();
        featureSetting.featureType_ = featureType.number;
        featureSetting.bitField0_ |= FEATURE_TYPE_FIELD_NUMBER_1;
    }

    public static FeatureSettingBuilder newBuilder() {
        return (FeatureSettingBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int i) {
        int index = MethodKinds.toIndex(i);
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index != 5) {
                        return index != 6 ? null : ProtoLiteMessage.parserFor(FeatureSetting.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new FeatureSettingBuilder(DEFAULT_INSTANCE);
            }
            return new FeatureSetting();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "featureType_", EnumVerifiers.FEATURE_TYPE_VERIFIER});
    }
}
