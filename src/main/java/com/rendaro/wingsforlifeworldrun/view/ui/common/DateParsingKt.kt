package com.rendaro.wingsforlifeworldrun.view.ui.common

import java.time.ZonedDateTime

/** Reads an ISO-8601 date-time as the backend sends it, e.g. "2026-05-03T11:00:00Z". */
fun String.parseDate(): ZonedDateTime = ZonedDateTime.parse(this)
