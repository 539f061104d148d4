/*
 * Carries one IntBox message and, when run, passes it to the deliver method of its owner's target
 * on whatever thread runs it.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

public final class DeliveryRunnable implements Runnable {
	public final MessageDispatcher owner;
	public final IntBox message;

	@Override
	public final void run() {
		int flag = Util.SDK_INT;
		this.owner.target.deliver(this.message);
	}

	public DeliveryRunnable(MessageDispatcher owner, IntBox message) {
		this.owner = owner;
		this.message = message;
	}

}
