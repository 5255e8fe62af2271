package unnamed;

public abstract class Pipeline {

    public final void init() {
        // Does nothing.
    }

    public Pipeline() {
        this(new Codec());
    }

    public Pipeline(Codec handler) {
    }

    public abstract void handle(Callback client);

    public abstract Codec getHandler();
}
