package unnamed;

public final class NullListener implements CallbackListener {
}
