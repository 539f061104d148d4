/*
 * Holds the summary of one run event, with fewer fields than RunEventDetail and some of them
 * nullable. It derives the same three-way event type from its two flags. Equality, hashing and
 * text form are written by hand over all eight constructor properties.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RunEventItem(
    val id: String,
    val name: String,
    val isAppRun: Boolean,
    val isOrganizedAppRun: Boolean,
    val location: EventLocation?,
    val localTime: String?,
    val headerImage: PathWrapper,
    val badges: List<EventBadge>?,
) {

    val eventType: RunEventType
        get() {
            return when {
                !isAppRun -> RunEventType.FlagshipRun
                !isOrganizedAppRun -> RunEventType.IndividualAppRun
                else -> RunEventType.OrganizedAppRun
            }
        }

    /**
     * eventType is left out because it follows from isAppRun and isOrganizedAppRun, which are
     * already compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RunEventItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (isAppRun != other.isAppRun) return false
        if (isOrganizedAppRun != other.isOrganizedAppRun) return false
        if (location != other.location) return false
        if (localTime != other.localTime) return false
        if (headerImage != other.headerImage) return false
        if (badges != other.badges) return false

        return true
    }

    /**
     * Combines the same eight properties as equals with a multiply-by-31 step, so equal items hash
     * equally. Booleans add 1 or 0, and a null location, localTime or badges adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isAppRun) 1 else 0)
        result = 31 * result + (if (isOrganizedAppRun) 1 else 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (localTime?.hashCode() ?: 0)
        result = 31 * result + headerImage.hashCode()
        result = 31 * result + (badges?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RunEventItem(id=$id, name=$name, isAppRun=$isAppRun, isOrganizedAppRun=$isOrganizedAppRun, location=$location, localTime=$localTime, headerImage=$headerImage, badges=$badges)"
    }
}
