/*
 * Disposable result holder that can also accept or reject a LensRequest.
 */
package com.belrorix.camerakit.internal;

public interface DisposableHandler extends ResultHolder2, Disposable {

  @Override
  void dispose();

  boolean accept(LensRequest request);
}
