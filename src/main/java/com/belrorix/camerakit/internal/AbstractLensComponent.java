/*
 * Declares an abstract subtype of BaseRequestKey that adds no members or behavior of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractLensComponent extends BaseRequestKey {
}
