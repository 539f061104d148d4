/*
 * Reports the window manager's default display to a listener once, at register time; the listener
 * is not kept, so unregister has nothing to undo.
 */
package com.belrorix.camerakit.internal;

import android.view.WindowManager;

public final class DisplayProvider implements DisplaySource {

	public final WindowManager windowManager;

	@Override
	public final void unregister() {
	}

	@Override
	public final void register(DisplayListener listener) {
		listener.onDisplayChanged(windowManager.getDefaultDisplay());
	}

	public DisplayProvider(WindowManager windowManager) {
		this.windowManager = windowManager;
	}
}
