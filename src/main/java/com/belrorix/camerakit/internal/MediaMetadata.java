/*
 * Immutable record of media metadata that copies its fields once from a MediaMetadataBuilder and
 * compares them in equals and hashCode. EMPTY is built from an untouched builder, and CREATOR
 * exposes a BundleMetadataDecoder. year is kept twice, as year and releaseYear, and only
 * releaseYear takes part in equality. extras travels with the object but is left out of both
 * equals and hashCode.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

public final class MediaMetadata implements MarkerInterface {

    /**
     * Shared instance built from a fresh builder, so each field holds whatever value the builder
     * starts with.
     */
    public static final MediaMetadata EMPTY = new MediaMetadata(new MediaMetadataBuilder());
    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Uri mediaUri;
    /**
     * Both ratings are compared through their own equals via Util.areEqual, so two different
     * rating objects match if that equals says so.
     */
    public final SchedulerHolder4 userRating;
    public final SchedulerHolder4 overallRating;
    /**
     * The array is held by reference from the builder. equals and hashCode use its contents, so
     * two separate arrays with the same bytes count as equal.
     */
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    /**
     * Set from the builder's year field, as is releaseYear. Only releaseYear appears in equals and
     * hashCode, so year never affects equality.
     */
    public final Integer year;
    public final Integer releaseYear;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final Integer playCount;
    public final Integer durationSeconds;
    /**
     * Filled from the builder's field named bitrate, which is spelled differently from this field.
     */
    public final Integer bitRate;
    public final CharSequence genre;
    public final CharSequence composer;
    public final CharSequence lyricist;
    public final Integer bpm;
    public final Integer ratingScale;
    public final CharSequence copyright;
    public final CharSequence publisher;
    public final CharSequence comment;
    /**
     * Not part of equals or hashCode: two objects that differ only in extras are equal and hash
     * alike.
     */
    public final Bundle extras;

    /**
     * Each builder field is copied once, so later builder changes do not reach this object. The
     * byte array and Bundle are shared, though, so changes made inside them are visible through
     * both.
     */
    public MediaMetadata(MediaMetadataBuilder builder) {
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.mediaUri = builder.mediaUri;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        this.artworkData = builder.artworkData;
        this.artworkDataType = builder.artworkDataType;
        this.artworkUri = builder.artworkUri;
        this.trackNumber = builder.trackNumber;
        this.totalTrackCount = builder.totalTrackCount;
        this.folderType = builder.folderType;
        this.isPlayable = builder.isPlayable;
        this.year = builder.year;
        // Copied from year, not from a separate builder field, so the two always match.
        this.releaseYear = this.year;
        this.discNumber = builder.discNumber;
        this.totalDiscCount = builder.totalDiscCount;
        this.playCount = builder.playCount;
        this.durationSeconds = builder.durationSeconds;
        this.bitRate = builder.bitrate;
        this.genre = builder.genre;
        this.composer = builder.composer;
        this.lyricist = builder.lyricist;
        this.bpm = builder.bpm;
        this.ratingScale = builder.ratingScale;
        this.copyright = builder.copyright;
        this.publisher = builder.publisher;
        this.comment = builder.comment;
        this.extras = builder.extras;
    }

    @Override
    public boolean equals(Object obj) {
        // ret starts true and is cleared only when a field differs. back is just the constant
        // false returned for null or another class.
        boolean ret = true;
        if (this == obj) {
            return true;
        }

        boolean back = false;
        // Requires the exact runtime class, so null and any object of another class are unequal.
        if (obj == null || MediaMetadata.class != obj.getClass()) {
            return back;
        } else {
            MediaMetadata other = (MediaMetadata) obj;

            // Compares 31 fields with Util.areEqual, which treats two nulls as equal; artworkData
            // is compared by content with Arrays.equals. This list matches the hashCode list field
            // for field, which is what keeps equal objects hashing alike.
            if (!com.google.android.exoplayer2.util.Util.areEqual(this.title, other.title)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.artist, other.artist)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.albumTitle, other.albumTitle)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.albumArtist, other.albumArtist)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.displayTitle, other.displayTitle)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.subtitle, other.subtitle)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.description, other.description)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.mediaUri, other.mediaUri)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.userRating, other.userRating)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.overallRating, other.overallRating)
                    || !Arrays.equals(this.artworkData, other.artworkData)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.artworkDataType, other.artworkDataType)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.artworkUri, other.artworkUri)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.trackNumber, other.trackNumber)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.totalTrackCount, other.totalTrackCount)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.folderType, other.folderType)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.isPlayable, other.isPlayable)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.releaseYear, other.releaseYear)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.discNumber, other.discNumber)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.totalDiscCount, other.totalDiscCount)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.playCount, other.playCount)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.durationSeconds, other.durationSeconds)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.bitRate, other.bitRate)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.genre, other.genre)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.composer, other.composer)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.lyricist, other.lyricist)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.bpm, other.bpm)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.ratingScale, other.ratingScale)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.copyright, other.copyright)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.publisher, other.publisher)
                    || !com.google.android.exoplayer2.util.Util.areEqual(this.comment, other.comment)) {
                // A single differing field is enough to make the result false.
                ret = back;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes the same 31 fields that equals compares, in the same order. artworkData enters as
        // its content hash, so two objects equal except for extras give the same hash.
        return Arrays.hashCode(
                new Object[]{
                        this.title,
                        this.artist,
                        this.albumTitle,
                        this.albumArtist,
                        this.displayTitle,
                        this.subtitle,
                        this.description,
                        this.mediaUri,
                        this.userRating,
                        this.overallRating,
                        Arrays.hashCode(this.artworkData),
                        this.artworkDataType,
                        this.artworkUri,
                        this.trackNumber,
                        this.totalTrackCount,
                        this.folderType,
                        this.isPlayable,
                        this.releaseYear,
                        this.discNumber,
                        this.totalDiscCount,
                        this.playCount,
                        this.durationSeconds,
                        this.bitRate,
                        this.genre,
                        this.composer,
                        this.lyricist,
                        this.bpm,
                        this.ratingScale,
                        this.copyright,
                        this.publisher,
                        this.comment
                });
    }

    public static final BundleMetadataDecoder CREATOR = new BundleMetadataDecoder();
}
