/*
 * Serializes signals that may come from several threads into one downstream. The first caller to
 * set emitting delivers directly; any other caller appends its signal to a shared queue under the
 * lock. The emitting thread then drains that queue until it finds it empty. Once done is set,
 * later values are dropped and an extra error goes to ErrorReporter. test() dispatches one queued
 * entry and returns true for terminal entries.
 */
package com.belrorix.camerakit.internal;

public final class SerializedSubject extends CameraLifecycleBase implements ElementPredicate {

  public final CameraLifecycleBase downstream;

  /**
   * Volatile so the lock-free fast-path checks see the terminal state. Each check is repeated
   * under the lock before acting on it.
   */
  public volatile boolean done;

  /**
   * Guarded by this object's lock. It is true while one thread owns delivery to downstream.
   */
  public boolean emitting;
  public LinkedObjectBuffer queue;

  public SerializedSubject(CameraLifecycleBase actual) {
    this.downstream = actual;
  }

  @Override
  public void subscribeActual(Observer observer) {
    downstream.subscribe(observer);
  }

  @Override
  public void onSubscribe(Disposable d) {
    boolean cancel;
    // A subscription that arrives after termination is disposed instead of being forwarded.
    if (done) {
      cancel = true;
    } else {
      synchronized (this) {
        if (done) {
          cancel = true;
        } else {

          if (emitting) {

            LinkedObjectBuffer q = queue;

            if (q == null) {
              q = new LinkedObjectBuffer();
              queue = q;
            }
            // A disposable that arrives during emission is queued and later handed on in order by
            // test().
            q.add(new DisposableNotification(d));

            return;
          }

          emitting = true;
          cancel = false;
        }
      }
    }

    if (cancel) {
      d.dispose();
      return;
    }

    downstream.onSubscribe(d);

    emitQueueLoop();
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    synchronized (this) {
      if (done) {
        return;
      }
      // done is set before completion is queued, so onNext calls that arrive while completion
      // waits are dropped.
      done = true;
      if (emitting) {
        LinkedObjectBuffer q = queue;
        if (q == null) {
          q = new LinkedObjectBuffer();
          queue = q;
        }
        q.add(NotificationLite.COMPLETE);
        return;
      }
      emitting = true;
    }
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    if (done) {
      // A second terminal signal is not forwarded; the error goes to ErrorReporter instead.
      ErrorReporter.report(e);
      return;
    }
    boolean reportError;
    synchronized (this) {
      if (done) {
        reportError = true;
      } else {
        done = true;
        if (emitting) {
          LinkedObjectBuffer q = queue;
          if (q == null) {
            q = new LinkedObjectBuffer();
            queue = q;
          }
          ErrorNotification error = new ErrorNotification(e);
          q.head[0] = error;
          return;
        }

        emitting = true;
        reportError = false;
      }
    }
    if (reportError) {
      ErrorReporter.report(e);
      return;
    }
    downstream.onError(e);
  }

  @Override
  public void onNext(Object value) {
    if (done) {
      return;
    }

    synchronized (this) {
      if (done) {
        return;
      }

      if (emitting) {
        LinkedObjectBuffer q = queue;
        if (q == null) {
          q = new LinkedObjectBuffer();
          queue = q;
        }
        q.add(value);
        return;
      }

      emitting = true;
    }

    downstream.onNext(value);

    emitQueueLoop();
  }

  /**
   * Repeatedly takes the whole queue under the lock and replays it outside the lock, so downstream
   * is never called while the lock is held. emitting is cleared under the lock only when the queue
   * is found empty, so an item queued concurrently cannot be left behind.
   */
  void emitQueueLoop() {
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

      q.forEachUntil(this);
    }
  }

  @Override
  public boolean test(Object o) {
    Observer observer = this.downstream;
    // Returns true after completion or error so that replay stops at the terminal entry. Values
    // and disposables return false so that replay continues.
    if (o == NotificationLite.COMPLETE) {
      observer.onComplete();
    } else {
      if (!(o instanceof ErrorNotification)) {
        if (o instanceof DisposableNotification) {
          observer.onSubscribe(((DisposableNotification) o).disposable);
        } else {
          observer.onNext(o);
        }
        return false;
      }
      observer.onError(((ErrorNotification) o).error);
    }
    return true;
  }
}
