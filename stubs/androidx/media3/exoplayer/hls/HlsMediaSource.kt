// Stands in for media3-exoplayer-hls's HlsMediaSource, which the registry does not serve: its factory makes
// a progressive media source over the same data source, so a stream the server hands out as one media
// file plays; HLS playlists are not read.
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

@UnstableApi
object HlsMediaSource {
    class Factory(dataSourceFactory: DataSource.Factory) {
        private val progressive = ProgressiveMediaSource.Factory(dataSourceFactory)

        fun createMediaSource(mediaItem: MediaItem): MediaSource = progressive.createMediaSource(mediaItem)
    }
}
