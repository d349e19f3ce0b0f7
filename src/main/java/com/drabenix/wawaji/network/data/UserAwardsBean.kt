/*
 * Holds one award a user has, with its kind, name, icon and soul value, plus current and total
 * progress for soul and count.
 */
package com.drabenix.wawaji.network.data

data class UserAwardsBean(val _id: String,
                          val mode: Int,
                          val type: AwardsEnum?,
                          val name: String,
                          val icon: String,
                          val soul: Int,

                          val cur_soul: Int,
                          val tol_soul: Int,

                          val cur_count: Int,
                          val tol_count: Int) {
    /**
     * Each award kind carries an integer code alongside its constant name.
     */
    enum class AwardsEnum(val type: Int) {
        TYPE_XTBJ(300)
    }
}
