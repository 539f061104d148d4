/*
 * Two run outcomes; name-based lookups must use the lowercase spelling.
 */
package com.rendaro.wingsforlifeworldrun.model.race

enum class StatusRun{
    cancelled, finished
}
