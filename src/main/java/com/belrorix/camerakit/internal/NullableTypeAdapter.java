/*
 * Type adapter that either short-circuits or hands the work to a delegate that it looks up lazily
 * among the context's factories. Both a and b run the same lookup over the factories in order.
 * Every factory up to and including fieldDescriptor is skipped, or up to fallbackFactory when
 * fieldDescriptor is not registered. The first later factory that returns a non-null adapter for
 * type becomes the cached delegate, so later calls skip the search.
 */
package com.belrorix.camerakit.internal;

import com.google.gson.stream.JsonReader;

import java.util.Iterator;

public final class NullableTypeAdapter extends b64 {
  public b64 delegate;
  public final FieldExcluder fieldDescriptor;
  public final boolean nullSafe;
  public final boolean serializeNulls;
  public final JsonContext excluder;
  public final ia2 type;

  public NullableTypeAdapter(FieldExcluder fieldDescriptor, boolean nullSafe, boolean serializeNulls, JsonContext excluder, ia2 type) {
    super();
    this.fieldDescriptor = fieldDescriptor;
    this.nullSafe = nullSafe;
    this.serializeNulls = serializeNulls;
    this.excluder = excluder;
    this.type = type;
  }

  @Override
  public final Object a(JsonReader reader) {
    // When nullSafe is set, the value is skipped and null is returned, without consulting or
    // creating a delegate.
    if (nullSafe) {
      reader.skipValue();
      return null;
    }
    b64 adapter = delegate;
    if (adapter == null) {
      JsonContext excluder = this.excluder;
      boolean skipPast = false;
      // Factories up to and including this one are skipped when looking for the delegate
      Object skipPastTarget = excluder.factories.contains(this.fieldDescriptor) ? this.fieldDescriptor : excluder.fallbackFactory;
      adapter = null;
      Iterator iterator = excluder.factories.iterator();
      while (true) {
        if (iterator.hasNext()) {
          uh4 factory = (uh4) iterator.next();
          if (!skipPast) {
            // For factories [A, F, B, C] with target F, A and F are passed over and B is asked
            // first. C is asked only if B returns null.
            if (factory == skipPastTarget) {
              skipPast = true;
            }
            continue;
          }
          adapter = factory.a(excluder, type);
          if (adapter != null) {
            break;
          }
          continue;
        }

        // This is reached when no factory after the target yields an adapter, or when the target
        // never appears and skipPast stays false.
        throw new IllegalArgumentException("GSON cannot serialize " + type);
      }

      delegate = adapter;
    }
    return adapter.a(reader);
  }

  @Override
  public final void b(k22 writer, Object value) {
    // When serializeNulls is set, only O is called on the writer and value is ignored.
    if (serializeNulls) {
      writer.O();
      return;
    }
    b64 adapter = this.delegate;
    if (adapter == null) {
      JsonContext excluder = this.excluder;
      boolean skipPast = false;
      Object skipPastTarget = excluder.factories.contains(this.fieldDescriptor) ? this.fieldDescriptor : excluder.fallbackFactory;
      adapter = null;
      Iterator iterator = excluder.factories.iterator();
      while(true) {
        if (iterator.hasNext()) {
          uh4 factory = (uh4) iterator.next();
          if (skipPast) {
            adapter = factory.a(excluder, type);
            if (adapter != null) {
              this.delegate = adapter;
              break;
            }
            continue;
          }
          if (factory == skipPastTarget) {
            skipPast = true;
          }
          continue;
        }

        throw new IllegalArgumentException("GSON cannot serialize " + type);
      }
    }

    adapter.b(writer, value);
  }
}
