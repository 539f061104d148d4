/*
 * One-method interface for types that expose a string label.
 */
package com.belrorix.camerakit.internal;

public interface Labeled {

  String getLabel();
}
