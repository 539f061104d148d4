package com.belrorix.camerakit.internal

/**
 * Every empty result returns this one shared zero-length array.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Returns an array containing elements of this collection.
 */
public fun Collection<*>.toTypedArray(): Array<Any?> {
    val collectionSize = size
    // The size is read once. Iteration may still yield more or fewer elements if the collection
    // changes, so both cases are handled below.
    if (collectionSize != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = arrayOfNulls(collectionSize)
            var index = 0
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // More elements than expected: grow the array by about half
                    var newSize = (nextIndex * 3 + 1) ushr 1
                    // Past that, newSize wraps to nextIndex or below. The array is capped at
                    // Int.MAX_VALUE - 2, or OutOfMemoryError is thrown once already there.
                    if (newSize <= nextIndex) {
                        if (nextIndex >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements arrived than the size reported, so the array is trimmed to
                    // the count.
                    return result.copyOf(nextIndex)
                }
                index = nextIndex
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Returns an array containing elements of this collection, using the provided [array] as destination.
 *
 * If this collection is not empty, stores its elements to the specified [array]
 * and returns that array if it has enough capacity, otherwise allocates a new array
 * of the same component type. When [array] is used and has room left, the element
 * after the last stored one is set to null.
 *
 * If this collection is empty, nullifies the first element of [array].
 */
public fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
    val collectionSize = size
    if (collectionSize == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> =
        if (collectionSize <= array.size)
            array
        else
            java.lang.reflect.Array.newInstance(
                array.javaClass.componentType,
                collectionSize
            ) as Array<Any?>

    var index = 0
    while (true) {
        val nextIndex = index + 1
        result[index] = iterator.next()
        if (nextIndex >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // More elements than expected: grow the array by about half
            var newSize = (nextIndex * 3 + 1) ushr 1
            if (newSize <= nextIndex) {
                if (nextIndex >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's own array gets a null marker after the last element. An allocated
            // or grown array is trimmed instead.
            if (result === array) {
                array[nextIndex] = null
                return array
            }
            return result.copyOf(nextIndex)
        }
        index = nextIndex
    }
}
