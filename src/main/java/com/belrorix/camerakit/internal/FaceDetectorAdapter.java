/*
 * Wraps raw image bytes as an NV21 frame of the given size, runs the wrapped detector on it, and
 * returns the faces as one flat float array. close and isOperational pass straight through to the
 * detector.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.facedetector.FaceDetector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a {@link MobileServicesFaceDetector} to a {@link
 * com.dalmenix.sdk.facedetector.FaceDetector}.
 */
public final class FaceDetectorAdapter implements FaceDetector {
  public final MobileServicesFaceDetector detector;

  public FaceDetectorAdapter(final MobileServicesFaceDetector mobileServicesFaceDetector) {
    Preconditions2.checkNotNullParameter(mobileServicesFaceDetector, "mobileServicesFaceDetector");
    detector = mobileServicesFaceDetector;
  }

  @Override
  public final void close() throws IOException {
    detector.close();
  }

  @Override
  public final boolean isOperational() {
    return detector.isOperational();
  }

  @Override
  public final float[] detectFacesOnImage(
          int width,
          int height,
          ByteBuffer image) {
    Preconditions2.checkNotNullParameter(image, "image");
    // Width and height are passed on as given and are not checked against the buffer's length
    // here.
    Nv21Frame nv21Frame = new Nv21Frame(width, height, image);
    Iterable<DetectedFace> mobileServicesFaces = detector.detect(nv21Frame);
    List<Float> processedPixelValues = new ArrayList<>();

    // Flattens each face into four consecutive values.
    for (DetectedFace face : mobileServicesFaces) {
      kotlin.collections.CollectionsKt.addAll(processedPixelValues, ArraysUtil.asList(new Float[]{face.x, face.y, face.width, face.height}));
    }

    // Copies the boxed values into a primitive array: two faces give eight floats, with the second
    // face at indexes 4 to 7, and no faces give an empty array.
    float[] result = new float[processedPixelValues.size()];
    int index = 0;
    for (float item : processedPixelValues) {
      result[index++] = item;
    }

    return result;
  }
}
