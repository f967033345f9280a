package com.torrerix.education.data

/**
 * 一桌宾客
 */
data class TableInfo(
    var peopleList: MutableList<People> = ArrayList()
) {
    // 本桌中该宾客的位置：桌上的记录与宾客列表中的只可能在是否已出席上不同；没有则为 -1
    fun indexOfGuest(guest: People) = peopleList.indexOfFirst { it.copy(state = guest.state) == guest }
}
