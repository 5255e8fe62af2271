package unnamed;

import android.view.animation.Interpolator;

/** Kind 0: the bounce of the picture screen's buttons, a damped spring that settles at 1. */
public final class PictureInterpolator implements Interpolator {
    public final byte kind;

    public PictureInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        return (float) (-Math.pow(Math.E, -t / 0.2) * Math.cos(20 * t) + 1);
    }
}
