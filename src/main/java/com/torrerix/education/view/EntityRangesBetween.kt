package com.torrerix.education.view

/**
 * 将某时间范围内 DAO 返回的实体映射为 (start,end) 列表
 */
internal suspend fun ExtraTodoView.entityRangesBetween(start: Long, end: Long): List<Pair<Long, Long>> =
    daoOf.entitiesBetween(start, end).map { it.startMillis to it.endMillis }
