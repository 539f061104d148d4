/*
 * Abstract base whose subclasses supply an Animator from a().
 */
package com.belrorix.camerakit.internal;

import android.animation.Animator;

public abstract class c00 {

  public abstract Animator a();
}
