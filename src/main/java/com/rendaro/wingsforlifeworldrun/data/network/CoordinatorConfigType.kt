/*
 * Two constants, s3 and iot; their lowercase names are the exact strings that valueOf and name
 * use.
 */
package com.rendaro.wingsforlifeworldrun.data.network

enum class CoordinatorConfigType {
    s3, iot
}
