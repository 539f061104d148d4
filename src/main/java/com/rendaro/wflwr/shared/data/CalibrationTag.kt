/*
 * Four tag values with no data, with ordinals 0 to 3 in the order declared.
 */
package com.rendaro.wflwr.shared.data

enum class CalibrationTag() {
    Reset,
    Inaccurate,
    Turning,
    Retrofitted;
}
