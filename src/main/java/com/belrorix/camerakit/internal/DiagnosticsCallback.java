/*
 * Marker interface extending CallbackBase without adding any methods.
 */
package com.belrorix.camerakit.internal;

public interface DiagnosticsCallback extends CallbackBase {}
