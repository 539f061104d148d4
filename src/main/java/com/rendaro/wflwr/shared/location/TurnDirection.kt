/*
 * Three turn values, Straight, Right and Left, with ordinals 0, 1 and 2.
 */
package com.rendaro.wflwr.shared.location

enum class TurnDirection {
    Straight,
    Right,
    Left
}
