/*
 * Shared VolumeControl whose getVolume builds a new ConstantSource over UnitValue.INSTANCE on each
 * call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultVolumeProvider implements VolumeControl {

    public static final DefaultVolumeProvider INSTANCE = new DefaultVolumeProvider();

    @Override
    public final FilterApplicator getVolume() {
        return new ConstantSource(UnitValue.INSTANCE);
    }
}
