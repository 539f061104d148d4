/*
 * The kinds of token a JSON reader reports, including end of document.
 */
package com.belrorix.camerakit.internal;

public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
