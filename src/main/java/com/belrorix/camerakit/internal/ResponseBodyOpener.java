/*
 * Opens a response body through pw2 and records failures on the pooled connection.
 * openResponseBody reads the content size and source from the pool, wraps them in yc2 and ve, and
 * on an IOException calls trackFailure before rethrowing. trackFailure sets failed, passes the
 * error to the finder, then updates the connection's counters under its lock according to the
 * error kind.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class ResponseBodyOpener {
	public final i80 call;
	public final c63 eventListener;
	public final h63 exchangeFinder;
	public final pw2 connectionPool;
	public final o41 connection;
	public boolean failed;

	public ResponseBodyOpener(
			i80 call,
			c63 eventListener,
			h63 finder,
			pw2 connectionPool) {
		Preconditions2.checkNotNullParameter(call, "call");
		Preconditions2.checkNotNullParameter(eventListener, "eventListener");
		Preconditions2.checkNotNullParameter(finder, "finder");
		this.call = call;
		this.eventListener = eventListener;
		this.exchangeFinder = finder;
		this.connectionPool = connectionPool;
		// Captured at construction; trackFailure fetches the connection from the pool again
		// instead of using this field.
		this.connection = connectionPool.d();
	}

	public final s92 openResponseBody(ch1 chain)
			throws IOException {
		pw2 exchange = this.connectionPool;
		try {
			ch1.a(chain, "Content-Type");
			long containerSize = exchange.b(chain);
			gz4 source = exchange.a(chain);
			yc2 body = new yc2(this, source, containerSize);
			return new s92(
					containerSize,
					new ve(body));
		} catch (IOException e) {
			eventListener.getClass();
			Preconditions2.checkNotNullParameter(call, "call");
			trackFailure(e);
			throw e;
		}
	}

	public final void trackFailure(IOException e) {
		this.failed = true;
		this.exchangeFinder.b(e);
		o41 connection = connectionPool.d();
		i80 call = this.call;

		synchronized (connection) {
			Preconditions2.checkNotNullParameter(call, "call");
			if (e instanceof ac5) {
				if (((ac5) e).a == ew1.REFUSED_STREAM) {
					// Example: the first refused stream only raises n to 1; the second raises it
					// to 2, so j is set and l goes up.
					connection.n++;

					if (connection.n > 1) {
						connection.j = true;
						connection.l++;
					}
				} else if (((ac5) e).a != ew1.CANCEL || !call.n) {
					connection.j = true;
					connection.l++;
				}
			} else if (!(connection.g != null) || e instanceof y50) {
				connection.j = true;

				if (connection.m == 0) {
					o41.h(call.a, connection.b, (IOException) e);
					connection.l++;
				}
			}
		}
	}
}
