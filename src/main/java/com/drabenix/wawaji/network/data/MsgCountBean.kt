package com.drabenix.wawaji.network.data

data class MsgCountBean(
        val user_count: Int,
        val read_user_count: Int,
        val sys_count: Int,
        val read_sys_count: Int,
) {
    /**
     * Any mismatch in either pair counts as unread, not only a higher total.
     */
    fun hasUnread() = user_count != read_user_count || sys_count != read_sys_count
}
