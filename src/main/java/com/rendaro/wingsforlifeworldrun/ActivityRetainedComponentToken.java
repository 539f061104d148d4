package com.rendaro.wingsforlifeworldrun;

/** Argument type of the public {@link ActivityRetainedComponentImpl} constructor; always passed as null. */
public final class ActivityRetainedComponentToken {}
