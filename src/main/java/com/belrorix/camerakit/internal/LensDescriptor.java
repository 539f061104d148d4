/*
 * Holds one lens description as a protocol-buffer-style message and converts it to and from wire
 * format. getSerializedSize and writeTo walk the same fields in the same order under the same
 * conditions, so the computed size matches the bytes written. mergeFrom reads tags until the input
 * ends and fills, or merges into, the same fields. Scalars mode, priority and flags count as set
 * only through presenceBits, while message fields count as set when non-null. Tags this class does
 * not handle go to parseUnknownField, and the base class adds its own size first and writes its
 * own output last.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LensDescriptor extends ProtoMessage {
    /**
     * Bit 1 marks mode as present, bit 2 priority and bit 4 flags; a set bit makes the field be
     * sized and written even when its value is 0, and mergeFrom sets the bit whenever it stores
     * that field.
     */
    public int presenceBits = 0;
    public HeaderInfo header = null;
    public AssetRef assetRef = null;
    public TextInfo textInfo = null;
    public int mode = 0;
    public EffectInfo effect = null;
    public BundleInfo bundle = null;
    public ConfigInfo config = null;
    public RibbonInfo ribbon = null;
    public ScheduleInfo schedule = null;
    public int priority = 0;
    public CoverInfo cover = null;
    public TagInfo tagInfo = null;
    public int flags = 0;
    public OverlayInfo overlay = null;
    public BadgeInfo badge = null;
    public StickerSetInfo stickerSet = null;
    public SoundtrackInfo soundtrack = null;
    public RegionInfo regionInfo = null;
    public AnimationInfo animation = null;
    public StatisticsInfo statistics = null;
    /**
     * Map from Integer key to ExtraValue, created on the first field 21 entry in mergeFrom; null
     * means no entries are written, and a null key or value makes sizing and writing throw
     * IllegalStateException.
     */
    public Map extras = null;
    public MetricsInfo metrics = null;
    public TrailerInfo trailer = null;
    /**
     * Repeated field 24; starts as the shared empty array, mergeFrom appends to it rather than
     * replacing it, and null elements are skipped on output.
     */
    public SegmentInfo[] segments;

    public LensDescriptor() {
        // Creates the shared zero-length array on first construction with a check, lock and
        // recheck on LAZY_INIT_LOCK, so every instance starts with the same empty array object.
        if (SegmentInfo.EMPTY_ARRAY == null) {
            synchronized (ProtoInternal.LAZY_INIT_LOCK) {
                if (SegmentInfo.EMPTY_ARRAY == null) {
                    SegmentInfo.EMPTY_ARRAY = new SegmentInfo[0];
                }
            }
        }
        this.segments = SegmentInfo.EMPTY_ARRAY;
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final int getSerializedSize() {
        // Starts from the base class size and adds the tagged encoded size of each present field,
        // checked in field-number order 1 to 24, the order writeTo also uses.
        int protoMessage = super.getSerializedSize();
        HeaderInfo header = this.header;
        if (header != null) {
            protoMessage += CodedOutput.computeMessageSize(1, header);
        }
        AssetRef assetRef = this.assetRef;
        if (assetRef != null) {
            protoMessage += CodedOutput.computeMessageSize(2, assetRef);
        }
        TextInfo textInfo = this.textInfo;
        if (textInfo != null) {
            protoMessage += CodedOutput.computeMessageSize(3, textInfo);
        }
        int i2 = this.presenceBits;
        // Mode is sized as an enum only when bit 1 is set; a mode of 0 with the bit clear adds
        // nothing, while a mode of 0 with the bit set is still counted.
        if ((i2 & 1) != 0) {
            protoMessage += CodedOutput.computeEnumSize(4, this.mode);
        }
        EffectInfo effect = this.effect;
        if (effect != null) {
            protoMessage += CodedOutput.computeMessageSize(5, effect);
        }
        BundleInfo bundle = this.bundle;
        if (bundle != null) {
            protoMessage += CodedOutput.computeMessageSize(6, bundle);
        }
        ConfigInfo config = this.config;
        if (config != null) {
            protoMessage += CodedOutput.computeMessageSize(7, config);
        }
        RibbonInfo ribbon = this.ribbon;
        if (ribbon != null) {
            protoMessage += CodedOutput.computeMessageSize(8, ribbon);
        }
        ScheduleInfo schedule = this.schedule;
        if (schedule != null) {
            protoMessage += CodedOutput.computeMessageSize(9, schedule);
        }
        if ((i2 & 2) != 0) {
            protoMessage += CodedOutput.computeInt32Size(10, this.priority);
        }
        CoverInfo cover = this.cover;
        if (cover != null) {
            protoMessage += CodedOutput.computeMessageSize(11, cover);
        }
        TagInfo tagInfo = this.tagInfo;
        if (tagInfo != null) {
            protoMessage += CodedOutput.computeMessageSize(12, tagInfo);
        }
        if ((this.presenceBits & 4) != 0) {
            protoMessage += CodedOutput.computeInt32Size(13, this.flags);
        }
        OverlayInfo overlay = this.overlay;
        if (overlay != null) {
            protoMessage += CodedOutput.computeMessageSize(14, overlay);
        }
        BadgeInfo badge = this.badge;
        if (badge != null) {
            protoMessage += CodedOutput.computeMessageSize(15, badge);
        }
        StickerSetInfo stickerSet = this.stickerSet;
        if (stickerSet != null) {
            protoMessage += CodedOutput.computeMessageSize(16, stickerSet);
        }
        SoundtrackInfo soundtrack = this.soundtrack;
        if (soundtrack != null) {
            protoMessage += CodedOutput.computeMessageSize(17, soundtrack);
        }
        RegionInfo regionInfo = this.regionInfo;
        if (regionInfo != null) {
            protoMessage += CodedOutput.computeMessageSize(18, regionInfo);
        }
        AnimationInfo animation = this.animation;
        if (animation != null) {
            protoMessage += CodedOutput.computeMessageSize(19, animation);
        }
        StatisticsInfo statistics = this.statistics;
        if (statistics != null) {
            protoMessage += CodedOutput.computeMessageSize(20, statistics);
        }
        Map map = this.extras;
        if (map != null) {
            Charset charset = ProtoInternal.CHARSET;
            // Each map entry is sized as its own field 21 occurrence: tag, varint length, then a
            // body of the key as field 1 plus the value as field 2. Field 21 needs a two-byte tag,
            // so a 4-byte entry body adds 2 + 1 + 4 = 7 bytes.
            int tagSize = CodedOutput.computeTagSize(21);
            int i4 = 0;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key == null || value == null) {
                    throw new IllegalStateException("keys and values in maps cannot be null");
                }
                int keySize = CodedOutput.computeFieldSize(1, 5, key);
                int entrySize = CodedOutput.computeFieldSize(2, 11, value) + keySize;
                i4 += CodedOutput.computeRawVarint32Size(entrySize) + (tagSize + entrySize);
            }
            protoMessage += i4;
        }
        MetricsInfo metrics = this.metrics;
        if (metrics != null) {
            protoMessage += CodedOutput.computeMessageSize(22, metrics);
        }
        TrailerInfo trailer = this.trailer;
        if (trailer != null) {
            protoMessage += CodedOutput.computeMessageSize(23, trailer);
        }
        SegmentInfo[] segmentArray = this.segments;
        // Each non-null segment adds one field 24 message; a null or empty array adds nothing.
        if (segmentArray != null && segmentArray.length > 0) {
            int i5 = 0;
            while (true) {
                SegmentInfo[] currentSegments = this.segments;
                if (i5 >= currentSegments.length) {
                    break;
                }
                SegmentInfo segment = currentSegments[i5];
                if (segment != null) {
                    protoMessage += CodedOutput.computeMessageSize(24, segment);
                }
                i5++;
            }
        }
        return protoMessage;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, 32 is field 4 varint, 194 is field 24 length-delimited.
            int tag = codedInput.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing sub-message is reused and merged into, so a second field 1
                    // occurrence adds to the first instead of replacing it; every message field
                    // below follows the same pattern.
                    if (this.header == null) {
                        this.header = new HeaderInfo();
                    }
                    codedInput.readMessage(this.header);
                    break;
                case 18:
                    if (this.assetRef == null) {
                        this.assetRef = new AssetRef();
                    }
                    codedInput.readMessage(this.assetRef);
                    break;
                case 26:
                    if (this.textInfo == null) {
                        this.textInfo = new TextInfo();
                    }
                    codedInput.readMessage(this.textInfo);
                    break;
                case 32:
                    int m = codedInput.readRawVarint32();
                    // Only the listed mode values are accepted; any other value is consumed from
                    // the input and dropped, leaving mode and bit 1 as they were, so reading 2
                    // keeps the earlier mode.
                    switch (m) {
                        case 0:
                        case 1:
                        case 3:
                        case 5:
                        case 10:
                        case 33:
                        case 66:
                        case 13:
                        case 14:
                            this.mode = m;
                            this.presenceBits |= 1;
                            continue;
                    }
                    break;
                case 42:
                    if (this.effect == null) {
                        this.effect = new EffectInfo();
                    }
                    codedInput.readMessage(this.effect);
                    break;
                case 50:
                    if (this.bundle == null) {
                        this.bundle = new BundleInfo();
                    }
                    codedInput.readMessage(this.bundle);
                    break;
                case 58:
                    if (this.config == null) {
                        this.config = new ConfigInfo();
                    }
                    codedInput.readMessage(this.config);
                    break;
                case 66:
                    if (this.ribbon == null) {
                        this.ribbon = new RibbonInfo();
                    }
                    codedInput.readMessage(this.ribbon);
                    break;
                case 74:
                    if (this.schedule == null) {
                        this.schedule = new ScheduleInfo();
                    }
                    codedInput.readMessage(this.schedule);
                    break;
                case 80:
                    // Priority here, and flags below, store the varint as read and set their
                    // presence bit; when a field occurs twice the last value wins.
                    this.priority = codedInput.readRawVarint32();
                    this.presenceBits |= 2;
                    break;
                case 90:
                    if (this.cover == null) {
                        this.cover = new CoverInfo();
                    }
                    codedInput.readMessage(this.cover);
                    break;
                case 98:
                    if (this.tagInfo == null) {
                        this.tagInfo = new TagInfo();
                    }
                    codedInput.readMessage(this.tagInfo);
                    break;
                case 104:
                    this.flags = codedInput.readRawVarint32();
                    this.presenceBits |= 4;
                    break;
                case 114:
                    if (this.overlay == null) {
                        this.overlay = new OverlayInfo();
                    }
                    codedInput.readMessage(this.overlay);
                    break;
                case 122:
                    if (this.badge == null) {
                        this.badge = new BadgeInfo();
                    }
                    codedInput.readMessage(this.badge);
                    break;
                case 130:
                    if (this.stickerSet == null) {
                        this.stickerSet = new StickerSetInfo();
                    }
                    codedInput.readMessage(this.stickerSet);
                    break;
                case 138:
                    if (this.soundtrack == null) {
                        this.soundtrack = new SoundtrackInfo();
                    }
                    codedInput.readMessage(this.soundtrack);
                    break;
                case 146:
                    if (this.regionInfo == null) {
                        this.regionInfo = new RegionInfo();
                    }
                    codedInput.readMessage(this.regionInfo);
                    break;
                case 154:
                    if (this.animation == null) {
                        this.animation = new AnimationInfo();
                    }
                    codedInput.readMessage(this.animation);
                    break;
                case 162:
                    if (this.statistics == null) {
                        this.statistics = new StatisticsInfo();
                    }
                    codedInput.readMessage(this.statistics);
                    break;
                // Each field 21 occurrence is one nested key-value entry, read inside a limit set
                // to its declared length so parsing stops at the end of the entry.
                case 170: {
                    Map map = this.extras;
                    ExtraValue extraValue = new ExtraValue();
                    Charset charset = ProtoInternal.CHARSET;
                    // The map is created on the first entry and assigned back to extras after the
                    // entry is stored.
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    // pushLimit returns the previous limit; it is put back after the entry, and
                    // the buffer size recomputed, so the outer loop can read past the entry again.
                    int b = codedInput.pushLimit(codedInput.readRawVarint32());
                    Integer key = null;
                    while (true) {
                        // Inside the entry, tag 8 is the varint key and tag 18 the message value;
                        // other fields are skipped, and a skipField that returns false ends the
                        // loop early.
                        int p2 = codedInput.readTag();
                        if (p2 == 0) {
                            break;
                        } else if (p2 == 8) {
                            key = codedInput.readRawVarint32();
                        } else if (p2 == 18) {
                            codedInput.readMessage(extraValue);
                        } else if (!codedInput.skipField(p2)) {
                            break;
                        }
                    }
                    // A non-zero lastTag means reading stopped on something other than the end of
                    // the entry, which is rejected with IoFailureException.
                    if (codedInput.lastTag != 0) {
                        throw new IoFailureException("Protocol message end-group tag did not match expected tag.");
                    }
                    codedInput.currentLimit = b;
                    codedInput.recomputeBufferSizeAfterLimit();
                    // An entry without a key is stored under 0 and one without a value stores an
                    // empty ExtraValue; a repeated key replaces the earlier value through put.
                    if (key == null) {
                        Charset defaultCharset = ProtoInternal.CHARSET;
                        key = 0;
                    }
                    map.put(key, extraValue);
                    this.extras = map;
                    break;
                }
                case 178:
                    if (this.metrics == null) {
                        this.metrics = new MetricsInfo();
                    }
                    codedInput.readMessage(this.metrics);
                    break;
                case 186:
                    if (this.trailer == null) {
                        this.trailer = new TrailerInfo();
                    }
                    codedInput.readMessage(this.trailer);
                    break;
                case 194:
                    // The loop below reads exactly a segments in total, so a is the number of
                    // field 24 entries handled by this one pass.
                    int a = ProtoInternal.getRepeatedFieldArrayLength(codedInput, 194);
                    SegmentInfo[] segmentArray = this.segments;
                    // New segments are appended after the existing ones: with 2 segments held and
                    // a = 3, the array grows to 5 and indices 2, 3 and 4 are filled.
                    int length = segmentArray == null ? 0 : segmentArray.length;
                    int i = a + length;
                    SegmentInfo[] newSegments = new SegmentInfo[i];
                    if (length != 0) {
                        System.arraycopy(segmentArray, 0, newSegments, 0, length);
                    }
                    // readTag after each segment but the last consumes the tag of the following
                    // field 24 entry; the final read leaves the next tag for the outer loop's
                    // readTag.
                    while (length < i - 1) {
                        newSegments[length] = new SegmentInfo();
                        codedInput.readMessage(newSegments[length]);
                        codedInput.readTag();
                        length++;
                    }
                    newSegments[length] = new SegmentInfo();
                    codedInput.readMessage(newSegments[length]);
                    this.segments = newSegments;
                    break;
                default:
                    // When parseUnknownField returns false, parsing stops and this is returned
                    // holding what was read so far.
                    if (!parseUnknownField(codedInput, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final void writeTo(CodedOutput codedOutput) {
        HeaderInfo header = this.header;
        if (header != null) {
            codedOutput.writeMessage(1, header);
        }
        AssetRef assetRef = this.assetRef;
        if (assetRef != null) {
            codedOutput.writeMessage(2, assetRef);
        }
        TextInfo textInfo = this.textInfo;
        if (textInfo != null) {
            codedOutput.writeMessage(3, textInfo);
        }
        int i = this.presenceBits;
        if ((i & 1) != 0) {
            // Mode is written as an explicit varint tag for field 4 followed by the enum value,
            // only when bit 1 is set.
            codedOutput.writeTag(4, 0);
            codedOutput.writeEnumNoTag(this.mode);
        }
        EffectInfo effect = this.effect;
        if (effect != null) {
            codedOutput.writeMessage(5, effect);
        }
        BundleInfo bundle = this.bundle;
        if (bundle != null) {
            codedOutput.writeMessage(6, bundle);
        }
        ConfigInfo config = this.config;
        if (config != null) {
            codedOutput.writeMessage(7, config);
        }
        RibbonInfo ribbon = this.ribbon;
        if (ribbon != null) {
            codedOutput.writeMessage(8, ribbon);
        }
        ScheduleInfo schedule = this.schedule;
        if (schedule != null) {
            codedOutput.writeMessage(9, schedule);
        }
        if ((i & 2) != 0) {
            codedOutput.writeInt32(10, this.priority);
        }
        CoverInfo cover = this.cover;
        if (cover != null) {
            codedOutput.writeMessage(11, cover);
        }
        TagInfo tagInfo = this.tagInfo;
        if (tagInfo != null) {
            codedOutput.writeMessage(12, tagInfo);
        }
        if ((this.presenceBits & 4) != 0) {
            codedOutput.writeInt32(13, this.flags);
        }
        OverlayInfo overlay = this.overlay;
        if (overlay != null) {
            codedOutput.writeMessage(14, overlay);
        }
        BadgeInfo badge = this.badge;
        if (badge != null) {
            codedOutput.writeMessage(15, badge);
        }
        StickerSetInfo stickerSet = this.stickerSet;
        if (stickerSet != null) {
            codedOutput.writeMessage(16, stickerSet);
        }
        SoundtrackInfo soundtrack = this.soundtrack;
        if (soundtrack != null) {
            codedOutput.writeMessage(17, soundtrack);
        }
        RegionInfo regionInfo = this.regionInfo;
        if (regionInfo != null) {
            codedOutput.writeMessage(18, regionInfo);
        }
        AnimationInfo animation = this.animation;
        if (animation != null) {
            codedOutput.writeMessage(19, animation);
        }
        StatisticsInfo statistics = this.statistics;
        if (statistics != null) {
            codedOutput.writeMessage(20, statistics);
        }
        // Each map entry becomes its own length-delimited field 21; the body size is computed
        // first because the length prefix is written before the key and the value.
        Map map = this.extras;
        if (map != null) {
            Charset charset = ProtoInternal.CHARSET;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key == null || value == null) {
                    throw new IllegalStateException("keys and values in maps cannot be null");
                }
                int keySize = CodedOutput.computeFieldSize(1, 5, key);
                int entrySize = CodedOutput.computeFieldSize(2, 11, value) + keySize;
                codedOutput.writeTag(21, 2);
                codedOutput.writeRawVarint32(entrySize);
                codedOutput.writeField(1, 5, key);
                codedOutput.writeField(2, 11, value);
            }
        }
        MetricsInfo metrics = this.metrics;
        if (metrics != null) {
            codedOutput.writeMessage(22, metrics);
        }
        TrailerInfo trailer = this.trailer;
        if (trailer != null) {
            codedOutput.writeMessage(23, trailer);
        }
        SegmentInfo[] segmentArray = this.segments;
        if (segmentArray != null && segmentArray.length > 0) {
            int i2 = 0;
            while (true) {
                SegmentInfo[] currentSegments = this.segments;
                if (i2 >= currentSegments.length) {
                    break;
                }
                SegmentInfo segment = currentSegments[i2];
                if (segment != null) {
                    codedOutput.writeMessage(24, segment);
                }
                i2++;
            }
        }
        // Base-class output is written last, after every field of this class.
        super.writeTo(codedOutput);
    }
}
