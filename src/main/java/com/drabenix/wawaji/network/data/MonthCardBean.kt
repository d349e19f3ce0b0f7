package com.drabenix.wawaji.network.data

data class MonthCardBean(
    val _id: String,
    var type: Int,
    var name: String?,
    var days: Int,
    var coins: Int,
    var taken: Int,
    var fee: Float,
    var bonus: Int,
    var status: Int,
    var usercard: UserCardBean?
) {
    fun colorType(): Boolean {
        return type % 2 == 0
    }

    fun getReadableFee(): String {
        // Whole fees drop the decimal: 30.0 shows as "30", while 29.9 stays "29.9".
        return if (fee % 1 == 0f) fee.toInt().toString()
        else fee.toString()
    }

    fun isMonth() = type == 30

    fun hasBought(): Boolean {
        // A null usercard gives null, which is not false, so it counts as not bought.
        return usercard?.isExpired() == false
    }

    fun gotCardToday(): Boolean {
        return usercard?.hasGotToday() == true
    }

    fun isValid(): Boolean {
        return status == 1 || hasBought()
    }
}
