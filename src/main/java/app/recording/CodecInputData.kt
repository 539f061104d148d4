/*
 * Pairs a codec with one of its buffer indexes, compared by both values.
 */
package app.recording

internal data class CodecInputData(
    val codec: Codec,
    val index: Int
)
