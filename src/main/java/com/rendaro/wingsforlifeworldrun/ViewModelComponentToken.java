/*
 * Empty final class with no fields or methods, like the other token types.
 */
package com.rendaro.wingsforlifeworldrun;

public final class ViewModelComponentToken {}
