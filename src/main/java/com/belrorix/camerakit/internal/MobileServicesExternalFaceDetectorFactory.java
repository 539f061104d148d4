/*
 * Supplies the FaceDetector for ExternalFaceDetectorFactory, gated by a configuration flag. When
 * ALLOW_EXTERNAL_FACE_DETECTOR_FOR_CORE reads false it returns FaceDetector.NOOP and logs a debug
 * line; otherwise it wraps a detector from the mobile-services factory in a FaceDetectorAdapter.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.facedetector.ExternalFaceDetectorFactory;
import com.dalmenix.sdk.facedetector.FaceDetector;

public final class MobileServicesExternalFaceDetectorFactory implements ExternalFaceDetectorFactory {

    public final MobileServicesFaceDetectorFactory mobileServicesFaceDetectorFactory;
    public final ConfigurationRepository configurationRepository;

    public MobileServicesExternalFaceDetectorFactory(
            MobileServicesFaceDetectorFactory mobileServicesFaceDetectorFactory,
            ConfigurationRepository configurationRepository) {
        Preconditions2.checkNotNullParameter(mobileServicesFaceDetectorFactory, "mobileServicesFaceDetectorFactory");
        Preconditions2.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.mobileServicesFaceDetectorFactory = mobileServicesFaceDetectorFactory;
        this.configurationRepository = configurationRepository;
    }

    @Override
    public FaceDetector create(DetectionQuality quality) {
        Preconditions2.checkNotNullParameter(quality, "quality");
        // configurationRepository.read() is called on each create rather than cached here;
        // DetectorOptions gets true for every quality except HIGH, which gives false.
        FaceDetector faceDetector = !configurationRepository.read().getBoolean(
                DoubleKey.ALLOW_EXTERNAL_FACE_DETECTOR_FOR_CORE)
                ? FaceDetector.NOOP
                : new FaceDetectorAdapter(mobileServicesFaceDetectorFactory
                .create(new DetectorOptions(quality != DetectionQuality.HIGH)));
        // Compared by identity: only the NOOP branch logs, since the adapter is always a new
        // object.
        if (faceDetector == FaceDetector.NOOP) {
            SharedState.lock.debug(
                    "MobileServicesExternalFaceDetectorFactory", "External face detector is disabled");
        }
        return faceDetector;
    }
}
