package com.belrorix.camerakit.internal

/**
 * Subclassing ia2 records the Map<String, Any> type argument in the class signature, where it can
 * be read at run time.
 */
internal class StringMapTypeToken : ia2<Map<String, Any>>()
