/*
 * Stand-in for the lens engine's core SDK (the native lens core manager), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import com.dalmenix.sdk.domain.ComplexEffectDescriptor;
import com.dalmenix.sdk.domain.CoreConfiguration;
import com.dalmenix.sdk.domain.EffectStatistics;
import com.dalmenix.sdk.domain.RecordingState;
import com.dalmenix.sdk.domain.RemoteAssetType;
import com.dalmenix.sdk.domain.TrackingRequirement;
import com.dalmenix.sdk.listener.ClientInterfaceListener;
import com.dalmenix.sdk.listener.CryptographyDelegate;
import com.dalmenix.sdk.listener.DalmenixNativeExceptionListener;
import com.dalmenix.sdk.listener.MetadataPlaybackDelegate;
import com.dalmenix.sdk.listener.RemoteAssetsListener;
import com.dalmenix.sdk.touch.TouchEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the applied effects (lenses) and the settings and listeners the library hands in. Renders
 * a photo by drawing the source bitmap, rotated and mirrored as asked, into the target bitmap.
 */
public class LSCoreManagerWrapper {
    public enum BitmapProcessingStatus { SUCCESS, FAILED, NO_EFFECT }

    /** A lens that was being shown or about to be shown when the engine last went down. */
    public static final class CrashCrumb {
        public final String activeEffectId;
        public final String upcomingEffectId;

        public CrashCrumb(String activeEffectId, String upcomingEffectId) {
            this.activeEffectId = activeEffectId;
            this.upcomingEffectId = upcomingEffectId;
        }

        public String getActiveEffectId() { return activeEffectId; }

        public String getUpcomingEffectId() { return upcomingEffectId; }
    }

    private final Context context;
    private final CoreConfiguration configuration;
    private final Map<String, ComplexEffectDescriptor> effects = new LinkedHashMap<>();
    private final Set<String> paused = new HashSet<>();
    private final Set<String> disabled = new HashSet<>();
    private final Set<String> suspended = new HashSet<>();
    private final Map<String, float[]> shapes = new HashMap<>();
    private final Map<String, byte[]> persistentStore = new HashMap<>();
    private final Map<String, String> remoteAssets = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private RecordingState recordingState = RecordingState.PREVIEW;
    private boolean allSoundsMuted;
    private boolean trackingStarted;

