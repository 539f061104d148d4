/*
 * Fixes the category to INTERACTION, so each subclass supplies only a name and a label.
 */
package app.analytics

import com.rendaro.wingsforlifeworldrun.model.analytics.CategoryType

sealed class InteractionEvent(name: String, label: String) :
    AnalyticsEvent(
        category = CategoryType.INTERACTION,
        name = name, label = label,
    )
