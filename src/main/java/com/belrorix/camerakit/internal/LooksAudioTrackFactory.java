/*
 * Builds audio tracks from URI strings. Each newTrack call creates its own renderer factory,
 * buffer load control and AudioPlayer, then pairs them with a media source from the loader, which
 * is created once from the resource resolver.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.net.Uri;

import com.dalmenix.sdk.audio.AudioTrack;
import com.dalmenix.sdk.audio.AudioTrackFactory;
import com.dalmenix.sdk.io.ResourceResolver;

public final class LooksAudioTrackFactory implements AudioTrackFactory {

    public final Context context;
    public final UriMediaSourceFactory loader;

    public LooksAudioTrackFactory(Context context, ResourceResolver resourceResolver) {
        // The loader is built once per factory and is shared by every track this factory creates.
        UriMediaSourceFactory loader = new UriMediaSourceFactory(new ResourceResolverFactory(resourceResolver), new DefaultModuleProvider());
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        this.loader = loader;
    }

    @Override
    public final AudioTrack newTrack(String trackUri) {
        Preconditions2.checkNotNull(trackUri, "trackUri");
        CodecSelector defaultExtractor = CodecSelectors.DEFAULT;
        Context context = this.context;
        RendererProvider factory = new RendererProvider(context, defaultExtractor, null, null);
        SingleAudioRendererFactory rendererFactory = new SingleAudioRendererFactory(factory);
        MediaCoreConfig config = new MediaCoreConfig(context, rendererFactory);
        // Buffer settings in milliseconds: playback starts after 50 ms are buffered, or 100 ms
        // after a rebuffer, and the buffer is kept between 10 000 and 20 000 ms.
        int playbackBufferMs = 50;
        int playbackBufferAfterRebufferMs = 100;
        int minBufferMs = 10_000;
        int maxBufferMs = 20_000;
        String value = "0";
        // Each check pairs a setting with its lower bound: both playback thresholds against 0,
        // minBufferMs against each threshold, and maxBufferMs against minBufferMs.
        BufferLoadControl.checkAtLeast(50, 0, "bufferForPlaybackMs", value);
        value = "0";
        BufferLoadControl.checkAtLeast(100, 0, "bufferForPlaybackAfterRebufferMs", value);
        value = "bufferForPlaybackMs";
        BufferLoadControl.checkAtLeast(10_000, 50, "minBufferMs", value);
        value = "bufferForPlaybackAfterRebufferMs";
        BufferLoadControl.checkAtLeast(10_000, 100, "minBufferMs", value);
        value = "minBufferMs";
        BufferLoadControl.checkAtLeast(20_000, 10_000, "maxBufferMs", value);
        BufferAllocator allocator = new BufferAllocator();
        BufferLoadControl loadControl = new BufferLoadControl(allocator, minBufferMs, maxBufferMs, playbackBufferMs, playbackBufferAfterRebufferMs, true);
        // The started flag guards the config. deferredFactory is set only while the flag is false,
        // and the flag becomes true just before the player is built from the config.
        if (config.started) {
            throw new IllegalStateException();
        } else {
            config.deferredFactory = new InstanceProvider(loadControl);
            if (config.started) {
                throw new IllegalStateException();
            } else {
                config.started = true;
                AudioPlayer player = new AudioPlayer(config);
                UriMediaSource source = loader.createMediaSource(Uri.parse(trackUri));
                // The returned track bundles the media source, the renderer factory and the
                // player.
                return new LensAudioTrack(source, factory, player);
            }
        }
    }
}
