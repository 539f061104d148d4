package com.belrorix.camerakit.internal;

/** What the carousel asks of the lens selection: select a lens, or nothing (EmptyRecord). */
public abstract class LensAction {
}
