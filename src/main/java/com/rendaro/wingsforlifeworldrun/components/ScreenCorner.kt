/*
 * Four corner positions: top or bottom, each left or right.
 */
package com.rendaro.wingsforlifeworldrun.components

enum class ScreenCorner {
  TopLeft,
  TopRight,
  BottomLeft,
  BottomRight
}
