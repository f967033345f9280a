package com.torrerix.education.data

/**
 * 成语列表(json 数组)
 */
class ColumnIdiom : ArrayList<ColumnIdiomItem>()
