package unnamed;

/**
 * Subclass of the ads SDK's au0 that adds nothing beyond its constructor.
 */
public final class AdsSecondWrapper extends dramerex.au0 {

    public AdsSecondWrapper(dramerex.cu0 adapter) {
        super(adapter);
    }

}
