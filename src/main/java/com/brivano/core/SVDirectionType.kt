/*
 * Four directions: left, right, top and bottom.
 */
package com.brivano.core

enum class SVDirectionType{
    left,
    right,
    top,
    bottom
}
