/*
 * Picks one coordinator config from a list by comparing each entry's type string with an enum
 * constant's name. Returns null when nothing matches, or when the first match is not the expected
 * subclass.
 */
package app.config

import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfig
import com.rendaro.wingsforlifeworldrun.model.pubsub.CoordinatorConfigType

object CoordinatorConfigs {

    fun findIoTConfig(configs: List<CoordinatorConfig>): CoordinatorConfig.IoTConfig? {
        return configs.firstOrNull { it.type == CoordinatorConfigType.iot.name } as? CoordinatorConfig.IoTConfig
    }

    fun findS3Config(configs: List<CoordinatorConfig>): CoordinatorConfig.S3Config? {
        return configs.firstOrNull { it.type == CoordinatorConfigType.s3.name } as? CoordinatorConfig.S3Config
    }
}
