/*
 * Maps each incoming numeric value to channel timestamps, built from the source clock's current
 * time and the configured channel; the value itself does not affect the result.
 */
package com.belrorix.camerakit.internal;

public final class ChannelTimestampMapper implements Mapper {
  public final LensCore source;
  public final ChannelConfig config;

  public ChannelTimestampMapper(LensCore source, ChannelConfig config) {
    this.source = source;
    this.config = config;
  }

  @Override
  public final Object apply(Object observable) {
    ((Number) observable).longValue();

    return ChannelTimestamps.create(source.clock().now(), config.channel);
  }
}
