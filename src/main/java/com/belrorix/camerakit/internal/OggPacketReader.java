/*
 * Reassembles Ogg packets from a stream of pages. Each readPacket call reads page headers through
 * pageHeader, adds up lacing values until one below 255 ends a packet, and appends that packet's
 * bytes to payloadBuffer; a packet whose last lace on a page is 255 continues on the next page, so
 * the loop keeps reading pages. pendingSegmentIndex remembers where in the current page the next
 * packet starts, with -1 meaning a new page header must be read. The method returns true once a
 * whole packet sits in payloadBuffer and false when input ends.
 */
package com.belrorix.camerakit.internal;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class OggPacketReader {
   /**
    * Counts the lacing values consumed by the most recent scan of the current page.
    */
   public int segmentIndex;
   /**
    * True when payloadBuffer holds one complete packet from the previous call.
    */
   public boolean populated;
   public final OggPageHeader pageHeader = new OggPageHeader();
   /**
    * 65025 is 255 segments of 255 bytes, the largest page body, so most packets fit without
    * growing.
    */
   public final BitReader payloadBuffer = new BitReader(new byte[65025], 0);
   public int pendingSegmentIndex = -1;

   public final boolean readPacket(ExtractorSource input) throws IOException {
      boolean wasPopulated = this.populated;
      BitReader buffer = this.payloadBuffer;
      // The packet returned last time is discarded before assembling the next one.
      if (wasPopulated) {
         this.populated = false;
         buffer.reset(0);
      }

      while (true) {
         boolean isPopulated = this.populated;
         boolean complete = true;
         if (isPopulated) {
            return true;
         }

         int pending = this.pendingSegmentIndex;
         OggPageHeader header = this.pageHeader;
         if (pending < 0) {
            // Returns false when no further page can be found or its header cannot be read.
            if (!header.skipToNextPage(input, -1L) || !header.populate(input, true)) {
               return false;
            }

            int bytesToSkip = header.headerSize;
            int firstSegment;
            // A continued packet with nothing buffered: skip its leftover segments.
            if ((header.type & 1) == 1 && buffer.limit == 0) {
               this.segmentIndex = 0;
               int skippedSize = 0;
               int lace;
               do {
                  int index = this.segmentIndex;
                  if (index >= header.pageSegmentCount) {
                     break;
                  }

                  this.segmentIndex = index + 1;
                  lace = header.laces[index];
                  // Example: laces 255, 255, 10 skip 520 bytes and the next packet starts at
                  // segment 3.
                  skippedSize += lace;
               } while (lace == 255);

               bytesToSkip += skippedSize;
               firstSegment = this.segmentIndex;
            } else {
               firstSegment = 0;
            }

            try {
               // Skips the header and any orphaned packet tail in one step; running out of input
               // ends reading.
               input.skipFully(bytesToSkip);
            } catch (EOFException e) {
               return false;
            }

            this.pendingSegmentIndex = firstSegment;
         }

         int start = this.pendingSegmentIndex;
         this.segmentIndex = 0;
         int packetSize = 0;
         int[] laces;
         int lace;
         do {
            int count = this.segmentIndex;
            int index = start + count;
            int segmentCount = header.pageSegmentCount;
            laces = header.laces;
            if (index >= segmentCount) {
               break;
            }

            count++;
            this.segmentIndex = count;
            lace = laces[index];
            // Example: starting at segment 0 with laces 255, 100 gives a 355-byte packet and
            // segmentIndex 2.
            packetSize += lace;
         } while (lace == 255);

         int nextSegment = this.pendingSegmentIndex + this.segmentIndex;
         if (packetSize > 0) {
            int required = buffer.limit + packetSize;
            byte[] data = buffer.data;
            // The buffer grows to exactly the needed size when a packet spans pages past its
            // capacity.
            if (required > data.length) {
               buffer.data = Arrays.copyOf(data, required);
            }

            byte[] target = buffer.data;
            int offset = buffer.limit;
            try {
               // Bytes go after any part already buffered from previous pages, so continued
               // packets are joined in order.
               input.readFully(target, offset, packetSize, false);
            } catch (EOFException e) {
               return false;
            }

            buffer.setLimit(buffer.limit + packetSize);
            // A final lace of 255 means the packet runs onto the next page, so it is not complete
            // yet.
            if (laces[nextSegment - 1] == 255) {
               complete = false;
            }

            // A zero-length packet skips this block, leaves populated false, and the loop moves to
            // the next packet.
            this.populated = complete;
         }

         if (nextSegment == header.pageSegmentCount) {
            // Reaching the last segment of the page forces the next pass to read a new page
            // header.
            nextSegment = -1;
         }

         this.pendingSegmentIndex = nextSegment;
      }
   }
}
