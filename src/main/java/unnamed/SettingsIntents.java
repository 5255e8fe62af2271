package unnamed;

public abstract class SettingsIntents {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        int flags = IntentFlags.value;
        new SettingsAction("android.settings.SETTINGS_EMBED_DEEP_LINK_ACTIVITY");
    }
}
