/*
 * Turns download events into analytics metrics and, for some content types, into lens events. Each
 * event is logged, stamped once with the clock's millisecond time, then dispatched by type.
 * Finished downloads give a count with status and network type, and successes add a latency timer,
 * a size histogram and a lens event. Cache hits and misses, and validation failures, each give a
 * count. The configured content type tags every metric and decides which lens event, if any, goes
 * to lensEvents. Throwables passed to a(Throwable) are rethrown as they are.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DownloadEventObserver
		implements Observer {
	/**
	 * Set once; tags every metric and selects the kind of lens event.
	 */
	public final LensContentType contentType;
	public final DisplaySink analytics;
	public final DisplaySink lensEvents;
	public final SystemClock2 clock;

	public DownloadEventObserver(
			LensContentType lensesContentType,
			DisplaySink analytics,
			DisplaySink lensEvents) {
		SystemClock2 clock = SystemClock2.INSTANCE;
		Preconditions2.checkNotNullParameter(lensesContentType, "lensesContentType");
		this.contentType = lensesContentType;
		this.analytics = analytics;
		this.lensEvents = lensEvents;
		this.clock = clock;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(Throwable e) {
		// The throwable escapes unwrapped; sneakyThrow is declared to return RuntimeException only
		// so this line can be written as a throw.
		Preconditions2.checkNotNullParameter(e, "e");
		throw DownloadEventObserver.<RuntimeException>sneakyThrow(e);
	}

	@Override
	public final void a(Object value) {
		// A value of another type fails here with ClassCastException, before the null check runs.
		BaseRequestKey event = (BaseRequestKey) value;
		Preconditions2.checkNotNullParameter(event, "event");
		SharedState.lock.log("OMHRREventObserver", event.toString());
		// One timestamp is shared by every metric and lens event built from this event.
		long timestamp = this.clock.now(TimeUnit.MILLISECONDS);

		if (event instanceof UntrackedEvent) {
			return;
		} else if (event instanceof DownloadFinished) {
			OperationalMetric metric;
			String status;
			if (event instanceof DownloadSuccess) {
				status = "success";
			} else if (event instanceof DownloadFailure) {
				// A failure reports its error code as the status, so an errorCode of 5 becomes
				// "5".
				status = String.valueOf(((DownloadFailure) event).errorCode);
			} else {
				// Any other DownloadFinished subtype throws wx3 before any metric is sent.
				throw new wx3();
			}
			DownloadFinished download = (DownloadFinished) event;

			metric = new CountMetricEvent("download_finished", timestamp, 1L);
			metric.addDimension("content_type", this.contentType.toString());
			metric.addDimension("status", status);
			int[] networkTypeMapping = NetworkTypeMappings.$SwitchMap$com$snap$camerakit$internal$NetworkType;
			String networkTypeName;
			// Mapped values 1 and 2 both report "unknown", 3 "wifi" and 4 "mobile"; any other
			// value throws wx3.
			switch (networkTypeMapping[download.networkType().ordinal()]) {
				case 1:
				case 2:
					networkTypeName = "unknown";
					break;
				case 3:
					networkTypeName = "wifi";
					break;
				case 4:
					networkTypeName = "mobile";
					break;
				default:
					throw new wx3();
			}
			metric.addDimension("network_type", networkTypeName);
			this.analytics.accept(metric);
			// A failure ends after its count metric; only a success goes on to latency, size and
			// lens events.
			if (!(event instanceof DownloadSuccess)) {
				return;
			}
			DownloadSuccess success = (DownloadSuccess) event;
			metric = new TimerMetric("download_latency", timestamp, success.latencyMillis);
			metric.addDimension("content_type", this.contentType.toString());
			// Same mapping recomputed; a throw here comes after the count metric was already sent.
			switch (networkTypeMapping[download.networkType().ordinal()]) {
				case 1:
				case 2:
					networkTypeName = "unknown";
					break;
				case 3:
					networkTypeName = "wifi";
					break;
				case 4:
					networkTypeName = "mobile";
					break;
				default:
					throw new wx3();
			}
			metric.addDimension("network_type", networkTypeName);
			this.analytics.accept(metric);

			// Size is divided by 1000, not 1024, so 2,500,000 bytes is reported as 2500.
			metric = new HistogramMetric("download_size_kb", timestamp, success.sizeBytes / 1000);
			metric.addDimension("content_type", this.contentType.toString());
			this.analytics.accept(metric);

			if (this.contentType == LensContentType.CONTENT) {
				// Latency is sent in seconds, so 1500 ms becomes 1.5.
				this.lensEvents.accept(new LensContentDownload(
						download.request().content.id,
						((double) success.latencyMillis) / 1000.0,
						success.sizeBytes,
						false,
						timestamp));
				return;
			} else if (this.contentType != LensContentType.DEVICE_DEPENDENT_ASSET && this.contentType != LensContentType.REMOTE_ASSET) {
				return;
			}
			this.lensEvents.accept(new LensAssetDownload(
					download.request().content.id,
					((double) success.latencyMillis) / 1000.0,
					success.sizeBytes,
					false,
					timestamp));
		} else if (event instanceof AbstractLensComponent) {
			// Cache events are counted under a metric named for the outcome; any other subtype
			// throws wx3.
			String cacheStatus;
			if (event instanceof CacheHit) {
				cacheStatus = "cache_hit";
			} else if (event instanceof CacheMiss) {
				cacheStatus = "cache_miss";
			} else {
				throw new wx3();
			}
			OperationalMetric metric = new CountMetricEvent(
					cacheStatus,
					timestamp,
					1L);
			metric.addDimension("content_type", this.contentType.toString());
			this.analytics.accept(metric);
		} else if (event instanceof ValidationFailure) {
			OperationalMetric metric = new CountMetricEvent(
					"content_validation_failed",
					timestamp,
					1L);
			metric.addDimension("content_type", this.contentType.toString());
			this.analytics.accept(metric);

			// Lens events follow the same content-type rule as downloads; other types send only
			// the count.
			if (this.contentType == LensContentType.CONTENT) {
				this.lensEvents.accept(
						new LensContentValidationFailed(((ValidationFailure) event).request.content.id, timestamp));
			} else if (this.contentType == LensContentType.DEVICE_DEPENDENT_ASSET || this.contentType == LensContentType.REMOTE_ASSET) {
				this.lensEvents.accept(
						new LensAssetValidationFailed(((ValidationFailure) event).request.content.id, timestamp));
			}
		}
	}

	@Override
	public final void b(Disposable d) {
		// Only the null check runs; the Disposable is not kept.
		Preconditions2.checkNotNullParameter(d, "d");
	}

	// Rethrows the throwable without declaring its checked type
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown whatever its type.
		throw (T) thrown;
	}
}
