package unnamed;

public final class VersionMessage extends zp0 {
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionMessage DEFAULT_INSTANCE;
    private static volatile vl1 PARSER;
    private int version_;

    static {
        VersionMessage defaultInstance = new VersionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zp0.u(VersionMessage.class, defaultInstance);
    }

    public static VersionMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessage parseFrom(cp data, gh0 extensionRegistry) {
        return (VersionMessage) zp0.s(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object i(int method) {
        int op = t03.o(method);
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (op != 6) {
                                throw null;
                            }
                            vl1 parser = PARSER;
                            if (parser == null) {
                                synchronized (VersionMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new wp0();
                                        PARSER = parser;
                                    }
                                }
                                return parser;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new mr(DEFAULT_INSTANCE, (byte) 1);
                }
                return new VersionMessage();
            }
            Object[] objects = {"version_"};
            VersionMessage instance = DEFAULT_INSTANCE;
            return new et1(instance, "", objects);
        }
        return (byte) 1;
    }

    public final int getVersion() {
        return this.version_;
    }
}
