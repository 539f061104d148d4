/*
 * Lists three kinds of run event, with no data or behaviour attached.
 */
package com.rendaro.wingsforlifeworldrun.model.event

enum class RunEventType {
    IndividualAppRun,
    OrganizedAppRun,
    FlagshipRun
}
