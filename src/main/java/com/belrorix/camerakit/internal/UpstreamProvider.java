/*
 * Single-method interface for a source of an upstream Observable.
 */
package com.belrorix.camerakit.internal;

public interface UpstreamProvider {
  Observable getUpstream();
}
