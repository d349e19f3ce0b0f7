/*
 * Holds a user's card with its count and timestamps, and checks it against the current time.
 */
package com.drabenix.wawaji.network.data

import com.drabenix.wawaji.utils.DateUtils

data class UserCardBean(val _id: String,
                        val count: Int,
                        var renew_time: Long,
                        val expire_time: Long,
                        val rec_time: Long) {

    fun hasGotToday(): Boolean {
        return DateUtils.isSameDay(rec_time)
    }

    fun isExpired(): Boolean {
        // Both values are epoch milliseconds, so a card whose expire_time equals the current
        // instant is not yet expired.
        return expire_time < System.currentTimeMillis()
    }
}
