/*
 * Maps an asset source to LensMetadata holding the lens folder's size, a timestamp and the cache
 * key provider. The timestamp starts as the folder's modification time and is replaced by
 * updated_at_timestamp from metainfo.json when that file exists and has the key.
 */
package com.belrorix.camerakit.internal

internal class LensMetadataLoader(
    private val jsonParser: CachedLensSourceFactory,
    private val uriProvider: LensEvent,
    private val cacheKeyProvider: LabeledValue,
) : Mapper<AssetSource, LensMetadata> {

    override fun map(source: AssetSource): LensMetadata {
        with(source) {
            // The cast requires a non-empty Uri, whose name is the lens folder path.
            val uri = uriProvider.uri() as Uri.NonEmpty
            val lensPath = uri.name
            val cacheKey = cacheKeyProvider
            val parser = jsonParser

            val info = getAssetInfo(lensPath)
            val fileSize = info.length
            var timestampMillis = info.modifiedAt
            val metadataFilePath = "$lensPath/metainfo.json"
            if (hasAsset(metadataFilePath)) {
                openStream(metadataFilePath).use { inputStream ->
                    @Suppress("BlockingMethodInNonBlockingContext")
                    parser.retryPolicy.parse(inputStream, JsonMapType) as Map<*, *>?
                }?.let { info ->
                    info["updated_at_timestamp"]?.toString()?.let {
                        // toLong throws on non-integer text: "12345" parses, "12.5" does not.
                        timestampMillis = it.toLong()
                    }
                }
            }

            return LensMetadata(fileSize, timestampMillis, cacheKey)
        }
    }
}
