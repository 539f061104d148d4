/*
 * Marker interface extending Tag with no members of its own.
 */
package com.belrorix.camerakit.internal;

public interface ProcessorContract extends Tag {
}
