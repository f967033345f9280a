package com.torrerix.education.data

/**
 * 古诗列表(json 数组)
 */
class PoemsData : ArrayList<PoemsDataItem>()
