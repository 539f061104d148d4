/*
 * Root of a sealed event hierarchy in which every event carries a category, a name and a label for
 * analytics.
 */
package app.analytics

import com.rendaro.wingsforlifeworldrun.model.analytics.CategoryType

sealed class AnalyticsEvent(val category: CategoryType, val name: String, val label: String)
