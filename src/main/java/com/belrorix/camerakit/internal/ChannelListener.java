package com.belrorix.camerakit.internal;

public final class ChannelListener
		implements wi2 {
	public final wd channel;

	public ChannelListener(wd channel) {
		this.channel = channel;
	}

	@Override
	public final void a(x1_2 ps) {
		// Acts only when channel.I holds, with the message "Channel must have been shut down".
		r06.f("Channel must have been shut down", this.channel.I.get());
	}

	@Override
	public final void b() {
		// no-op
	}

	@Override
	public final mf0 e(mf0 attr) {
		return attr;
	}

	@Override
	public final void a() {
		wd channel = this.channel;

		r06.f("Channel must have been shut down", channel.I.get());
		// J is set before i(false) and wd.h run, so both see the new value.
		channel.J = true;
		channel.i(false);
		channel.getClass();
		wd.h(channel);
	}

	@Override
	public final void d(boolean state) {
		wd channel = this.channel;

		// b0 is updated with the new state first; j() runs only when the state is true.
		channel.b0.b(channel.G, state);
		if (state) {
			channel.j();
		}
	}
}
