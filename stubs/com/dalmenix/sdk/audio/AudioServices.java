/*
 * Stand-in for the lens engine's core SDK (the engine audio services), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.audio;

import com.dalmenix.sdk.io.ResourceResolver;

public final class AudioServices {
    /** The lens audio playback service: it opens tracks through the factory. */
    public static final class PlaybackService {
        public final ResourceResolver resolver;
        public final AudioTrackFactory trackFactory;

        PlaybackService(ResourceResolver resolver, AudioTrackFactory trackFactory) {
            this.resolver = resolver;
            this.trackFactory = trackFactory;
        }

        public AudioTrack open(String trackUri) { return trackFactory.newTrack(trackUri); }
    }

    private AudioServices() {}

    public static PlaybackService scenariumPlaybackService(ResourceResolver resolver, AudioTrackFactory trackFactory) {
        return new PlaybackService(resolver, trackFactory);
    }
}
