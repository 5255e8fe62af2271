package unnamed;

/** What the row after a list's items shows: nothing, a spinner, an error with retry, or the empty message. */
public enum LoadState {
    NONE, LOADING, ERROR, EMPTY
}
