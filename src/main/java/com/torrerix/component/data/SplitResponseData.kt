/*
 * Paged response in which each record holds one item as JSON text, and every level may be null.
 */
package com.torrerix.component.data

/**
 * 分页数据接口的返回
 */
data class SplitResponseData(
    var data: Data? = null
) {
    data class Data(
        var records: List<Record>? = null
    )

    /**
     * 一条记录，dataItem 为记录内容的 JSON
     */
    data class Record(
        var dataItem: String? = null
    )
}
