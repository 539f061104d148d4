/*
 * Models an invite-accepted event as a Wire protobuf message with a nested KitEventBase under tag
 * 1 and a string under tag 2, plus any unknown wire fields. Messages are immutable. newBuilder()
 * copies both fields and the unknown bytes into a Builder, and build() makes a fresh message from
 * it. The nested adapter does all byte conversion: decode sends each tag to the matching builder
 * setter, encode and encodedSize handle tag 1, tag 2 and then the unknown bytes in that order, and
 * redact redacts the nested base and drops unknown fields while leaving the string as it is.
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

public final class InviteKitGameInviteAccepted
  extends Message<InviteKitGameInviteAccepted, InviteKitGameInviteAccepted.Builder>
{
  public static final ProtoAdapter<InviteKitGameInviteAccepted> ADAPTER = new ProtoAdapter_InviteKitGameInviteAccepted();
  public static final String DEFAULT_INVITE_UUID = "";
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.belrorix.corekit.metrics.models.KitEventBase#ADAPTER", tag=1)
  public final KitEventBase kit_event_base;
  /**
   * Read and written through ProtoAdapter.STRING under tag 2; this is null when the tag was not
   * present on decode and the builder was never set.
   */
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
  public final String invite_uuid;
  
  public InviteKitGameInviteAccepted(KitEventBase paramKitEventBase, String paramString)
  {
    // Delegates with ByteString.e as the unknown-field bytes.
    this(paramKitEventBase, paramString, ByteString.e);
  }
  
  public InviteKitGameInviteAccepted(KitEventBase paramKitEventBase, String paramString, ByteString paramByteString)
  {
    super(ADAPTER, paramByteString);
    kit_event_base = paramKitEventBase;
    invite_uuid = paramString;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder localBuilder = new Builder();
    localBuilder.kit_event_base = kit_event_base;
    localBuilder.invite_uuid = invite_uuid;
    // The unknown bytes are copied too, so build() on this builder yields a message that encodes
    // the same extra tags.
    localBuilder.addUnknownFields(unknownFields());
    return localBuilder;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof InviteKitGameInviteAccepted)) {
      return false;
    }
    InviteKitGameInviteAccepted localObject = (InviteKitGameInviteAccepted)paramObject;
    // All three parts must match: the unknown bytes, the base and the string. Internal.equals lets
    // two null fields count as equal.
    if ((unknownFields().equals(localObject.unknownFields())) && (Internal.equals(kit_event_base, localObject.kit_event_base)) && (Internal.equals(invite_uuid, localObject.invite_uuid)))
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
      KitEventBase localKitEventBase = kit_event_base;
      if (localKitEventBase != null) {
        i = kit_event_base.hashCode();
      } else {
        i = 0;
      }
      // Fields are folded in declaration order with 37 as the multiplier; for example, unknown
      // hash 1, base hash 2 and string hash 3 give (1*37+2)*37+3 = 1446, and a null field counts
      // as 0.
      i = (k + i) * 37;
      String str = invite_uuid;
      if (str != null) {
        j = invite_uuid.hashCode();
      } else {
        j = 0;
      }
      i += j;
      // The value is stored in the inherited cache, but a computed 0 is not distinguishable from
      // "not computed", so such a message hashes again on each call.
      hashCode = i;
    }
    return i;
  }
  
  @Override
  public String toString()
  {
    // Each non-null field is appended as ", name=value", and null fields are skipped; l_2.a
    // receives the builder and the class prefix to form the result.
    StringBuilder localStringBuilder = new StringBuilder();
    if (kit_event_base != null)
    {
      localStringBuilder.append(", kit_event_base=");
      localStringBuilder.append(kit_event_base);
    }
    if (invite_uuid != null)
    {
      localStringBuilder.append(", invite_uuid=");
      localStringBuilder.append(invite_uuid);
    }
    return l_2.a(localStringBuilder, "InviteKitGameInviteAccepted{");
  }
  
  public static final class ProtoAdapter_InviteKitGameInviteAccepted
    extends ProtoAdapter<InviteKitGameInviteAccepted>
  {
    public ProtoAdapter_InviteKitGameInviteAccepted()
    {
      super(FieldEncoding.LENGTH_DELIMITED, InviteKitGameInviteAccepted.class);
    }
    
    @Override
    public InviteKitGameInviteAccepted decode(ProtoReader paramProtoReader)
    {
      InviteKitGameInviteAccepted.Builder localBuilder = new InviteKitGameInviteAccepted.Builder();
      long l = paramProtoReader.beginMessage();
      for (;;)
      {
        int i = paramProtoReader.nextTag();
        // -1 from nextTag marks the end of this message; endMessage needs the token from
        // beginMessage to close the span.
        if (i == -1)
        {
          paramProtoReader.endMessage(l);
          return localBuilder.build();
        }
        if (i != 1)
        {
          // Tag 2 goes to invite_uuid, and every tag other than 1 or 2 is preserved as an unknown
          // field with the encoding the reader reports.
          if (i != 2)
          {
            FieldEncoding localFieldEncoding = paramProtoReader.peekFieldEncoding();
            localBuilder.addUnknownField(i, localFieldEncoding, localFieldEncoding.rawProtoAdapter().decode(paramProtoReader));
          }
          else
          {
            // A repeated tag 2 replaces the earlier string through the setter, so the last value
            // read is the one kept.
            localBuilder.invite_uuid((String)ProtoAdapter.STRING.decode(paramProtoReader));
          }
        }
        else
        {
          localBuilder.kit_event_base((KitEventBase)KitEventBase.ADAPTER.decode(paramProtoReader));
        }
      }
    }
    
    @Override
    public void encode(ProtoWriter paramProtoWriter, InviteKitGameInviteAccepted paramInviteKitGameInviteAccepted)
    {
      // The fields are written in tag order, then the unknown bytes. A null field produces no
      // bytes because Wire skips null values.
      KitEventBase.ADAPTER.encodeWithTag(paramProtoWriter, 1, paramInviteKitGameInviteAccepted.kit_event_base);
      ProtoAdapter.STRING.encodeWithTag(paramProtoWriter, 2, paramInviteKitGameInviteAccepted.invite_uuid);
      paramProtoWriter.writeBytes(paramInviteKitGameInviteAccepted.unknownFields());
    }
    
    @Override
    public int encodedSize(InviteKitGameInviteAccepted paramInviteKitGameInviteAccepted)
    {
      int i = KitEventBase.ADAPTER.encodedSizeWithTag(1, paramInviteKitGameInviteAccepted.kit_event_base);
      int j = ProtoAdapter.STRING.encodedSizeWithTag(2, paramInviteKitGameInviteAccepted.invite_uuid);
      // The total must equal what encode writes: the sizes of tag 1 and tag 2 plus f() of the
      // unknown bytes.
      return paramInviteKitGameInviteAccepted.unknownFields().f() + (i + j);
    }
    
    @Override
    public InviteKitGameInviteAccepted redact(InviteKitGameInviteAccepted paramInviteKitGameInviteAccepted)
    {
      InviteKitGameInviteAccepted.Builder localBuilder = paramInviteKitGameInviteAccepted.newBuilder();
      // Only the nested base is redacted; invite_uuid is copied unchanged from newBuilder, and the
      // unknown fields are then cleared.
      if (localBuilder.kit_event_base != null) {
        localBuilder.kit_event_base = ((KitEventBase)KitEventBase.ADAPTER.redact(localBuilder.kit_event_base));
      }
      localBuilder.clearUnknownFields();
      return localBuilder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<InviteKitGameInviteAccepted, InviteKitGameInviteAccepted.Builder>
  {
    /**
     * Public mutable fields that build() reads directly; either may be null, and the message then
     * stores null.
     */
    public String invite_uuid;
    public KitEventBase kit_event_base;
    
    @Override
    public InviteKitGameInviteAccepted build()
    {
      return new InviteKitGameInviteAccepted(kit_event_base, invite_uuid, buildUnknownFields());
    }
    
    public Builder invite_uuid(String paramString)
    {
      invite_uuid = paramString;
      return this;
    }
    
    public Builder kit_event_base(KitEventBase paramKitEventBase)
    {
      kit_event_base = paramKitEventBase;
      return this;
    }
  }
}
