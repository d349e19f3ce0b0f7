/*
 * Pairs a full DollBean, stored under _id rather than a plain string id, with its count.
 */
package com.drabenix.wawaji.network.response

data class DollInfoBean(
    val _id: DollBean,
    val count: Int
)
