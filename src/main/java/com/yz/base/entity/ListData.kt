/*
 * Holds one page of list results: the page number, a more-items flag and the items.
 */
package com.yz.base.entity

class ListData<T> : BaseEntity() {
    //当前页
    var page = 0

    //是否还有更多
    var isHasMore: Boolean = false

    //列表数据
    var list: List<T>? = null
}
