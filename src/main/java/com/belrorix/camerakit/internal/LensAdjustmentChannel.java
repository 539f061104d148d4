/*
 * Bridges lens volume adjustments to a stream of booleans and back. onAdjustment flips the
 * attached flag on Mute (false to true) or Unmute (true to false), parks the caller's consumer in
 * pendingConsumer and publishes true or false through publishSubject, which subscribe exposes.
 * When the flag is already in the requested state the consumer gets true at once and nothing is
 * published. invoke later takes the parked consumer and hands it the Boolean. The constructor
 * registers an UnsubscribeTask with the session factory.
 */
package com.belrorix.camerakit.internal;

import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.AdjustVolumeConsumer;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import common.Consumer;

public final class LensAdjustmentChannel implements LensesComponent.AdjustmentHandler, EventQueue, Function12 {
    public final PublishSubject publishSubject = new PublishSubject();
    public final AtomicBoolean attached = new AtomicBoolean(false);
    public final AtomicReference pendingConsumer = new AtomicReference<>();

    public LensAdjustmentChannel(final SessionFactory sessionFactory) {
        sessionFactory.register(Disposable.wrap(new UnsubscribeTask(this)));
    }

    @Override
    public void onAdjustment(LensesComponent.AdjustmentHandler.Adjustment.Volume adjustment, AdjustVolumeConsumer consumer) {
        Preconditions2.checkNotNullParameter(adjustment, "adjustment");

        // Adjustments other than Mute and Unmute fall through without ever answering the consumer.
        if (adjustment.equals(LensesComponent.AdjustmentHandler.Adjustment.Volume.Mute.INSTANCE)) {
            // compareAndSet lets only one caller flip the flag, so concurrent Mute requests
            // publish once.
            if (this.attached.compareAndSet(false, true)) {
                // A consumer still waiting from an earlier request is displaced and answered
                // false.
                Consumer andSet = (Consumer) this.pendingConsumer.getAndSet(consumer);
                if (andSet != null) {
                    andSet.accept(false);
                }
                this.publishSubject.onNext(true);
            } else {
                // The flag is already set, so the consumer gets true without a published event.
                consumer.accept(true);
            }
        } else if (adjustment.equals(LensesComponent.AdjustmentHandler.Adjustment.Volume.Unmute.INSTANCE)) {
            if (this.attached.compareAndSet(true, false)) {
                Consumer andSet2 = (Consumer) this.pendingConsumer.getAndSet(consumer);
                if (andSet2 != null) {
                    andSet2.accept(false);
                }
                this.publishSubject.onNext(false);
            } else {
                consumer.accept(true);
            }
        }
    }

    @Override
    public void subscribe(Observer observer) {
        Preconditions2.checkNotNullParameter(observer, "observer");
        this.publishSubject.subscribe(observer);
    }

    @Override
    public Object invoke(Object o) {
        Boolean play = (Boolean) o;
        // getAndSet(null) takes the parked consumer atomically, so a second invoke before a new
        // adjustment finds nothing to answer.
        Consumer consumer = (Consumer) this.pendingConsumer.getAndSet(null);
        if (consumer != null) {
            consumer.accept(play);
        }
        return UnitValue.INSTANCE;
    }

}
