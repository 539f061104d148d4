package retrofitting

/** A point of the linear fit, with the tag it carries through. */
data class RetrofitPoint(
    val latitude: Double,
    val longitude: Double,
    val tag: String?,
)
