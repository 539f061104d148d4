/*
 * Subscribe action that emits a view for a ViewStub. It reuses the view already inflated from the
 * stub when it came from the configured layout. Otherwise it inflates config.layoutId, either
 * asynchronously through the config's inflater factory or synchronously, leaving a fresh
 * placeholder stub in the parent. Results reach the emitter through ViewStubLoader.emitView or
 * through InflateFinishedHandler.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

public final class ViewStubInflater implements ObservableOnSubscribe2 {
  public final ViewStub viewStub;
  public final ViewStubLoader config;

  public ViewStubInflater(ViewStub viewStub, ViewStubLoader config) {
    this.viewStub = viewStub;
    this.config = config;
  }

  @Override
  public final void subscribe(ObservableCreateEmitter emitter) {
    ViewStub viewStub = this.viewStub;
    ViewStubLoader config = this.config;
    Preconditions2.checkNotNullParameter(viewStub, "$viewStub");
    Preconditions2.checkNotNullParameter(config, "this$0");
    // An emitter that is already disposed gets nothing, and no view work is done.
    if (!DisposableHelper2.isDisposed((Disposable2) emitter.get())) {
      int inflatedId = viewStub.getInflatedId();
      ViewParent parent = viewStub.getParent();
      ViewGroup viewParent;
      if (parent instanceof ViewGroup) {
        viewParent = (ViewGroup) parent;
      } else {
        viewParent = null;
      }

      if (viewParent == null) {
        IllegalStateException e = new IllegalStateException("Expected ViewStub [" + viewStub + "] to have a non-null parent view!");
        // When the emitter cannot take the error, it is passed to ErrorReporter instead.
        if (!emitter.tryOnError(e)) {
          ErrorReporter.report(e);
        }

      } else {
        View view;
        try {
          // Any exception from the lookup is treated as no view found.
          view = viewParent.findViewById(inflatedId);
        } catch (Exception e) {
          view = null;
        }

        int layoutId = config.layoutId;
        // A view inflated from a different layout is replaced.
        if (view != null && viewStub.getLayoutResource() != layoutId) {
          viewParent.removeView(view);
          view = null;
        }

        if (view == null) {
          viewStub.setLayoutResource(layoutId);
          // In async mode the emitter goes to InflateFinishedHandler along with inflatedId, the
          // stub and config.
          if (config.async) {
            Context context = viewParent.getContext();
            Preconditions2.checkNotNullExpression(context, "viewParent.context");
            ((androidx.asynclayoutinflater.view.AsyncLayoutInflater) config.inflaterFactory.create(context)).inflate(layoutId, viewParent, new InflateFinishedHandler(inflatedId, viewStub, config, emitter));
          } else {
            // ViewStub.inflate removes the stub from its parent and puts the inflated view in its
            // place.
            View inflated = viewStub.inflate();
            // Put a fresh stub back so the view can be inflated again later.
            ViewStub placeholder = new ViewStub(inflated.getContext());
            // The placeholder gets the old stub's id, inflated id, layout and layout params, so a
            // later subscription finds the placeholder and the inflated view the same way.
            placeholder.setId(viewStub.getId());
            placeholder.setInflatedId(inflatedId);
            placeholder.setLayoutResource(layoutId);
            placeholder.setLayoutParams(viewStub.getLayoutParams());
            // addView appends the placeholder at the end of the parent, not at the old stub's
            // position.
            viewParent.addView(placeholder);
            ViewStubLoader.emitView(config, emitter, inflated);
          }
        } else {
          ViewStubLoader.emitView(config, emitter, view);
        }
      }
    }

  }
}
