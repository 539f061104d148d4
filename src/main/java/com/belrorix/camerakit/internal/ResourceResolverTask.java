/*
 * Downloads one remote resource into the disk cache when its cache entry is missing, reporting
 * status to a sink and events to the owner. It marks the status as loading, emits start events and
 * sends a GET through the owner's network client. It then writes the body, raw or transformed, to
 * a cache writer through a stream built with the hash function, and checks the checksum when one
 * is expected. Finally it emits DownloadSuccess and a final status. A non-2xx response, a missing
 * body, interruption while waiting for a writer, or a checksum mismatch aborts with an exception.
 */
package com.belrorix.camerakit.internal;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class ResourceResolverTask implements Callable {
  public final ResolvableKey resolvable;
  public final RemoteContent content;
  public final StatusSink statusSubject;
  public final CachedRequestProcessor owner;

  public ResourceResolverTask(ResolvableKey resolvable, RemoteContent content, StatusSink statusSubject, CachedRequestProcessor owner) {
    this.resolvable = resolvable;
    this.content = content;
    this.statusSubject = statusSubject;
    this.owner = owner;
  }

  @Override
  public final Object call() throws IOException, InterruptedException, GeneralSecurityException {
    ResolvableKey resolvable = this.resolvable;
    RemoteContent content = this.content;
    StatusSink statusSubject = this.statusSubject;
    CachedRequestProcessor owner = this.owner;
    Preconditions2.checkParameterNotNull(resolvable, "$resolvable");
    Preconditions2.checkParameterNotNull(content, "$content");
    Preconditions2.checkParameterNotNull(statusSubject, "$statusSubject");
    Preconditions2.checkParameterNotNull(owner, "this$0");
    SharedState.lock.debug(
        "HttpResourceResolver",
        "Cache file for key [" + resolvable.cacheKey + "] does not exist, requesting it from [" + content.location + "]");
    // Status and start events go out before any network work, so observers see loading even if the
    // request later fails.
    statusSubject.accept(new LoadingState2());
    owner.eventSubject.a(new ResolveStarted(resolvable));
    owner.eventSubject.a(new DownloadStarted(content));
    String url = content.location.url;
    Map<String, String> headers = new LinkedHashMap<>();
    ArrayList<String> strings = new ArrayList<>(20);
    Preconditions2.checkParameterNotNull(url, "url");
    // Web socket schemes are requested over plain HTTP(S)
    if (kotlin.text.StringsKt.startsWith(url, "ws:", true)) {
      String substring = url.substring(3);
      Preconditions2.checkExpressionNotNull(substring, "this as java.lang.String).substring(startIndex)");
      url = "http:".concat(substring);
    } else if (kotlin.text.StringsKt.startsWith(url, "wss:", true)) {
      String substring2 = url.substring(4);
      Preconditions2.checkExpressionNotNull(substring2, "this as java.lang.String).substring(startIndex)");
      url = "https:".concat(substring2);
    }
    Preconditions2.checkParameterNotNull(url, "<this>");
    UrlBuilder builder = new UrlBuilder();
    builder.parse(null, url);
    ParsedUrl build = builder.build();
    NameValueHeaders headers1 = new NameValueHeaders((String[]) strings.toArray(new String[0]));
    byte[] emptyBytes = kq.a;
    Map tags;
    if (headers.isEmpty()) {
      tags = EmptyHeaderMap.INSTANCE;
    } else {
      tags = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
      Preconditions2.checkExpressionNotNull(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
    }
    NetworkRequest request = new NetworkRequest(build, "GET", headers1, null, tags);

    // The logged duration is measured from this reading of the cache strategy's clock, so it also
    // covers the write and checksum work.
    long startMillis = owner.cacheStrategy.now(TimeUnit.MILLISECONDS);
    TransportType transportType = (TransportType) owner.valueSupplier.get();
    NetworkClient client = owner.client;
    NetworkCall call = new NetworkCall(client, request);
    if (!call.executed.compareAndSet(false, true)) {
      throw new IllegalStateException("Already Executed");
    }
    call.timeout.enter();
    PlatformSupport platform = PlatformSupport.current;
    call.trace = PlatformSupport.current.captureTrace();
    NetworkResponse res;
    try {
      CallDispatcher dispatcher = client.dispatcher;
      // The call is added to the dispatcher's running set under its lock and marked finished on
      // both the failure and the success path, so the dispatcher's bookkeeping stays balanced.
      synchronized (dispatcher) {
        dispatcher.runningCalls.add(call);
      }
      res = call.fetchResponse();
    } catch (Throwable e) {
      call.client.dispatcher.finished(call);
      throw e;
    }
    client.dispatcher.finished(call);

    long byteCount;
    LensLibraryLog logger;
    Throwable responseCause = null;
    try {
      int code = res.code;
      // Any status outside 200–299 emits DownloadFailed with the code and aborts. A 404, for
      // example, never reaches the cache writer.
      if (200 > code || code >= 300) {
        owner.eventSubject.a(new DownloadFailed(content, transportType, code));
        throw new IOException("Failed to fetch [" + content.location + "], error code [" + res.code + "]");
      }
      ResponseContent body = res.body;
      if (body == null) {
        throw new IllegalStateException("No response body available for [" + content.location + "]");
      }
      CacheWriter writer;
      // Retry until a writer for the key becomes available, unless interrupted
      for (writer = null; writer == null; writer = owner.diskCache.acquireWriter(resolvable.cacheKey)) {
        if (Thread.currentThread().isInterrupted()) {
          throw new InterruptedException("Interrupted while trying to acquire a writer for key [" + resolvable.cacheKey + "]");
        }
      }
      logger = SharedState.lock;
      logger.debug("HttpResourceResolver", "Writing content for key [" + resolvable.cacheKey + "] with writer: " + writer);
      Throwable writerCause = null;
      try {
        int ioDefault = IoDefaults.value;
        DigestFunction hashFunction = HashFunctions.DEFAULT;
        OutputStream output = writer.output;
        // An already-buffered writer stream is reused; any other stream gets an 8192-byte buffer.
        BufferedOutputStream stream = output instanceof BufferedOutputStream
                ? (BufferedOutputStream) output
                : new BufferedOutputStream(output, 8192);
        wh0 hos = new wh0(hashFunction, stream);
        Throwable hashCause = null;
        try {
          ByteTransformer byteTransformer = content.transformer;
          // With a transformer, the whole body is read into memory and byteCount is the
          // transformed length. Without one, the body is streamed and byteCount is the declared
          // content length.
          if (byteTransformer != null) {
            byte[] transformedBytes = byteTransformer.transform(body.bytes());
            byteCount = (long) transformedBytes.length;
            hos.write(transformedBytes);
          } else {
            byteCount = body.contentLength();
            StreamCopier.copy(body.source().inputStream(), hos);
          }

          String expectedChecksum = content.checksum;
          // The checksum is checked only when one is expected. The computed hash bytes are cloned,
          // encoded with s05.d.c and compared as strings, and a mismatch emits ValidationFailure
          // before throwing.
          if (expectedChecksum != null) {
            HashValue hash = hos.a.a();
            String calculatedChecksum = s05.d.c((byte[]) hash.bytes.clone());
            boolean isChecksumCorrect = Preconditions2.areEqual(calculatedChecksum, expectedChecksum);
            if (!isChecksumCorrect) {
              ry1 subject = owner.eventSubject;
              Preconditions2.checkExpressionNotNull(calculatedChecksum, "computedHash");
              subject.a(new ValidationFailure(content, calculatedChecksum));
              throw new IllegalStateException("Expected checksum [" + content.checksum + "] but got [" + calculatedChecksum + "] for content from [" + content.location + "]");
            }
          }
        } catch (Throwable t) {
          hashCause = t;
          throw t;
        } finally {
          // The hash stream, writer and response are closed innermost first. Each is given the
          // throwable that escaped its block, or null on success.
          ResourceCloser.close(hos, hashCause);
        }
      } catch (Throwable t) {
        writerCause = t;
        throw t;
      } finally {
        ResourceCloser.close(writer, writerCause);
      }
    } catch (Throwable t) {
      responseCause = t;
      throw t;
    } finally {
      ResourceCloser.close(res, responseCause);
    }

    // A byteCount of Long.MIN_VALUE is rejected as content without a size.
    if (byteCount == Long.MIN_VALUE) {
      throw new IllegalStateException("Expected content from [" + content.location + "] to have a size");
    }

    long duration = owner.cacheStrategy.now(TimeUnit.MILLISECONDS) - startMillis;
    logger.debug("HttpResourceResolver", "Resolved content from [" + content.location + "}] with a size of [" + byteCount + "] bytes in [" + duration + "ms]");
    owner.eventSubject.a(new DownloadSuccess(content, transportType, duration, byteCount));
    // The final status is sent only after the content has been written, closed and checked.
    statusSubject.accept(DefaultSingleton2.INSTANCE);
    return UnitValue.INSTANCE;
  }
}
