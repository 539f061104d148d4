/*
 * Marker interface adding no members to Tag.
 */
package com.belrorix.camerakit.internal;

public interface PreviewCallbackSource extends Tag {}
