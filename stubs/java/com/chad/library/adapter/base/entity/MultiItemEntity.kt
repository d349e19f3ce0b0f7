// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity from
// BaseRecyclerViewAdapterHelper (JitPack only, not served here): an item that tells
// BaseMultiItemQuickAdapter its view type. Declared in Kotlin so that both the Java callers
// (getItemType()) and the Kotlin ones (override val itemType) implement it.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
