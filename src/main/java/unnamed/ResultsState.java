package unnamed;

/** What the search result area shows for the active query. */
public enum ResultsState {
    NONE,
    LOADING,
    SHOWN,
    EMPTY,
    ERROR
}
