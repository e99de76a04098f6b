/*
 * Two-value choice passed to the EncodeCore factory methods.
 */
package com.brinotia.media.encode

/**
 * Preferred encoder kind.
 */
enum class EncodeType {
    HW,
    SW
}
