/*
 * Holds string metadata in a concurrent map and encodes an entry as UTF-8 user metadata when a
 * source is added.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.nc
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap

/**
 * Extended metadata used for recording
 */
internal class MetadataStore {

  /** Map of metadata key-value pairs */
  val entries = ConcurrentHashMap<String, String>()

  fun addMetadata(metadataSource: MetadataSource?) {
    if (metadataSource != null) {
      val iterator = entries.entries.iterator()
      // Only the first entry is encoded, and a null source or an empty map returns without effect.
      if (iterator.hasNext()) {
        val (key, value) = iterator.next()
        val bytes = value.toByteArray(Charsets.UTF_8)
        val data = ByteBuffer.allocateDirect(bytes.size)
        data.order(ByteOrder.BIG_ENDIAN)
        data.put(bytes)
        // Flip sets the limit to the byte count, which is passed as the length.
        data.flip()
        UserMetadata(key, nc.UTF8, data, data.limit())
        // With at least one entry, this branch always ends by throwing.
        throw UnsupportedOperationException("AndroidMediaMuxer::addMetadata")
      }
    }
  }
}
