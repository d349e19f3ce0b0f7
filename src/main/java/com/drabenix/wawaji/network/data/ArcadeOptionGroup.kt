/*
 * Holds one option group entry whose v text getKeyOption parses as hexadecimal.
 */
package com.drabenix.wawaji.network.data

data class ArcadeOptionGroup(
    val n: String?,
    val v: String?,
    val x: Int,
    val y: Int,
    val c: Int,
    val e: Int
) {
    fun getKeyOption(): Long {
        if (v == null) {
            return 0x8000_0000
        }
        try {
            // Strips every 0x before base-16 parsing, so "0x1A" yields 26. Unparsable text returns
            // the same fallback as null.
            val keyText = v.replace("0x", "")
            return keyText.toLong(16)
        } catch (e: Exception) {
            return 0x8000_0000
        }
    }
}
