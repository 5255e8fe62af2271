package unnamed;

/** Static holder of SearchActivity (SearchActivity.COMPANION); it carries no state. */
public final class SearchActivityCompanion {
}
