package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * No-op Int callback
 */
private val MarkdownHtmlTextNoOp: (Int) -> Unit = { }
