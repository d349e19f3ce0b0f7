/*
 * Holds one doll's id, cover image, name and level from a server response.
 */
package com.drabenix.wawaji.network.response

data class DollBean(
    val _id: String,
    val coverimg: String,
    val name: String,
    val level: Int
)
