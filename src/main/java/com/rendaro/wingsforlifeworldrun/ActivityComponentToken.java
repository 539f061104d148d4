package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ActivityComponentImpl} constructor; always passed as null. */
public final class ActivityComponentToken {}
