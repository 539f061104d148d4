/*
 * Scans consecutive ID3 tags at the start of the input and returns the frames of the first tag
 * that decodes. Each loop pass reads a 10-byte header into scratch; a short read or a missing
 * marker ends the scan. Until a tag yields entries, each tag body is read in full, its header is
 * parsed, validated and split into frames with Id3Frames.readFrame. After that, later tags are
 * only advanced over. At the end the peek position is set just past every tag that was found. The
 * input is always cast to ExtractorInput.
 */
package com.belrorix.camerakit.internal;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class Id3Decoder {

  /**
   * Ten-byte header buffer, reused on every loop pass and across calls.
   */
  public final BitReader scratch = new BitReader(10);

  public final ParcelableEntries decode(EventSink eventSink, ExtractorOutput extractorOutput) throws IOException {
    BitReader scratch = this.scratch;
    ParcelableEntries parcelableEntries = null;
    int id3TagSize = 0;
    while (true) {
      try {
        byte[] headerData = scratch.data;
        ((ExtractorInput) eventSink).readFully(headerData, 0, 10, false);
      } catch (EOFException unused) {
        // Running out of input before a full header just ends the scan; tags counted so far are
        // still skipped at the end.
        break;
      }
      scratch.setPosition(0);
      // 4801587 is "ID3".
      if (scratch.readUnsignedInt24() != 4801587) {
        break;
      }
      // Moves from position 3 past the version, revision and flags bytes to the four size bytes at
      // position 6.
      scratch.setPosition(scratch.position + 3);
      // The size is syncsafe, made of four 7-bit groups. For example, bytes 00 00 02 01 give 2<<7
      // | 1 = 257.
      int tagSize = scratch.readUnsignedByte() << 21 | scratch.readUnsignedByte() << 14 | scratch.readUnsignedByte() << 7 | scratch.readUnsignedByte();
      // The total includes the 10-byte header, so a 257-byte body makes the tag 267 bytes long.
      int totalSize = tagSize + 10;
      tag: {
        // A tag is parsed only while no earlier tag has produced entries. A tag whose header or
        // validation fails leaves the entries null, so the next tag is tried.
        if (parcelableEntries == null) {
          // Rebuilds the whole tag in one array: the header bytes come from scratch and the body
          // is read in after them.
          byte[] tagData = new byte[totalSize];
          System.arraycopy(scratch.data, 0, tagData, 0, 10);
          ((ExtractorInput) eventSink).readFully(tagData, 10, tagSize, false);
          Id3Frames id3Frames = new Id3Frames(extractorOutput);
          ArrayList arrayList = new ArrayList();
          BitReader bitReader = new BitReader(tagData, totalSize);
          Id3Header id3Header;
          header: {
            if (totalSize - bitReader.position < 10) {
              Log.w("Id3Decoder", "Data too short to be an ID3 tag");
              id3Header = null;
            } else {
              int readUnsignedInt24 = bitReader.readUnsignedInt24();
              if (readUnsignedInt24 != 4801587) {
                Log.w("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x" + String.format("%06X", new Object[]{Integer.valueOf(readUnsignedInt24)}));
                id3Header = null;
              } else {
                // Byte 3 is the major version; byte 4, the revision, is skipped; byte 5 holds the
                // flags.
                int majorVersion = bitReader.readUnsignedByte();
                bitReader.setPosition(bitReader.position + 1);
                int flags = bitReader.readUnsignedByte();
                int size = bitReader.readUnsignedByte() << 21 | bitReader.readUnsignedByte() << 14 | bitReader.readUnsignedByte() << 7 | bitReader.readUnsignedByte();
                if (majorVersion == 2) {
                  // In version 2, flag 0x40 marks compression, which is not handled, so the tag
                  // gets no header.
                  if ((flags & 64) != 0) {
                    Log.w("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                    id3Header = null;
                    break header;
                  }
                } else if (majorVersion == 3) {
                  if ((flags & 64) != 0) {
                    // In version 3 the extended-header size is a plain 4-byte int that excludes
                    // itself. Both the skipped header and its 4 size bytes are therefore taken off
                    // the frame area.
                    int extendedHeaderSize = bitReader.readInt();
                    bitReader.setPosition(bitReader.position + extendedHeaderSize);
                    size -= extendedHeaderSize + 4;
                  }
                } else if (majorVersion != 4) {
                  android.util.Log.w("Id3Decoder", "Skipped ID3 tag with unsupported majorVersion=" + majorVersion);
                  id3Header = null;
                  break header;
                } else {
                  if ((flags & 64) != 0) {
                    // In version 4 the extended-header size is syncsafe and includes its own 4
                    // bytes. Those 4 bytes have just been read, so only size minus 4 is skipped.
                    int extendedHeaderSize = bitReader.readUnsignedByte() << 21 | bitReader.readUnsignedByte() << 14 | bitReader.readUnsignedByte() << 7 | bitReader.readUnsignedByte();
                    bitReader.setPosition(bitReader.position + (extendedHeaderSize - 4));
                    size -= extendedHeaderSize;
                  }
                  // Flag 0x10 in version 4 adds a 10-byte footer, which is excluded from the frame
                  // area.
                  if ((flags & 16) != 0) {
                    size -= 10;
                  }
                }
                // Tag-level unsynchronization is honored only for versions below 4; a version 4
                // tag always gets false here.
                boolean unsynchronized = majorVersion < 4 && (flags & 128) != 0;
                id3Header = new Id3Header(majorVersion, size, unsynchronized);
              }
            }
          }
          if (id3Header != null) {
            int position = bitReader.position;
            int majorVersion = id3Header.majorVersion;
            // Frame headers are 6 bytes in version 2 and 10 bytes in versions 3 and 4.
            int frameHeaderSize = majorVersion == 2 ? 6 : 10;
            int size = id3Header.size;
            if (id3Header.unsynchronized) {
              // For an unsynchronized tag, the limit uses the size that getUnsynchronizedSize
              // returns.
              size = Id3Frames.getUnsynchronizedSize(size, bitReader);
            }
            // The limit keeps frame reads inside the frame area. For example, position 10 and size
            // 257 give limit 267.
            bitReader.setLimit(position + size);
            boolean unsignedFrameSizes;
            // A version 4 tag that fails validation is tried once more with the last argument
            // true. If that passes, its frames are read with unsignedFrameSizes set. Any other
            // failing version gives null entries.
            if (!Id3Frames.validateTag(bitReader, majorVersion, frameHeaderSize, false)) {
              if (majorVersion != 4) {
                android.util.Log.w("Id3Decoder", "Failed to validate ID3 tag with majorVersion=" + majorVersion);
                parcelableEntries = null;
                break tag;
              }
              unsignedFrameSizes = true;
              if (!Id3Frames.validateTag(bitReader, 4, frameHeaderSize, true)) {
                android.util.Log.w("Id3Decoder", "Failed to validate ID3 tag with majorVersion=" + majorVersion);
                parcelableEntries = null;
                break tag;
              }
            } else {
              unsignedFrameSizes = false;
            }
            // Frames are read while a full frame header still fits before the limit. Frames that
            // come back null are dropped.
            while (bitReader.limit - bitReader.position >= frameHeaderSize) {
              LabeledParcelable frame = Id3Frames.readFrame(majorVersion, bitReader, unsignedFrameSizes, frameHeaderSize, id3Frames.decoder);
              if (frame != null) {
                arrayList.add(frame);
              }
            }
            // Entries are non-null even when empty, so an empty tag still stops later tags from
            // being parsed.
            parcelableEntries = new ParcelableEntries(arrayList);
          } else {
            parcelableEntries = null;
          }
        } else {
          ((ExtractorInput) eventSink).advancePeekPosition(tagSize, false);
        }
      }
      // Every recognized tag counts toward the final skip, whether it was parsed or only advanced
      // over.
      id3TagSize += totalSize;
    }
    // Rewind the peek position and skip past all ID3 tags that were found.
    ExtractorInput extractorInput = (ExtractorInput) eventSink;
    extractorInput.peekPosition = 0;
    // For example, tags of 267 and 110 bytes leave the peek position at 377; with no tag found it
    // stays at 0.
    extractorInput.advancePeekPosition(id3TagSize, false);
    return parcelableEntries;
  }
}
