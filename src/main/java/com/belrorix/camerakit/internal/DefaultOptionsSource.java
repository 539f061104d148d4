/*
 * A MessageBuilder seeded with GeoDataMessage's default instance; it adds nothing else.
 */
package com.belrorix.camerakit.internal;

public final class DefaultOptionsSource extends MessageBuilder {

  public DefaultOptionsSource() {
    super(GeoDataMessage.defaultInstance());
  }
}
