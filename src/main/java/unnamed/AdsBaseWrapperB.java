package unnamed;

public final class AdsBaseWrapperB extends dramerex.au0 {
    public AdsBaseWrapperB(dramerex.cu0 builder) {
        super(builder);
    }
}
