/*
 * Turns device orientation changes into an observable stream. Each subscription builds its own
 * RotationEventListener, bound to the emitter and the orientation mapper.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class OrientationObserver implements ObservableOnSubscribe {
  public final Context context;
  public final Function12 orientationMapper;

  public OrientationObserver(Context context, Function12 orientationMapper) {
    this.context = context;
    this.orientationMapper = orientationMapper;
  }

  @Override public final void subscribe(ObservableCreateEmitter emitter) {
	  Context context = this.context;
	  Function12 orientationMapper = this.orientationMapper;

	  RotationEventListener orientationEventListener = new RotationEventListener(context, orientationMapper, emitter);
	  // If the device can't detect orientation, the stream completes at once without any value and
	  // the listener is never enabled.
	  if (orientationEventListener.canDetectOrientation()) {
		  orientationEventListener.enable();
		  // The listener is enabled before the disposable is attached. Disposing the emitter then
		  // reaches the ListenerDisabler built around this listener.
		  DisposableHelper.set(emitter, Disposable.k(new ListenerDisabler(orientationEventListener)));
	  } else {
		  emitter.onComplete();
	  }
  }
}
