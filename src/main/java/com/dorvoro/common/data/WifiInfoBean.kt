/*
 * Holds an ssid, a lock flag and a mutable connect flag; equality uses only ssid, so entries that
 * differ only in their flags count as duplicates.
 */
package com.dorvoro.common.data

import unnamed.StringDecoder

data class WifiInfoBean(
    val ssid: String = "",
    val isLock: Boolean = false,
    var isConnect:Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiInfoBean) return false

        if (ssid != other.ssid) return false

        return true
    }

    /**
     * Hashing ssid alone matches equals, so changing isConnect does not move an entry already
     * stored in a hash set.
     */
    override fun hashCode(): Int {
        return ssid.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decode("") + ssid + StringDecoder.decode("") + isLock + StringDecoder.decode("") + isConnect + ")"
    }
}
