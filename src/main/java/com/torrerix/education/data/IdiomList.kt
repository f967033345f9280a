package com.torrerix.education.data

/**
 * 接龙成语表(json 数组)
 */
class IdiomList : ArrayList<IdiomListData>()
