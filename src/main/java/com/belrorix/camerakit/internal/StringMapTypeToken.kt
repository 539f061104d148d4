package com.belrorix.camerakit.internal

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken records the Map<String, Any> type argument in the class signature, where it can
 * be read at run time.
 */
internal class StringMapTypeToken : TypeToken<Map<String, Any>>()
