/*
 * A single shared do-nothing callback for places that need a non-null lambda.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

private object HeaderUserProfileNoOp : () -> Unit {
    override fun invoke() {
        // Empty lambda
    }
}
