/*
 * Action that, when run, checks that the stored view is non-null and then removes any touch
 * listener from it.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class TouchListenerClearer implements IoAction {
  public final View view;

  public TouchListenerClearer(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    View view = this.view;
    Preconditions2.checkNotNull(view, "");
    view.setOnTouchListener(null);
  }
}
