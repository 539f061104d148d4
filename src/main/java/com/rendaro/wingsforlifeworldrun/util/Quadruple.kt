/*
 * Holds four values in read-only fields, with value-based equality, hashing and a parenthesised
 * string form. Java serialization of an instance still fails if any held value is not
 * Serializable.
 */
package com.rendaro.wingsforlifeworldrun.util

import java.io.Serializable

class Quadruple<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4) :
    Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Quadruple<*, *, *, *>) {
            return false
        }
        if (this.first != other.first)
            return false
        if (this.second != other.second)
            return false
        if (this.third != other.third)
            return false
        return this.fourth == other.fourth
    }

    /**
     * Folds the four field hashes with multiplier 31. For example, field hashes 1, 2, 3 and 4 give
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = 0
        var h = this.first.hashCode()
        result = 31 * result + h
        h = this.second.hashCode()
        result = 31 * result + h
        h = this.third.hashCode()
        result = 31 * result + h
        h = this.fourth.hashCode()

        return 31 * result + h
    }
}
