/*
 * Adapts a Play services vision FaceDetector to the FaceDetection interface, caching its
 * operational state at construction. detectFaces converts an NV21 frame into a vision Frame, runs
 * detection, and turns each result with non-negative width and height into a DetectedFace, keeping
 * the detector's iteration order. close releases the detector and disarms the ResourceCloseGuard;
 * finalize calls the guard's reportIfLeaked.
 */
package com.belrorix.camerakit.internal;

import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FaceDetectorWrapper implements FaceDetection {

    public final FaceDetector detector;
    public final ResourceCloseGuard closeGuard;
    public final boolean operational;

    public FaceDetectorWrapper(FaceDetector detector, boolean reportLeaks) {
        this.detector = detector;
        this.closeGuard = new ResourceCloseGuard("FaceDetector", "close()", reportLeaks);
        this.operational = detector.isOperational();
    }

    @Override
    public final void close() {
        detector.release();
        closeGuard.disarm();
    }

    @Override
    public final void finalize() {
        closeGuard.reportIfLeaked();
    }

    @Override
    public final boolean isOperational() {
        return operational;
    }

    @Override
    public final List detectFaces(Nv21Frame nv21Frame) {
        Frame frame = FaceConverter.toFrame(nv21Frame);

        SparseArray<Face> detections = detector.detect(frame);

        // Positions 0 to size-1 are read with valueAt, so the sparse keys are ignored; an empty
        // result returns an empty list.
        IntRange indices = IntRangesKt.until(0, detections.size());
        ArrayList<DetectedFace> faces = new ArrayList<DetectedFace>();
        Iterator iterator = indices.iterator();
        while (true) {
            IntProgressionIterator intProgressionIterator = (IntProgressionIterator) iterator;
            if (!intProgressionIterator.hasNext()) {
                return faces;
            }
            Object value = detections.valueAt(intProgressionIterator.nextInt());
            Object obj;
            Face face2 = (Face) value;
            // Faces with a negative size are skipped
            if (face2.getWidth() >= 0.0f && face2.getHeight() >= 0.0f) {
                obj = value;
            } else {
                obj = null;
            }
            face2 = (Face) obj;
            // A skipped face is null here and never converted; the null check below also drops a
            // null returned by toFace, so a face of width -1 adds nothing.
            obj = face2 != null ? FaceConverter.toFace(face2) : null;
            if (obj != null) {
                faces.add((DetectedFace) obj);
            }
        }
    }
}
