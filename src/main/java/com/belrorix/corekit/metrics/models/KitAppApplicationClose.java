/*
 * Represents an application-close event as a Wire protobuf message with a nested
 * KitAppApplicationEvent under tag 1 and two unsigned 64-bit values, kit_app_open_ts under tag 2
 * and kit_app_close_ts under tag 3, plus any unknown wire fields. Messages are immutable.
 * newBuilder() copies all three fields and the unknown bytes into a Builder, and build() creates a
 * new message from whatever the builder holds. The nested adapter turns bytes into a builder and
 * back. It writes tags 1 to 3 in order followed by the unknown bytes, computes the same total in
 * encodedSize, and produces redacted copies that keep both timestamps.
 */
package com.belrorix.corekit.metrics.models;

import com.belrorix.corekit.internal.l_2;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class KitAppApplicationClose
  extends Message<KitAppApplicationClose, KitAppApplicationClose.Builder>
{
  public static final ProtoAdapter<KitAppApplicationClose> ADAPTER = new ProtoAdapter_KitAppApplicationClose();
  /**
   * Boxed zero declared as the default for the open timestamp.
   */
  public static final Long DEFAULT_KIT_APP_OPEN_TS = Long.valueOf(0L);
  /**
   * This is the same Long instance as the open default, so both defaults are one boxed zero and
   * even compare equal with ==.
   */
  public static final Long DEFAULT_KIT_APP_CLOSE_TS = DEFAULT_KIT_APP_OPEN_TS;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.belrorix.corekit.metrics.models.KitAppApplicationEvent#ADAPTER", tag=1)
  public final KitAppApplicationEvent kit_application_base_event;
  /**
   * UINT64 treats all 64 bits as unsigned, so a wire value above Long.MAX_VALUE comes back as a
   * negative Long.
   */
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=2)
  public final Long kit_app_open_ts;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=3)
  public final Long kit_app_close_ts;
  
  public KitAppApplicationClose(KitAppApplicationEvent paramKitAppApplicationEvent, Long paramLong1, Long paramLong2)
  {
    // Delegates with ByteString.e as the unknown-field bytes.
    this(paramKitAppApplicationEvent, paramLong1, paramLong2, ByteString.e);
  }
  
  /**
   * No check ties the fields together: either timestamp may be null, and the close value may be
   * smaller than the open value.
   */
  public KitAppApplicationClose(KitAppApplicationEvent paramKitAppApplicationEvent, Long paramLong1, Long paramLong2, ByteString paramByteString)
  {
    super(ADAPTER, paramByteString);
    kit_application_base_event = paramKitAppApplicationEvent;
    kit_app_open_ts = paramLong1;
    kit_app_close_ts = paramLong2;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder localBuilder = new Builder();
    localBuilder.kit_application_base_event = kit_application_base_event;
    localBuilder.kit_app_open_ts = kit_app_open_ts;
    localBuilder.kit_app_close_ts = kit_app_close_ts;
    // Unknown fields travel with the builder, so tags this class does not model are written again
    // after a rebuild.
    localBuilder.addUnknownFields(unknownFields());
    return localBuilder;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof KitAppApplicationClose)) {
      return false;
    }
    KitAppApplicationClose localObject = (KitAppApplicationClose)paramObject;
    // Equality needs identical unknown bytes and matching values for all three fields;
    // Internal.equals lets two nulls count as equal.
    if ((unknownFields().equals(localObject.unknownFields())) && (Internal.equals(kit_application_base_event, localObject.kit_application_base_event)) && (Internal.equals(kit_app_open_ts, localObject.kit_app_open_ts)) && (Internal.equals(kit_app_close_ts, localObject.kit_app_close_ts)))
    {
      boolean bool = true;
      return bool;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0)
    {
      int j = unknownFields().hashCode();
      int k = j * 37;
      KitAppApplicationEvent localKitAppApplicationEvent = kit_application_base_event;
      if (localKitAppApplicationEvent != null) {
        i = kit_application_base_event.hashCode();
      } else {
        i = 0;
      }
      i = (k + i) * 37;
      Long localLong = kit_app_open_ts;
      if (localLong != null) {
        j = kit_app_open_ts.hashCode();
      } else {
        j = 0;
      }
      // The running value is multiplied by 37 before each field hash is added. For example, with
      // unknown and base hashes 0, open 5 and close 9, this gives (0*37+5)*37+9 = 194, since
      // Long.hashCode of a small non-negative value is the value itself.
      j = (i + j) * 37;
      localLong = kit_app_close_ts;
      if (localLong != null) {
        i = kit_app_close_ts.hashCode();
      } else {
        i = 0;
      }
      i = j + i;
      // The value is cached in the inherited field; a computed 0 is not remembered as computed and
      // is worked out again on each call.
      hashCode = i;
    }
    return i;
  }
  
  @Override
  public String toString()
  {
    // Only non-null fields appear, each as ", name=value"; the builder and the class prefix are
    // passed to l_2.a to build the returned text.
    StringBuilder localStringBuilder = new StringBuilder();
    if (kit_application_base_event != null)
    {
      localStringBuilder.append(", kit_application_base_event=");
      localStringBuilder.append(kit_application_base_event);
    }
    if (kit_app_open_ts != null)
    {
      localStringBuilder.append(", kit_app_open_ts=");
      localStringBuilder.append(kit_app_open_ts);
    }
    if (kit_app_close_ts != null)
    {
      localStringBuilder.append(", kit_app_close_ts=");
      localStringBuilder.append(kit_app_close_ts);
    }
    return l_2.a(localStringBuilder, "KitAppApplicationClose{");
  }
  
  public static final class ProtoAdapter_KitAppApplicationClose
    extends ProtoAdapter<KitAppApplicationClose>
  {
    public ProtoAdapter_KitAppApplicationClose()
    {
      super(FieldEncoding.LENGTH_DELIMITED, KitAppApplicationClose.class);
    }
    
    @Override
    public KitAppApplicationClose decode(ProtoReader paramProtoReader)
    {
      KitAppApplicationClose.Builder localBuilder = new KitAppApplicationClose.Builder();
      long l = paramProtoReader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 once this message's bytes are used up, and endMessage must then
        // receive the token from beginMessage.
        int i = paramProtoReader.nextTag();
        if (i == -1)
        {
          paramProtoReader.endMessage(l);
          return localBuilder.build();
        }
        if (i != 1)
        {
          if (i != 2)
          {
            // Tag 3 sets the close timestamp, and any tag outside 1 to 3 is kept as an unknown
            // field with the encoding the reader reports.
            if (i != 3)
            {
              FieldEncoding localFieldEncoding = paramProtoReader.peekFieldEncoding();
              localBuilder.addUnknownField(i, localFieldEncoding, localFieldEncoding.rawProtoAdapter().decode(paramProtoReader));
            }
            else
            {
              localBuilder.kit_app_close_ts((Long)ProtoAdapter.UINT64.decode(paramProtoReader));
            }
          }
          else
          {
            // Both timestamps are read as UINT64, so the unsigned wire value lands in a signed
            // Long.
            localBuilder.kit_app_open_ts((Long)ProtoAdapter.UINT64.decode(paramProtoReader));
          }
        }
        else {
          // A repeated tag 1 replaces the earlier nested event through the setter rather than
          // merging with it.
          localBuilder.kit_application_base_event((KitAppApplicationEvent)KitAppApplicationEvent.ADAPTER.decode(paramProtoReader));
        }
      }
    }
    
    @Override
    public void encode(ProtoWriter paramProtoWriter, KitAppApplicationClose paramKitAppApplicationClose)
    {
      // The fields are written in tag order and then the unknown bytes; a null field is skipped by
      // Wire and adds nothing.
      KitAppApplicationEvent.ADAPTER.encodeWithTag(paramProtoWriter, 1, paramKitAppApplicationClose.kit_application_base_event);
      ProtoAdapter.UINT64.encodeWithTag(paramProtoWriter, 2, paramKitAppApplicationClose.kit_app_open_ts);
      ProtoAdapter.UINT64.encodeWithTag(paramProtoWriter, 3, paramKitAppApplicationClose.kit_app_close_ts);
      paramProtoWriter.writeBytes(paramKitAppApplicationClose.unknownFields());
    }
    
    @Override
    public int encodedSize(KitAppApplicationClose paramKitAppApplicationClose)
    {
      int i = KitAppApplicationEvent.ADAPTER.encodedSizeWithTag(1, paramKitAppApplicationClose.kit_application_base_event);
      // One UINT64 adapter serves tags 2 and 3, and the sum must equal exactly what encode writes,
      // plus f() of the unknown bytes.
      ProtoAdapter<Long> localProtoAdapter = ProtoAdapter.UINT64;
      int j = localProtoAdapter.encodedSizeWithTag(2, paramKitAppApplicationClose.kit_app_open_ts);
      return paramKitAppApplicationClose.unknownFields().f() + (i + j + localProtoAdapter.encodedSizeWithTag(3, paramKitAppApplicationClose.kit_app_close_ts));
    }
    
    @Override
    public KitAppApplicationClose redact(KitAppApplicationClose paramKitAppApplicationClose)
    {
      KitAppApplicationClose.Builder localBuilder = paramKitAppApplicationClose.newBuilder();
      // The nested event is redacted only when present. Both timestamps are kept as copied by
      // newBuilder, and all unknown fields are then cleared.
      if (localBuilder.kit_application_base_event != null) {
        localBuilder.kit_application_base_event = ((KitAppApplicationEvent)KitAppApplicationEvent.ADAPTER.redact(localBuilder.kit_application_base_event));
      }
      localBuilder.clearUnknownFields();
      return localBuilder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<KitAppApplicationClose, KitAppApplicationClose.Builder>
  {
    /**
     * build() passes these public fields to the constructor as they are, so null and any Long
     * value are accepted without checks.
     */
    public Long kit_app_close_ts;
    public Long kit_app_open_ts;
    public KitAppApplicationEvent kit_application_base_event;
    
    @Override
    public KitAppApplicationClose build()
    {
      return new KitAppApplicationClose(kit_application_base_event, kit_app_open_ts, kit_app_close_ts, buildUnknownFields());
    }
    
    /**
     * Each setter returns this builder, so calls can be chained before build().
     */
    public Builder kit_app_close_ts(Long paramLong)
    {
      kit_app_close_ts = paramLong;
      return this;
    }
    
    public Builder kit_app_open_ts(Long paramLong)
    {
      kit_app_open_ts = paramLong;
      return this;
    }
    
    public Builder kit_application_base_event(KitAppApplicationEvent paramKitAppApplicationEvent)
    {
      kit_application_base_event = paramKitAppApplicationEvent;
      return this;
    }
  }
}
