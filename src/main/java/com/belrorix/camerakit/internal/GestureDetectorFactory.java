/*
 * Kotlin function reference to the GestureDetector constructor. It is a shared two-argument
 * function that casts its arguments to a Context and an OnGestureListener and builds a new
 * detector on each call.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureDetectorFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function22 {
  public static final GestureDetectorFactory INSTANCE;

  @Override
  public final Object invoke(Object context, Object listener) {
    Context p1 = (Context) context;
    GestureDetector.OnGestureListener p2 = (GestureDetector.OnGestureListener) listener;
    // Only the listener is null-checked; the context is passed on as given.
    Preconditions2.checkParameter(p2, "p1");
    return new GestureDetector(p1, p2);
  }

  static {
    INSTANCE = new GestureDetectorFactory();
  }

  public GestureDetectorFactory() {
    // Arity 2, the owning class and the JVM constructor signature describe the referenced callable
    // to Kotlin reflection.
    super(2, kotlin.jvm.internal.CallableReference.NO_RECEIVER, GestureDetector.class, "<init>", "<init>(Landroid/content/Context;Landroid/view/GestureDetector$OnGestureListener;)V", 0);
  }
}
