/*
 * Supplies a new AsyncLayoutInflater for the context, wrapped first in a ContextThemeWrapper when
 * a theme resource id is given.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ThemedLayoutInflaterProvider extends LambdaBase implements Supplier {
  public final Integer themeResId;
  public final Context context;

  public ThemedLayoutInflaterProvider(Integer themeResId, Context context) {
    super(0);
    this.themeResId = themeResId;
    this.context = context;
  }

  @Override
  public Object get() {
    Context themedContext = context;
    Integer themeResId = this.themeResId;
    // A null theme id leaves the context as it is, so inflated views use the context's own theme.
    if (themeResId != null) {
      themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, (int) themeResId);
    }
    return new androidx.asynclayoutinflater.view.AsyncLayoutInflater(themedContext);
  }
}
