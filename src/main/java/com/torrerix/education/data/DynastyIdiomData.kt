package com.torrerix.education.data

/**
 * 朝代成语(json 数组)
 */
class DynastyIdiomData : ArrayList<DynastyIdiomDataItem>()
