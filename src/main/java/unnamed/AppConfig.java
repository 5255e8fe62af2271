package unnamed;

/** App-wide switches; allFeaturesUnlocked stays false, so premium comes from the stored purchase. */
public final class AppConfig {
    public static boolean allFeaturesUnlocked = false;
    // paid user (no ads); the billing stand-in answers unpaid, so it stays false
    public static boolean isPremium = false;
}
