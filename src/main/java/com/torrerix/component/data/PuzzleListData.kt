package com.torrerix.component.data

/**
 * 拼图列表的一项，以 JSON 传给拼图页
 */
class PuzzleListData
