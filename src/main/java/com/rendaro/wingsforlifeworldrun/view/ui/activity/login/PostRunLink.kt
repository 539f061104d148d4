/*
 * A LoginTarget holding one carCaught flag; two instances are equal when their flags match.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

data class PostRunLink(val carCaught: Boolean): LoginTarget
