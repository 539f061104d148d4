/*
 * Stand-in for the lens engine's core SDK (the engine configuration), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

import android.content.Context;
import com.dalmenix.sdk.EglContextChecker;
import com.dalmenix.sdk.InstrumentationDelegatesFactory;
import com.dalmenix.sdk.facedetector.ExternalFaceDetectorFactory;
import com.dalmenix.sdk.media.DefaultVideoCodecFactory;

/** The settings the engine is made with. This engine builds no render driver of its own. */
public final class CoreConfiguration {
    /** Drives rendering on its own thread once started. */
    public interface RenderDriver {
        void start();

        void stop();
    }

    public final Context context;
    public final ResourcesInitMode resourcesInitMode;
    public final boolean disableTracking;
    public final ExternalFaceDetectorFactory externalFaceDetectorFactory;
    public final InstrumentationDelegatesFactory instrumentationDelegatesFactory;
    public final DefaultVideoCodecFactory videoCodecFactory;
    public final Object experimentProvider;
    public final Object configurationProvider;
    public final InvocationDeviceType invocationDeviceType;
    public final String documentsPath;
    public final String cachePath;
    public final String userDataPath;
    public final EglContextChecker.Factory eglContextCheckerFactory;
    public final RenderDriver renderDriver;

    private CoreConfiguration(CoreConfigurationBuilder b) {
        context = b.context;
        resourcesInitMode = b.resourcesInitMode;
        disableTracking = b.disableTracking;
        externalFaceDetectorFactory = b.externalFaceDetectorFactory;
        instrumentationDelegatesFactory = b.instrumentationDelegatesFactory;
        videoCodecFactory = b.videoCodecFactory;
        experimentProvider = b.experimentProvider;
        configurationProvider = b.configurationProvider;
        invocationDeviceType = b.invocationDeviceType;
        documentsPath = b.documentsPath;
        cachePath = b.cachePath;
        userDataPath = b.userDataPath;
        eglContextCheckerFactory = b.eglContextCheckerFactory;
        renderDriver = null;
    }

    public RenderDriver getRenderDriver() { return renderDriver; }

    public static final class CoreConfigurationBuilder {
        private final Context context;
        private ResourcesInitMode resourcesInitMode = ResourcesInitMode.Prefetch;
        private boolean disableTracking;
        private ExternalFaceDetectorFactory externalFaceDetectorFactory;
        private InstrumentationDelegatesFactory instrumentationDelegatesFactory;
        private DefaultVideoCodecFactory videoCodecFactory;
        private Object experimentProvider;
        private Object configurationProvider;
        private InvocationDeviceType invocationDeviceType = InvocationDeviceType.ANDROID;
        private String documentsPath;
        private String cachePath;
        private String userDataPath;
        private EglContextChecker.Factory eglContextCheckerFactory;

        public CoreConfigurationBuilder(Context context) { this.context = context; }

        public CoreConfigurationBuilder setResourcesInitMode(ResourcesInitMode v) { resourcesInitMode = v; return this; }
        public CoreConfigurationBuilder setDisableTracking(boolean v) { disableTracking = v; return this; }
        public CoreConfigurationBuilder setExternalFaceDetectorFactory(ExternalFaceDetectorFactory v) { externalFaceDetectorFactory = v; return this; }
        public CoreConfigurationBuilder setInstrumentationDelegatesFactory(InstrumentationDelegatesFactory v) { instrumentationDelegatesFactory = v; return this; }
        public CoreConfigurationBuilder setVideoCodecFactory(DefaultVideoCodecFactory v) { videoCodecFactory = v; return this; }
        public CoreConfigurationBuilder setExperimentProvider(Object v) { experimentProvider = v; return this; }
        public CoreConfigurationBuilder setConfigurationProvider(Object v) { configurationProvider = v; return this; }
        public CoreConfigurationBuilder setInvocationDeviceType(InvocationDeviceType v) { invocationDeviceType = v; return this; }
        public CoreConfigurationBuilder setDocumentsPath(String v) { documentsPath = v; return this; }
        public CoreConfigurationBuilder setCachePath(String v) { cachePath = v; return this; }
        public CoreConfigurationBuilder setUserDataPath(String v) { userDataPath = v; return this; }
        public CoreConfigurationBuilder setEglContextCheckerFactory(EglContextChecker.Factory v) { eglContextCheckerFactory = v; return this; }

        public CoreConfiguration build() { return new CoreConfiguration(this); }
    }
}
