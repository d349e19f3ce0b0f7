/*
 * Data holder for a named game option with status and option groups.
 */
package com.drabenix.wawaji.network.data

data class ArcGameOption(
    val name: String?,
    val status: Int,
    val group: List<ArcadeOptionGroup>?
)
