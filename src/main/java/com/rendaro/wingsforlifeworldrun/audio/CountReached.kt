/*
 * True once a non-null target is met; a null target never counts as met.
 */
package com.rendaro.wingsforlifeworldrun.audio

fun countReached(previousCount: Int, targetCount: Int?): Boolean {
    return targetCount != null && previousCount >= targetCount
}
