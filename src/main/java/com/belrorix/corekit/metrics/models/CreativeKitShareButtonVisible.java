/*
 * Holds one optional nested CreativeKitEventBase as a Wire protobuf message under tag 1, together
 * with any unknown fields read from the wire. Instances are immutable. Changes go through
 * newBuilder(), which copies the field and the unknown bytes into a Builder whose build() creates
 * a new message. The nested ProtoAdapter turns bytes into messages and back: decode fills a
 * Builder tag by tag, encode and encodedSize handle the single field and then the unknown bytes,
 * and redact drops unknown fields and redacts the nested base.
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

public final class CreativeKitShareButtonVisible
  extends Message<CreativeKitShareButtonVisible, CreativeKitShareButtonVisible.Builder>
{
  public static final ProtoAdapter<CreativeKitShareButtonVisible> ADAPTER = new ProtoAdapter_CreativeKitShareButtonVisible();
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.belrorix.corekit.metrics.models.CreativeKitEventBase#ADAPTER", tag=1)
  public final CreativeKitEventBase creative_kit_event_base;
  
  public CreativeKitShareButtonVisible(CreativeKitEventBase paramCreativeKitEventBase)
  {
    // Convenience form that passes ByteString.e as the unknown-field bytes.
    this(paramCreativeKitEventBase, ByteString.e);
  }
  
  public CreativeKitShareButtonVisible(CreativeKitEventBase paramCreativeKitEventBase, ByteString paramByteString)
  {
    // Message keeps the adapter and the unknown bytes; unknownFields() later returns them to
    // newBuilder, equals, hashCode and the adapter.
    super(ADAPTER, paramByteString);
    creative_kit_event_base = paramCreativeKitEventBase;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder localBuilder = new Builder();
    localBuilder.creative_kit_event_base = creative_kit_event_base;
    // Carrying the unknown fields over means a message rebuilt from this builder still writes out
    // the tags this class does not model.
    localBuilder.addUnknownFields(unknownFields());
    return localBuilder;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof CreativeKitShareButtonVisible)) {
      return false;
    }
    CreativeKitShareButtonVisible localObject = (CreativeKitShareButtonVisible)paramObject;
    // Unknown bytes take part in equality, so two messages with the same base but different extra
    // tags are not equal; Internal.equals treats two nulls as equal.
    if ((unknownFields().equals(localObject.unknownFields())) && (Internal.equals(creative_kit_event_base, localObject.creative_kit_event_base)))
    {
      boolean bool = true;
      return bool;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on each call.
    int i = hashCode;
    if (i == 0)
    {
      int j = unknownFields().hashCode();
      int k = j * 37;
      CreativeKitEventBase localCreativeKitEventBase = creative_kit_event_base;
      if (localCreativeKitEventBase != null) {
        i = creative_kit_event_base.hashCode();
      } else {
        i = 0;
      }
      // The result is the unknown-field hash times 37 plus the base hash, with 0 for a null base;
      // for example, hashes 2 and 5 give 2*37+5 = 79.
      i = k + i;
      hashCode = i;
    }
    return i;
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // A null field is left out, and a present one is appended with a leading comma-space; the
    // builder and the class prefix then go to l_2.a, whose result is returned.
    if (creative_kit_event_base != null)
    {
      localStringBuilder.append(", creative_kit_event_base=");
      localStringBuilder.append(creative_kit_event_base);
    }
    return l_2.a(localStringBuilder, "CreativeKitShareButtonVisible{");
  }
  
  public static final class ProtoAdapter_CreativeKitShareButtonVisible
    extends ProtoAdapter<CreativeKitShareButtonVisible>
  {
    public ProtoAdapter_CreativeKitShareButtonVisible()
    {
      super(FieldEncoding.LENGTH_DELIMITED, CreativeKitShareButtonVisible.class);
    }
    
    @Override
    public CreativeKitShareButtonVisible decode(ProtoReader paramProtoReader)
    {
      CreativeKitShareButtonVisible.Builder localBuilder = new CreativeKitShareButtonVisible.Builder();
      // The token from beginMessage is handed back to endMessage once nextTag reports -1, which
      // closes this message's span in the reader.
      long l = paramProtoReader.beginMessage();
      for (;;)
      {
        int i = paramProtoReader.nextTag();
        if (i == -1)
        {
          paramProtoReader.endMessage(l);
          return localBuilder.build();
        }
        // Any tag other than 1 is read with the encoding the reader reports and kept as an unknown
        // field, so encode writes it back out.
        if (i != 1)
        {
          FieldEncoding localFieldEncoding = paramProtoReader.peekFieldEncoding();
          localBuilder.addUnknownField(i, localFieldEncoding, localFieldEncoding.rawProtoAdapter().decode(paramProtoReader));
        }
        else
        {
          // A repeated tag 1 goes through the builder setter and overwrites the earlier value, so
          // the last occurrence is kept.
          localBuilder.creative_kit_event_base((CreativeKitEventBase)CreativeKitEventBase.ADAPTER.decode(paramProtoReader));
        }
      }
    }
    
    @Override
    public void encode(ProtoWriter paramProtoWriter, CreativeKitShareButtonVisible paramCreativeKitShareButtonVisible)
    {
      // Wire writes nothing for a null value, so an absent base adds no bytes; the unknown bytes
      // follow after the known field.
      CreativeKitEventBase.ADAPTER.encodeWithTag(paramProtoWriter, 1, paramCreativeKitShareButtonVisible.creative_kit_event_base);
      paramProtoWriter.writeBytes(paramCreativeKitShareButtonVisible.unknownFields());
    }
    
    @Override
    public int encodedSize(CreativeKitShareButtonVisible paramCreativeKitShareButtonVisible)
    {
      int i = CreativeKitEventBase.ADAPTER.encodedSizeWithTag(1, paramCreativeKitShareButtonVisible.creative_kit_event_base);
      // This must match what encode writes: the tag-1 size plus f() of the unknown bytes.
      return paramCreativeKitShareButtonVisible.unknownFields().f() + i;
    }
    
    @Override
    public CreativeKitShareButtonVisible redact(CreativeKitShareButtonVisible paramCreativeKitShareButtonVisible)
    {
      CreativeKitShareButtonVisible.Builder localBuilder = paramCreativeKitShareButtonVisible.newBuilder();
      // The base is redacted only when it is present, and then all unknown fields are cleared, so
      // the copy carries only the modelled field.
      if (localBuilder.creative_kit_event_base != null) {
        localBuilder.creative_kit_event_base = ((CreativeKitEventBase)CreativeKitEventBase.ADAPTER.redact(localBuilder.creative_kit_event_base));
      }
      localBuilder.clearUnknownFields();
      return localBuilder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<CreativeKitShareButtonVisible, CreativeKitShareButtonVisible.Builder>
  {
    /**
     * build() reads this public field as it is, so it may be null and the message then has no
     * base.
     */
    public CreativeKitEventBase creative_kit_event_base;
    
    @Override
    public CreativeKitShareButtonVisible build()
    {
      return new CreativeKitShareButtonVisible(creative_kit_event_base, buildUnknownFields());
    }
    
    public Builder creative_kit_event_base(CreativeKitEventBase paramCreativeKitEventBase)
    {
      creative_kit_event_base = paramCreativeKitEventBase;
      return this;
    }
  }
}
