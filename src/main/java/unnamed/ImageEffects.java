/*
 * Builds and clears a view RenderEffect, an API present only from Android 12.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;

/** The poster blur of LivePreviewActivity (Android 12 and later). */
public final class ImageEffects {
    public static RenderEffect blurEffect() {
        // The radius is 40 px on both axes, and CLAMP repeats the edge pixels so the blurred
        // border does not fade to transparent.
        return RenderEffect.createBlurEffect(40f, 40f, Shader.TileMode.CLAMP);
    }

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
