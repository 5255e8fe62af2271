/*
 * Sheet state callback that calls cancel on its WallpaperSetter when the new state equals 5 and
 * ignores every other state.
 */
package unnamed;

import android.view.View;

public final class DragStateCallback extends SheetStateCallback {
	public final WallpaperSetter dragHelper;

	public DragStateCallback(WallpaperSetter dragHelper) {
		this.dragHelper = dragHelper;
	}

	@Override
	public final void onStateChanged(View view, int newState) {
		if (newState == 5) {
			dragHelper.cancel();
		}
	}
}
