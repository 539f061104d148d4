/*
 * Callbacks for a transport exchange: request start with status and metadata, each message,
 * completion, and error metadata.
 */
package com.belrorix.camerakit.internal;

public interface TransportCallback {
  void onRequest(PipelineStatus status, TransportContext context, Metadata metadata);

  void onMessage(MessageSource message);

  void onComplete();

  void onError(Metadata metadata);
}
