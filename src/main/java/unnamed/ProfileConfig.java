package unnamed;

import java.io.InputStream;

public final class ProfileConfig extends ProtoMessageBase
{

    // Fields
    private static final ProfileConfig DEFAULT_INSTANCE = new ProfileConfig();

    private int bitField;

    private boolean enabled;

    private ProtoListField items = ProtoListImpl.EMPTY;

    private String name = "";

    private int version;

    private boolean flagH;

    private boolean flagI;

    private boolean flagJ;

    static
    {
        ProtoMessageBase.registerDefault(ProfileConfig.class, DEFAULT_INSTANCE);
    }

    // Methods
    public static ProfileConfig parseFrom(final InputStream inputStream, final ExtensionLookup extensionLookup) throws ProtoParseException
    {

        ProtoMessageBase message = ProtoMessageBase.parsePartial(DEFAULT_INSTANCE, ProtoInput.fromStream(inputStream), extensionLookup);
        ProtoMessageBase.checkInitialized(message);

        return (ProfileConfig) message;
    }

    @Override
    public final Object dispatch(final int n)
    {

        switch (n - 1)
        {
            case 2:

                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", SchemaConstants.ITEM_TYPE, "", "", ""});

            case 3:

                return new ProfileConfig();

            case 4:

                return new ProfileConfigBuilder(DEFAULT_INSTANCE);

            case 5:

                return DEFAULT_INSTANCE;

            case 6:

                return ProtoMessageBase.createParser(ProfileConfig.class);

            default:

                return null;
        }
    }

    public final String getName()
    {

        return this.name;
    }

    public final boolean isEnabled()
    {

        return this.enabled;
    }
}
