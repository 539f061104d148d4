package com.belrorix.camerakit.internal;

public final class SerializedObserver implements Observer, Disposable {

  public final Observer downstream;

  public Disposable upstream;

  public boolean emitting;

  public LinkedObjectBuffer queue;

  public volatile boolean terminated;

  /**
   * Construct a SerializedObserver by wrapping the given actual Observer.
   *
   * @param actual the actual Observer to wrap, not null (not verified)
   */
  public SerializedObserver(Observer actual) {
    this.downstream = actual;
  }

  @Override
  public final void dispose() {
      terminated = true;
      upstream.dispose();
  }

  /**
   * Stores the upstream {@link Disposable} if it passes validation and
   * hands this wrapper to the downstream Observer.
   *
   * @param d the upstream {@code Disposable}
   */
  @Override
  public final void onSubscribe(Disposable d) {
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      downstream.onSubscribe(this);
    }
  }

  /**
   * Returns true if the upstream Disposable has been disposed.
   *
   * @return {@code true} if the upstream is disposed
   */
  @Override
  public final boolean isDisposed() {
    return upstream.isDisposed();
  }

  @Override
  public final void onComplete() {
    if (terminated) {
      return;
    }
    synchronized (this) {
      if (terminated) {
        return;
      }
      if (emitting) {
        LinkedObjectBuffer q = queue;
        if (q == null) {
          q = new LinkedObjectBuffer();
          queue = q;
        }
        q.add(NotificationLite.COMPLETE);
        return;
      }

      terminated = true;
      emitting = true;
    }

    downstream.onComplete();
  }


  @Override
  public final void onNext(Object t) {
    if (terminated) {
      return;
    }

    if (t == null) {
      upstream.dispose();
      onError(CollectionHolder.createNullPointerException("onNext called with a null value."));
      return;
    }

    synchronized (this) {
      if (terminated) {
        return;
      }
      if (emitting) {
        LinkedObjectBuffer q = queue;

        if (q == null) {
          q = new LinkedObjectBuffer();
          queue = q;
        }
        q.add(t);
        return;
      }

      emitting = true;
    }


    downstream.onNext(t);

    for (; ; ) {
      LinkedObjectBuffer q;
      synchronized (this) {
        q = queue;
        if (q == null) {
          emitting = false;
          return;
        }
        queue = null;
      }

      // Replays queued items: each segment holds four slots and links to the next one in slot 4.
      for (Object[] segment = q.head; segment != null; segment = (Object[]) segment[4]) {
        for (int i = 0; i < 4; i++) {
          Object item = segment[i];
          if (item == null) {
            break;
          }
          if (item == NotificationLite.COMPLETE) {
            downstream.onComplete();
            return;
          }
          if (item instanceof ErrorNotification) {
            downstream.onError(((ErrorNotification) item).error);
            return;
          }
          if (item instanceof DisposableNotification) {
            downstream.onSubscribe(((DisposableNotification) item).disposable);
          } else {
            downstream.onNext(item);
          }
        }
      }
    }
  }

  @Override
  public final void onError(Throwable t) {
    if (terminated) {
      ErrorReporter.report(t);
      return;
    }

    boolean reportError;
    synchronized (this) {
      if (terminated) {
        reportError = true;
      } else {
        if (emitting) {
          terminated = true;
          LinkedObjectBuffer q = queue;
          if (q == null) {
            q = new LinkedObjectBuffer();
            queue = q;
          }
          ErrorNotification errorNotification = new ErrorNotification(t);
          q.head[0] = errorNotification;
          return;
        }

        terminated = true;
        reportError = false;
        emitting = true;
      }
    }

    if (reportError) {
      ErrorReporter.report(t);
      return;
    }

    downstream.onError(t);
  }
}
