package unnamed;

/** The app's sections, as named in screen reports. */
public enum ContentType {
    WALLPAPERS,
    LIVE,
    FAVOURITES,
    SETTINGS
}
