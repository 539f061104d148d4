/*
 * Builds a single-item media source for a URI. Each call builds a cache key from default clipping,
 * default playback position and empty metadata. It passes that key on together with the loader
 * factory, session factory, DRM object and buffer size that the constructor set up once.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class UriMediaSourceFactory implements ConfigHolder2 {
    public final LoaderFactory loaderFactory;
    public final SessionFactory2 httpDataSource;
    public final EmptyMarker2 sessionStore;
    public final InputBufferException drmSessionManager;
    public final int bufferSize;

    public UriMediaSourceFactory(LoaderFactory loaderFactory, ResultSource resultSource) {
        SessionFactory2 sessionFactory = new SessionFactory2(resultSource);
        this.loaderFactory = loaderFactory;
        this.httpDataSource = sessionFactory;
        this.sessionStore = new EmptyMarker2();
        this.drmSessionManager = new InputBufferException();
        // 1048576 equals 1024 * 1024.
        this.bufferSize = 1048576;
    }

    public final SingleItemMediaSource createMediaSource(Uri uri) {
        SchedulerState schedulerState = new SchedulerState();
        new ConfigBuilder();
        List list = Collections.emptyList();
        ImmutableObjectList emptyList = ImmutableObjectList.EMPTY;
        PlaybackPositionBuilder positionBuilder = new PlaybackPositionBuilder();
        // A null uri gives a null location, which the later getClass call rejects with
        // NullPointerException, so the uri must be non-null.
        MediaLocation location = uri != null ? new MediaLocation(uri, (String) null, list, emptyList) : null;
        Object defaultKey = LensCacheKey.DEFAULT;
        ClippingState clippingState = new ClippingState(schedulerState);
        // Offsets and speeds come from a freshly built builder, so they are its default values.
        PlaybackPosition position = new PlaybackPosition(positionBuilder.targetOffset, positionBuilder.minOffset, positionBuilder.maxOffset, positionBuilder.minSpeed, positionBuilder.maxSpeed);
        LensCacheKey cacheKey = new LensCacheKey("", clippingState, location, position, MediaMetadata.EMPTY);
        cacheKey.location.getClass();
        LoaderFactory loader = this.loaderFactory;
        SessionFactory2 sessionFactory = this.httpDataSource;
        this.sessionStore.getClass();
        // The session manager is always MediaSourceCallbacks.EMPTY, and sessionStore is only
        // null-checked.
        SessionManager sessionManager = MediaSourceCallbacks.EMPTY;
        return new SingleItemMediaSource(cacheKey, loader, sessionFactory, sessionManager, this.drmSessionManager, this.bufferSize);
    }
}
