/*
 * Maps a batch of raw positions to gated ones for upload, reading which optional groups to keep
 * from the upload config.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.s3

import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.PositionGate.toGatedPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig.UploadConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.GatedPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem

/**
 * Converts [PositionItem]s to [GatedPositionItem]s according to [UploadConfig].
 */
internal object PositionMapper {

    fun toGatedPositions(
        list: List<PositionItem>,
        config: UploadConfig?
    ): ArrayList<GatedPositionItem> {
        // Presized to the input length, since each position yields exactly one output, in the same
        // order.
        val out = ArrayList<GatedPositionItem>(list.size)
        for (position in list) {
            val gated = with(position) {
                // A null config turns off raw position, raw distance and debug data, while the
                // time fields are always kept.
                toGatedPositionItem(
                    config?.sendPositionRaw ?: false,
                    config?.sendMeterRaw ?: false,
                    config?.sendDebugData ?: false,
                    true
                )
            }
            out.add(gated)
        }
        return out
    }
}
