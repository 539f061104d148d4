/*
 * Hides the wrapped view by setting visibility 8, which is View.GONE, so the view also takes up no
 * layout space.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewHider implements UiAction {
   public final View view;

   public ViewHider(View view) {
      this.view = view;
   }

   @Override
   public final void hide() {
      View view = this.view;
      Preconditions2.checkParameterNotNull(view, "");
      view.setVisibility(8);
   }
}
