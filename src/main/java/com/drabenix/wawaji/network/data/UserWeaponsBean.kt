/*
 * Holds one weapon a user has, with an optional kind and mode, its soul value, and current and
 * total progress for soul and count.
 */
package com.drabenix.wawaji.network.data

data class UserWeaponsBean(val _id: String,
                           val type: WeaponsEnum?,
                           val mode: Int?,
                           val name: String,
                           val icon: String,
                           val soul: Int,

                           val cur_soul: Int,
                           val tol_soul: Int,

                           val cur_count: Int,
                           val tol_count: Int) {

    /**
     * Each weapon kind carries its own integer code, 200 through 205 in declaration order.
     */
    enum class WeaponsEnum(val type: Int) {
        TYPE_MSD(200),
        TYPE_DGP(201),
        TYPE_LHBL(202),
        TYPE_FYSL(203),
        TYPE_QMLY(204),
        TYPE_MFZH(205)
    }
}
