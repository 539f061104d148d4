/*
 * Releases the second element of each ConfigPair it receives.
 */
package com.belrorix.camerakit.internal;

public final class ResourceReleaser implements ResultConsumer3 {
  @Override
  public final void accept(Object configPair) {
    ConfigPair pair = (ConfigPair)configPair;
    pair.second.release();
  }
}
