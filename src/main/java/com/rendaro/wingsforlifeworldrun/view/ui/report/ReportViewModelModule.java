/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report;

public final class ReportViewModelModule {
    private ReportViewModelModule() {}

}
