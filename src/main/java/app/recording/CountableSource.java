/*
 * Extends CameraKitRepositoryImpl with a single method that returns an int count.
 */
package app.recording;

public interface CountableSource extends CameraKitRepositoryImpl {
    int count();
}
