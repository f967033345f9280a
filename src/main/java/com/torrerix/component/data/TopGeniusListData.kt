package com.torrerix.component.data

/**
 * 游戏列表的一项，以 JSON 传给游戏页
 */
class TopGeniusListData
