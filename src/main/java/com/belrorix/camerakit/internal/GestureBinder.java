/*
 * Attaches gesture detection to a View when register is called, reporting through the given
 * CompletableCreateEmitter.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

public final class GestureBinder implements IntentFilterRegistrar {

    public final GestureHandler gestureDetectorFactory;
    public final View view;

    public GestureBinder(GestureHandler gestureDetectorFactory, View view) {
        this.gestureDetectorFactory = gestureDetectorFactory;
        this.view = view;
    }

    @Override
    public final void register(CompletableCreateEmitter consumer) {
        GestureHandler handler = gestureDetectorFactory;
        Preconditions2.checkNotNullParam(handler, "");
        View android = view;
        Preconditions2.checkNotNullParam(android, "");
        Context context = android.getContext();
        Preconditions2.checkNotNullValue(context, "view.context");
        GestureListener listener = new GestureListener(handler, consumer);
        // The detector is built from the view's context and a listener bound to both handler and
        // consumer; the cast expects detectorFactory to yield a GestureDetector.
        GestureDetector gestureDetector = (GestureDetector) handler.detectorFactory.create(context, listener);
        android.setOnTouchListener(new TouchForwarder(gestureDetector, handler));
        // Sets on the emitter a disposable wrapping a TouchListenerClearer for this view, tying it
        // to the emitter's lifetime.
        DisposableHelper.set(consumer, Disposable.wrap(new TouchListenerClearer(android)));
    }

}
