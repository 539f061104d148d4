/*
 * Value object for one ad group: its time, ad count, per-ad states, URIs and durations, content
 * duration and a server-side flag. The constructor requires states and uris to have equal length.
 * nextAdIndex walks the states array, and equals and hashCode compare the same seven fields.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroupState implements MarkerInterface {

    public static final AdGroupStateCreator CREATOR = new AdGroupStateCreator();
    public final long contentDurationUs;
    public final int count;
    public final long[] durationsUs;
    public final boolean isServerSideInserted;

    public final int[] states;
    public final long timeUs;
    public final Uri[] uris;

    public AdGroupState(long timeUs, int count, int[] states, Uri[] uris, long[] durationsUs, long contentDurationUs, boolean isServerSideInserted) {
        // Only states and uris are checked against each other; durationsUs may have any length,
        // and a mismatch throws IllegalArgumentException with no message.
        if (states.length == uris.length) {
            this.timeUs = timeUs;
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
            this.contentDurationUs = contentDurationUs;
            this.isServerSideInserted = isServerSideInserted;
            return;
        }
        throw new IllegalArgumentException();
    }


    /**
     * Scans forward from index + 1, skipping each ad whose state is neither 0 nor 1, and returns
     * the first index with state 0 or 1, or states.length if none remains; server-side inserted
     * groups return index + 1 at once. Example: states {1, 3, 2, 0} and index 0 check 1 (3, skip),
     * then 2 (2, skip), then 3 (state 0), so the result is 3.
     */
    public final int nextAdIndex(int index) {
        int next = index + 1;
        while (true) {
            int[] stateArray = this.states;
            if (next >= stateArray.length || this.isServerSideInserted) {
                break;
            } else if (stateArray[next] != 0) {
                if (stateArray[next] == 1) {
                    break;
                }
                next++;
            } else {
                break;
            }
        }
        return next;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (AdGroupState.class == cls) {
                AdGroupState adGroupState = (AdGroupState) obj;
                // Arrays are compared element by element, not by reference.
                return this.timeUs == adGroupState.timeUs && this.count == adGroupState.count && Arrays.equals(this.uris, adGroupState.uris) && Arrays.equals(this.states, adGroupState.states) && Arrays.equals(this.durationsUs, adGroupState.durationsUs) && this.contentDurationUs == adGroupState.contentDurationUs && this.isServerSideInserted == adGroupState.isServerSideInserted;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.count * 31;
        long time = this.timeUs;
        long duration = this.contentDurationUs;
        // Mixes the same fields as equals with the usual 31 multiplier, folding each long's high
        // 32 bits into its low bits so both halves count.
        return ((((((((((i + ((int) (time ^ (time >>> 32)))) * 31) + Arrays.hashCode(this.uris)) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs)) * 31) + ((int) ((duration >>> 32) ^ duration))) * 31) + (this.isServerSideInserted ? 1 : 0);
    }
}
