/*
 * A required count, an optional title and an optional map from String keys to Int values.
 */
package com.drabenix.wawaji.network.data

data class TaskRequireBean(
    val monsters :Map<String,Int>?,
    val count  :Int,
    val title  :String?
)
