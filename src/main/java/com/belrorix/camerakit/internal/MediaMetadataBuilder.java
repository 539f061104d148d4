/*
 * Mutable set of media metadata fields, all public and null until assigned. The no-argument
 * constructor leaves everything unset, while the second constructor fills fields from an existing
 * MediaMetadata by plain assignment. Boxed Integer and Boolean types let null mean not provided,
 * as distinct from zero or false. Callers read and write the fields directly.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;
import android.os.Bundle;

public final class MediaMetadataBuilder {

    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public Uri mediaUri;
    public SchedulerHolder4 userRating;
    public SchedulerHolder4 overallRating;
    /**
     * Held by reference: an array taken from a MediaMetadata is the same array, so writing into it
     * changes both.
     */
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    public Integer year;
    public Integer recordingYear;
    public Integer discNumber;
    public Integer totalDiscCount;
    public Integer playCount;
    public Integer durationSeconds;
    public Integer mediaType;
    public Integer bitrate;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer genreId;
    public Integer sourceId;
    public CharSequence genre;
    public CharSequence station;
    public CharSequence label;
    public CharSequence lyricist;
    public Integer bpm;
    public Integer ratingScale;
    public CharSequence copyright;
    public CharSequence publisher;
    public CharSequence comment;
    /**
     * A Bundle taken from a MediaMetadata is shared the same way, not copied.
     */
    public Bundle extras;

    public MediaMetadataBuilder() {
    }

    /**
     * Copies field by field with plain assignment, so mutable values such as artworkData and
     * extras remain shared with metadata; a null metadata throws NullPointerException on the first
     * read.
     */
    public MediaMetadataBuilder(MediaMetadata metadata) {
        this.title = metadata.title;
        this.artist = metadata.artist;
        this.albumTitle = metadata.albumTitle;
        this.albumArtist = metadata.albumArtist;
        this.displayTitle = metadata.displayTitle;
        this.subtitle = metadata.subtitle;
        this.description = metadata.description;
        this.mediaUri = metadata.mediaUri;
        this.userRating = metadata.userRating;
        this.overallRating = metadata.overallRating;
        this.artworkData = metadata.artworkData;
        this.artworkDataType = metadata.artworkDataType;
        this.artworkUri = metadata.artworkUri;
        this.trackNumber = metadata.trackNumber;
        this.totalTrackCount = metadata.totalTrackCount;
        this.folderType = metadata.folderType;
        this.isPlayable = metadata.isPlayable;
        this.year = metadata.year;
        this.recordingYear = metadata.recordingYear;
        this.discNumber = metadata.discNumber;
        this.totalDiscCount = metadata.totalDiscCount;
        this.mediaType = metadata.mediaType;
        this.bitrate = metadata.bitrate;
        this.writer = metadata.writer;
        this.composer = metadata.composer;
        this.conductor = metadata.conductor;
        this.genreId = metadata.genreId;
        this.sourceId = metadata.sourceId;
        this.genre = metadata.genre;
        this.station = metadata.station;
        this.label = metadata.label;
        this.extras = metadata.extras;
    }
}
