package com.belrorix.camerakit.internal;

public final class DeliveryRunnable implements Runnable {
	public final MessageDispatcher owner;
	public final IntBox message;

	@Override
	public final void run() {
		int flag = ArrayUtil.FLAG;
		this.owner.target.deliver(this.message);
	}

	public DeliveryRunnable(MessageDispatcher owner, IntBox message) {
		this.owner = owner;
		this.message = message;
	}

}
