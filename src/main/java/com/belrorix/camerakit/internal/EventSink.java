/*
 * Interface that extends MessageView and declares no further methods.
 */
package com.belrorix.camerakit.internal;

public interface EventSink extends MessageView {
}
