/*
 * One mail pack entry shown in a multi-type list adapter, with count, value and cover image; every
 * field defaults to -1 or empty.
 */
package com.drabenix.wawaji.network.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class MailPackInfo(
    var type: Int = -1,
    var count: Int = -1,
    var value: Int = -1,
    var coverImg: String = ""
) : MultiItemEntity, Serializable {
    /**
     * Returns type directly, so the default -1 reaches the adapter as the view type unless type is
     * set.
     */
    override val itemType: Int
        get() = type
}
