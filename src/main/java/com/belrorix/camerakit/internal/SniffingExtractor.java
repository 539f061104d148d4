/*
 * Reads the first Ogg page to tell whether the stream carries FLAC, Vorbis or Opus, then drives
 * the matching StreamReader through a state machine. That machine parses header packets, installs
 * a seeker, and writes each audio packet as one sample on a single track. sniff and read both rely
 * on detectStreamReader. init must run before read. seek clears the shared packet and page state
 * and then either restarts the reader or starts a granule-based seek, which read continues in
 * state 2.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;
import java.util.Arrays;

public final class SniffingExtractor implements Extractor {
    public ExtractorOutput output;
    public StreamReader streamReader;
    /**
     * Set on the first read, once track 0 has been created and wired into the stream reader, so
     * that setup is never repeated.
     */
    public boolean streamReaderInitialized;

    static {
        new SniffingExtractorFactory();
    }

    @Override
    public final boolean sniff(DefaultExtractorInput input) throws IOException {
        try {
            return detectStreamReader(input);
        } catch (ParserException unused) {
            return false;
        }
    }

    /**
     * Peeks at no more than 8 body bytes of the first page, which must carry the
     * beginning-of-stream flag 0x02. It tests FLAC, then Vorbis, then Opus, rewinding the scratch
     * buffer before each test. It stores the matching reader, or returns false when no header is
     * read or nothing matches.
     */
    public final boolean detectStreamReader(ExtractorInput input) throws IOException {
        PageHeader pageHeader = new PageHeader();
        if (pageHeader.populate(input, true) && (pageHeader.flags & 2) == 2) {
            // A short body caps the scratch size. For example, a 6-byte body gives length 6, so
            // the 8-byte Opus test fails without reading past the data.
            int length = Math.min(pageHeader.bodySize, 8);
            BitReader scratch = new BitReader(length);
            byte[] data = scratch.data;
            ((DefaultExtractorInput) input).peekFully(data, 0, length, false);
            scratch.setPosition(0);
            // 0x7F followed by "FLAC"
            if (scratch.limit - scratch.position >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
                this.streamReader = new FlacStreamReader();
            } else {
                scratch.setPosition(0);
                boolean isVorbis = false;
                try {
                    // A Vorbis check that throws is treated as no match, so detection moves on to
                    // Opus.
                    isVorbis = VorbisUtil.verifyHeader(1, scratch, true);
                } catch (ParserException unused) {
                }
                if (isVorbis) {
                    this.streamReader = new VorbisStreamReader();
                } else {
                    scratch.setPosition(0);
                    int remaining = scratch.limit - scratch.position;
                    byte[] signature = OpusStreamReader.SIGNATURE;
                    boolean matches;
                    // Opus matches only when all 8 bytes equal the signature.
                    if (remaining < 8) {
                        matches = false;
                    } else {
                        byte[] header = new byte[8];
                        scratch.readBytes(0, 8, header);
                        matches = Arrays.equals(header, signature);
                    }
                    if (!matches) {
                        return false;
                    }
                    this.streamReader = new OpusStreamReader();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void init(DefaultExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override
    public final int read(DefaultExtractorInput input, PositionHolder positionHolder) throws IOException {
        // init must have supplied the output first.
        if (this.output == null) {
            throw new IllegalStateException();
        }
        if (this.streamReader == null) {
            if (!detectStreamReader(input)) {
                throw ParserException.createForMalformedContainer("Failed to determine bitstream type", null);
            }
            // Detection only peeked ahead, so resetting the peek position makes packet reading
            // start again from the first page.
            input.peekPosition = 0;
        }
        if (!this.streamReaderInitialized) {
            DefaultExtractorOutput extractorOutput = (DefaultExtractorOutput) this.output;
            extractorOutput.getClass();
            // One track is created and track registration is closed before the reader receives its
            // outputs and is reset. All of this happens on the first read only.
            TrackOutput trackOutput = extractorOutput.track(new TrackKey(0, false));
            ((DefaultExtractorOutput) this.output).endTracks();
            StreamReader reader = this.streamReader;
            reader.extractorOutput = this.output;
            reader.trackOutput = trackOutput;
            reader.reset(true);
            this.streamReaderInitialized = true;
        }
        StreamReader reader = this.streamReader;
        if (reader.trackOutput == null) {
            throw new IllegalStateException();
        }
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        int state = reader.state;
        PacketReader packetReader = reader.packetReader;
        // State 0 reads packets until one is not a header. Each header packet moves
        // payloadStartPosition past itself, so it ends up at the start of the first audio packet.
        if (state == 0) {
            while (packetReader.readPacket(input)) {
                long position = input.position;
                long payloadStart = reader.payloadStartPosition;
                // Records the size of the packet just read. A nonzero value makes state 2 use this
                // already-buffered packet instead of reading a new one.
                reader.lengthOfReadPacket = position - payloadStart;
                SetupData setupData = reader.setupData;
                BitReader payload = packetReader.payloadBuffer;
                if (reader.readHeaders(payload, payloadStart, setupData)) {
                    reader.payloadStartPosition = input.position;
                    continue;
                }
                Format format = reader.setupData.format;
                reader.sampleRate = format.sampleRate;
                // formatSet keeps the format from being sent to the track more than once.
                if (!reader.formatSet) {
                    reader.trackOutput.format(format);
                    reader.formatSet = true;
                }
                IndexSeekMap indexSeekMap = reader.setupData.seeker;
                // A seeker produced by header parsing takes priority. Otherwise an unknown length
                // (-1) gives an unseekable stream, and a known length gives a DefaultOggSeeker
                // seeded with the current page's size, granule and end-of-stream flag 0x04.
                if (indexSeekMap != null) {
                    reader.oggSeeker = indexSeekMap;
                } else {
                    long length = input.length;
                    if (length == -1L) {
                        reader.oggSeeker = new UnseekableOggSeeker();
                    } else {
                        PageHeader pageHeader = packetReader.pageHeader;
                        boolean endOfStream = (pageHeader.flags & 4) != 0;
                        reader.oggSeeker = new DefaultOggSeeker(reader, reader.payloadStartPosition, length, pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, endOfStream);
                    }
                }
                reader.state = 2;
                byte[] data = payload.data;
                // 255 * 255
                if (data.length == 65025) {
                    return 0;
                }
                // Otherwise the payload moves into an array of at least 65025 bytes (more if limit
                // is larger), keeping its bytes and limit and rewinding to position 0.
                byte[] resized = Arrays.copyOf(data, Math.max(65025, payload.limit));
                int limit = payload.limit;
                payload.data = resized;
                payload.limit = limit;
                payload.position = 0;
                return 0;
            }
            // The input ended before any non-header packet, so the reader goes straight to the end
            // state.
            reader.state = 3;
        } else {
            if (state == 1) {
                // State 1 skips the input up to payloadStartPosition and then moves on to reading
                // audio.
                input.skipFully((int) reader.payloadStartPosition);
                reader.state = 2;
                return 0;
            }
            if (state != 2) {
                if (state != 3) {
                    throw new IllegalStateException();
                }
            } else {
                // A non-negative result is a position the input must move to, -1 means the seeker
                // is done, and a result below -1 encodes a finished seek. For example, -5 reports
                // granule 3.
                long seekResult = reader.oggSeeker.read(input);
                if (seekResult >= 0L) {
                    positionHolder.lastSeenMillis = seekResult;
                    return 1;
                }
                if (seekResult < -1L) {
                    reader.onSeekEnd(-(seekResult + 2L));
                }
                // The seek map is published once, on the first pass where the seeker has nothing
                // more to ask.
                if (!reader.seekMapSet) {
                    SeekMap seekMap = reader.oggSeeker.createSeekMap();
                    if (seekMap == null) {
                        throw new IllegalStateException();
                    }
                    ((DefaultExtractorOutput) reader.extractorOutput).seekMap(seekMap);
                    reader.seekMapSet = true;
                }
                // Handles either the packet left over from header parsing or the next packet read.
                // When neither exists, the stream ends.
                if (reader.lengthOfReadPacket > 0L || packetReader.readPacket(input)) {
                    reader.lengthOfReadPacket = 0L;
                    BitReader payload = packetReader.payloadBuffer;
                    long granules = reader.preparePayload(payload);
                    if (granules >= 0L) {
                        long currentGranule = reader.currentGranule;
                        // A packet is written only once the running granule total reaches
                        // targetGranule. Resetting the target to -1 lets every later packet with
                        // non-negative granules through.
                        if (currentGranule + granules >= reader.targetGranule) {
                            // Example: granule 48000 at 48000 Hz gives 1,000,000 µs.
                            long timeUs = currentGranule * 1000000L / reader.sampleRate;
                            reader.trackOutput.sampleData(payload.limit, payload);
                            reader.trackOutput.sampleMetadata(timeUs, 1, payload.limit, 0, null);
                            reader.targetGranule = -1L;
                        }
                    }
                    reader.currentGranule += granules;
                    return 0;
                }
                reader.state = 3;
            }
        }
        return -1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        StreamReader reader = this.streamReader;
        if (reader != null) {
            PacketReader packetReader = reader.packetReader;
            PageHeader pageHeader = packetReader.pageHeader;
            pageHeader.flags = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            packetReader.payloadBuffer.reset(0);
            packetReader.pendingSegmentIndex = -1;
            packetReader.continuedPacket = false;
            if (position == 0L) {
                // Seeking to position 0 restarts the reader and passes true only while no seek map
                // has been published.
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                // Converts the target time to granules, for example 48000 Hz and 500000 µs give
                // 24000. State 2 then lets the seeker work, while in state 0 no seek starts
                // because headers are still unread.
                long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                OggSeeker oggSeeker = reader.oggSeeker;
                int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
                oggSeeker.startSeek(targetGranule);
                reader.state = 2;
            }
        }
    }
}
