/*
 * Declares an empty final class with no fields or methods.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

public final class RunningActivityHolder {
}
