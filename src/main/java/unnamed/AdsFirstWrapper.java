package unnamed;

/**
 * Subclass of the ads SDK's au0 that adds nothing beyond its constructor.
 */
public final class AdsFirstWrapper extends dramerex.au0 {

    public AdsFirstWrapper(dramerex.cu0 adapter) {
        super(adapter);
    }

}
