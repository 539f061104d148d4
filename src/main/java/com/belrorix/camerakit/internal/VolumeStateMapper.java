/*
 * Maps a Boolean to a ModelLookup over the audio session's volume: true pairs a lookup with
 * ImmediateSingleton.ENABLED and StateMapper, false one with ValueHolder.DISABLED and
 * EmptyCompletableMapper.
 */
package com.belrorix.camerakit.internal;

public final class VolumeStateMapper implements Mapper {

    public final LensCore audioSession;

    public VolumeStateMapper(LensCore audioSession) {
        this.audioSession = audioSession;
    }

    @Override
    public final Object apply(Object o) {
        // Unboxing throws NullPointerException on a null input.
        boolean isVideo = (Boolean) o;
        if (isVideo) {
            return new ModelLookup(
                    ModelLookups.lookup(audioSession.getSession().getVolume(), ImmediateSingleton.ENABLED),
                    StateMapper.INSTANCE);

        } else {
            return new ModelLookup(
                    ModelLookups.lookup(audioSession.getSession().getVolume(), ValueHolder.DISABLED),
                    EmptyCompletableMapper.INSTANCE);

        }
    }
}
