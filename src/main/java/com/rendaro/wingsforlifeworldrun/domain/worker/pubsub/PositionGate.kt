/*
 * Copies a PositionItem into a GatedPositionItem, keeping the core position, accuracy, activity,
 * battery, motion and timestamp fields as they are. Each false flag nulls one optional group: raw
 * position, raw distance, the two time fields together, or location debug data.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import com.rendaro.wingsforlifeworldrun.model.pubsub.GatedPositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem

object PositionGate {

    /**
     * As a member extension it is reached by importing PositionGate.toGatedPositionItem, as
     * PositionMapper does. For example, all flags false yield an item whose four optional groups
     * are null.
     */
    fun PositionItem.toGatedPositionItem(
        includeRawPosition: Boolean,
        includeRawDistance: Boolean,
        includeDebugData: Boolean,
        includeTimes: Boolean
    ): GatedPositionItem {
        return GatedPositionItem(
            id = this.id,
            positionArray = positionArray,
            latLngAccuracy = this.latLngAccuracy,
            elevationAccuracy = this.elevationAccuracy,
            activityType = this.activityType,
            activityConfidence = this.activityConfidence,
            battery = this.battery,
            charging = this.charging,
            heading = this.heading,
            meterPerSecond = this.meterPerSecond,
            distanceInMeters = this.distanceInMeters,
            timestampInSeconds = this.timestampInSeconds,
            timestampInMilliseconds = this.timestampInMilliseconds,
            rawPositionArray = if (includeRawPosition) this.rawPositionArray else null,
            rawDistanceInMeters = if (includeRawDistance) this.rawDistanceInMeters else null,
            deviceTime = if (includeTimes) deviceTime else null,
            locationProviderTime = if (includeTimes) this.locationProviderTime else null,
            locationDebugData = if (includeDebugData) this.locationDebugData else null
        )
    }
}
