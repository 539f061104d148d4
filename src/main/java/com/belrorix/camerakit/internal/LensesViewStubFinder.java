/*
 * Stateless shared mapper that looks up the lenses ViewStub by resource id inside the given
 * ViewGroup; findViewById yields null when it is absent.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;
import android.view.ViewStub;

import com.rendaro.wingsforlifeworldrun.R;

public final class LensesViewStubFinder implements Mapper {

  public static final LensesViewStubFinder INSTANCE = new LensesViewStubFinder();

  @Override
  public final Object apply(Object x) {
    ViewGroup viewGroup = (ViewGroup) x;
    return (ViewStub) viewGroup.findViewById(R.id.camerakit_lenses_viewstub);
  }
}
