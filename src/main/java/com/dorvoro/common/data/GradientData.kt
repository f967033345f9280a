/*
 * Pairs two color ints, and toString joins them with decoded labels and a closing parenthesis.
 */
package com.dorvoro.common.data

import unnamed.StringDecoder

data class GradientData(val startColor: Int, val endColor: Int){
    override fun toString(): String {
        return StringDecoder.decode("") + startColor + StringDecoder.decode("") + endColor + ")"
    }
}
