/*
 * Describes a filter as an option map keyed by enum; actionId starts at -1.
 */
package com.brivano.core

class SVFilterInfo(val options: Map<SVFilterOptionKey, Any> ) {

    enum class SVFilterOptionKey {
        colorType,
        colorImage,
        intensity,
        width,
        height
    }

    var actionId = -1
}
