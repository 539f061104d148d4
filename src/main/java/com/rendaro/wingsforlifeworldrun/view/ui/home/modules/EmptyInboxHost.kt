/*
 * Delegates straight to EmptyInbox and passes the trailing content through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable

@Composable
fun EmptyInboxHost(content: @Composable () -> Unit) {
    EmptyInbox(content = content)
}
