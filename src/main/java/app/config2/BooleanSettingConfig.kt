/*
 * Maps each boolean setting type to its value. Looking up a missing key returns null.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType

data class BooleanSettingConfig(
    val configMap: Map<BooleanSettingType, Boolean>
)
