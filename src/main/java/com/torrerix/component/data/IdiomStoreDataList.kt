package com.torrerix.component.data

/**
 * 成语列表
 */
class IdiomStoreDataList : ArrayList<IdiomStoreData>()
