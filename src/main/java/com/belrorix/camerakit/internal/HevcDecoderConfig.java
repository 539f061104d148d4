/*
 * Reads an HEVC decoder configuration record in two passes over the same BitReader. The first pass
 * walks every NAL unit array only to total the output size. The second pass rewinds and copies
 * each unit into one buffer. The first unit of any array of type 33 is parsed as an H.265 SPS to
 * get the pixel aspect ratio and the codec string.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.CodecSpecificDataUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public final class HevcDecoderConfig {
	public final String codecs;
	public final float pixelAspectRatio;
	public final List nalUnits;
	public final int nalUnitLengthSize;

	public HevcDecoderConfig(List nalUnits, int nalUnitLengthSize, float pixelAspectRatio, String codecs) {
		this.nalUnits = nalUnits;
		this.nalUnitLengthSize = nalUnitLengthSize;
		this.pixelAspectRatio = pixelAspectRatio;
		this.codecs = codecs;
	}

	/**
	 * Parses an HEVC decoder configuration record into one buffer of NAL units, each prefixed with
	 * the 4-byte NAL start code. Reads past the data become a ParserException.
	 */
	public static HevcDecoderConfig parse(BitReader reader) throws ParserException {
		try {
			reader.setPosition(reader.position + 21);
			// Only the low two bits count, plus one: 0xFF gives 4 and 0xFC gives 1.
			int nalUnitLengthSize = (reader.readUnsignedByte() & 3) + 1;
			int numArrays = reader.readUnsignedByte();
			int startByteIndex = reader.position;
			int dataSize = 0;
			for (int j = 0; j < numArrays; j++) {
				reader.setPosition(reader.position + 1);
				int numNalusInArray = reader.readUnsignedShort();
				for (int k = 0; k < numNalusInArray; k++) {
					int nalUnitLength = reader.readUnsignedShort();
					// Each unit adds its length plus four start-code bytes, so units of 10 and 20
					// bytes give 38.
					dataSize += nalUnitLength + 4;
					reader.setPosition(reader.position + nalUnitLength);
				}
			}

			// The rewind lets the second pass reread the array headers that the first pass skipped
			// over.
			reader.setPosition(startByteIndex);
			// These stay at 1.0 and null when no array has type 33.
			float pixelWidthHeightRatio = 1.0f;
			byte[] buffer = new byte[dataSize];
			String codecs = null;
			int bufferPosition = 0;
			for (int j = 0; j < numArrays; j++) {
				int nalUnitType = reader.readUnsignedByte() & 0x7F;
				for (int k = 0, numNalusInArray = reader.readUnsignedShort(); k < numNalusInArray; k++) {
					int nalUnitLength = reader.readUnsignedShort();
					System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, buffer, bufferPosition, 4);
					System.arraycopy(reader.data, reader.position, buffer, bufferPosition + 4, nalUnitLength);
					if (nalUnitType == 33 && k == 0) {
						int startOffset = bufferPosition + 4;
						int endOffset = bufferPosition + 4 + nalUnitLength;
						NalUnitUtil.H265SpsData spsData = NalUnitUtil.parseH265SpsNalUnit(buffer, startOffset, endOffset);
						pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
						codecs = CodecSpecificDataUtil.buildHevcCodecString(spsData.generalProfileSpace, spsData.generalTierFlag, spsData.generalProfileIdc, spsData.generalProfileCompatibilityFlags, spsData.constraintBytes, spsData.generalLevelIdc);
					}

					bufferPosition += nalUnitLength + 4;
					reader.setPosition(reader.position + nalUnitLength);
				}
			}

			// With no NAL units, the initialization data is an empty list rather than a
			// zero-length buffer.
			List initializationData = dataSize == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
			return new HevcDecoderConfig(initializationData, nalUnitLengthSize, pixelWidthHeightRatio, codecs);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
		}
	}
}
