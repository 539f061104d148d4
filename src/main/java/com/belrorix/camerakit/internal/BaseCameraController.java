/*
 * Abstract controller base that adds a single public, mutable listener field.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseCameraController extends ControllerBase {
    public Function12 listener;
}
