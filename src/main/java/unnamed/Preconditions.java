package unnamed;

/** Stops with an error when a call comes at a time it must not. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
