package com.belrorix.camerakit.internal

private data class SelectedTextRangeParams(
    @i32(value = "start")
    val start: Int,
    @i32(value = "end")
    val end: Int
) {
    /**
     * Prints the JsonSelectedTextRangeParams name rather than this class's name.
     */
    override fun toString(): String = "JsonSelectedTextRangeParams(start=$start, end=$end)"
}