    public LSCoreManagerWrapper(Context context, CoreConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public CoreConfiguration getConfiguration() { return configuration; }

    private void set(String name, Object value) { settings.put(name, value); }

    public Object getSetting(String name) { return settings.get(name); }

    public Object getListener(String name) { return listeners.get(name); }

    public void printOpenGLVersion() {}
    public void setShouldCatchNativeExceptions(boolean value) { set("catchNativeExceptions", value); }
    public void enableOutputTexturesCaching(boolean value) { set("outputTexturesCaching", value); }
    public void setAsyncTrackingMode(boolean value) { set("asyncTrackingMode", value); }
    public void setInitialisationAsync(boolean value) { set("initialisationAsync", value); }
    public void cacheTrackingDataByTimestamp(boolean value) { set("cacheTrackingDataByTimestamp", value); }
    public void setUseTimestampAsCurrentTime(boolean value) { set("useTimestampAsCurrentTime", value); }
    public void setIsPostCapture(boolean value) { set("postCapture", value); }
    public void setIsTranscodingVideo(boolean value) { set("transcodingVideo", value); }
    public void setDeviceOrientationProvider(Object provider) { listeners.put("deviceOrientation", provider); }
    public void setClearOutputTextureAlpha(boolean value) { set("clearOutputTextureAlpha", value); }
    public void setNativeExceptionListener(DalmenixNativeExceptionListener listener) { listeners.put("nativeException", listener); }
    public void setDeviceClass(DeviceClass deviceClass) { set("deviceClass", deviceClass); }
    public void setScenariumAudioPlaybackService(Object service) { listeners.put("audioPlayback", service); }
    public void setCryptographyDelegate(CryptographyDelegate delegate) { listeners.put("cryptography", delegate); }
    public void setUriListener(Object listener) { listeners.put("uri", listener); }
    public void setFrameTimestampCorrectionEnabled(boolean value) { set("frameTimestampCorrection", value); }
    public void setDeviceMotionTracker(DeviceMotionTracker tracker) { listeners.put("deviceMotion", tracker); }
    public void setRestartTrackersOnNewEffects(boolean value) { set("restartTrackersOnNewEffects", value); }
    public void setClientInterfaceListener(ClientInterfaceListener listener) { listeners.put("clientInterface", listener); }
    public void setPersistenceListener(Object listener) { listeners.put("persistence", listener); }
    public void setMetadataPlaybackDelegate(MetadataPlaybackDelegate delegate) { listeners.put("metadataPlayback", delegate); }
    public void setMetadataPlaybackType(MetadataRecordingType type) { set("metadataPlaybackType", type); }
    public void setPreferOnlineDepthProvider(boolean value) { set("preferOnlineDepthProvider", value); }
    public void setTrackingDataListener(Object listener) { listeners.put("trackingData", listener); }
    public void setDeviceLocationTracker(DeviceLocationTracker tracker) { listeners.put("deviceLocation", tracker); }
    public void setGeoDataListener(Object listener) { listeners.put("geoData", listener); }
    public void setDeviceCompassTracker(DeviceCompassTracker tracker) { listeners.put("deviceCompass", tracker); }
    public void setMetricsListener(Object listener) { listeners.put("metrics", listener); }
    public void setRemoteAssetsListener(RemoteAssetsListener listener) { listeners.put("remoteAssets", listener); }

    /** No engine crash has been recorded by this engine. */
    public List<CrashCrumb> pickRecentCrashCrumbs() { return Collections.emptyList(); }

    public synchronized boolean hasComplexEffect() { return !effects.isEmpty(); }

    public synchronized void applyComplexEffect(ComplexEffectDescriptor descriptor) {
        effects.put(descriptor.getEffectId(), descriptor);
        paused.remove(descriptor.getEffectId());
        disabled.remove(descriptor.getEffectId());
        suspended.remove(descriptor.getEffectId());
    }

    public void applyComplexEffectAsync(ComplexEffectDescriptor descriptor) { applyComplexEffect(descriptor); }

    public void applyComplexEffectWhenLoaded(ComplexEffectDescriptor descriptor) { applyComplexEffect(descriptor); }

    public synchronized void removeAppliedComplexEffectById(String effectId) {
        effects.remove(effectId);
        paused.remove(effectId);
        disabled.remove(effectId);
        suspended.remove(effectId);
        shapes.remove(effectId);
    }

    public synchronized List<String> getAppliedEffectIds() { return new ArrayList<>(effects.keySet()); }

    public synchronized void setEffectPaused(String effectId, boolean pause) {
        if (pause) paused.add(effectId); else paused.remove(effectId);
    }

    public synchronized boolean isEffectPaused(String effectId) { return paused.contains(effectId); }

    public synchronized void setEffectEnabled(String effectId, boolean enabled) {
        if (enabled) disabled.remove(effectId); else disabled.add(effectId);
    }

    public synchronized void suspendEffectUpdates(String effectId) { suspended.add(effectId); }

    public synchronized void setEffectShape(String effectId, float[] shape) { shapes.put(effectId, shape.clone()); }

    public synchronized void restorePersistentStore(String effectId, byte[] data) { persistentStore.put(effectId, data.clone()); }

    public synchronized byte[] getPersistentStore(String effectId) { return persistentStore.get(effectId); }

    public synchronized void provideRemoteAsset(String assetId, String effectId, String path) {
        remoteAssets.put(effectId + "/" + assetId, path);
    }

    public synchronized void remoteAssetUploaded(boolean failed, String assetId, RemoteAssetType type, byte[] data) {
        if (!failed) remoteAssets.put(type + "/" + assetId, data == null ? "" : new String(data));
    }

    public synchronized String getRemoteAsset(String key) { return remoteAssets.get(key); }

    public void setAllSoundsMuted(boolean muted, boolean fade) { allSoundsMuted = muted; }

    public boolean areAllSoundsMuted() { return allSoundsMuted; }

    public void setRecordingState(RecordingState state) { recordingState = state; }

    public RecordingState getRecordingState() { return recordingState; }

    /** No tracker runs in this engine: only the tracking started by a tap or restart counts. */
    public boolean isActiveTracking(TrackingRequirement requirement) { return trackingStarted && hasComplexEffect(); }

    public void restartTracking(float x, float y) { trackingStarted = true; }

    public void processTapGesture(float x, float y) { trackingStarted = true; }

    public void processPanGesture(int type, float startX, float startY, float endX, float endY, int pointerCount) {}

    public void processRotateGesture(int type, float angle, float x, float y) {}

    public void processPinchGesture(int type, float scale, float x, float y) {}

    public void processTouch(TouchEvent event) {}

    /** One entry a applied lens; the engine measures nothing, so the native metrics are empty. */
    public synchronized EffectStatistics[] getEffectStatistics() {
        EffectStatistics[] result = new EffectStatistics[effects.size()];
        int i = 0;
        for (String id : effects.keySet()) result[i++] = new EffectStatistics(id, new byte[0]);
        return result;
    }

    public long getMemoryUsageEstimation() { return 0L; }

    public long getMemoryUsageEstimationFor(String effectId) { return 0L; }

    /**
     * Draws the source into the target, turned by rotation degrees and mirrored horizontally when
     * asked, scaled to fill the target.
     */
    public BitmapProcessingStatus processBitmap(Bitmap source, Bitmap target, Object parameter, int rotation,
                                                boolean mirrored, int deviceRotation, boolean async) {
        if (source == null || target == null || source.isRecycled() || target.isRecycled()) {
            return BitmapProcessingStatus.FAILED;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        matrix.postRotate(rotation);
        if (mirrored) matrix.postScale(-1f, 1f);
        boolean turned = rotation % 180 != 0;
        float w = turned ? source.getHeight() : source.getWidth();
        float h = turned ? source.getWidth() : source.getHeight();
        matrix.postScale(target.getWidth() / w, target.getHeight() / h);
        matrix.postTranslate(target.getWidth() / 2f, target.getHeight() / 2f);
        new Canvas(target).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return BitmapProcessingStatus.SUCCESS;
    }
}
