/*
 * Wraps a coordinate flow so each collection goes through LocationFilterCollector. Pairs with a
 * zero coordinate are dropped, as are pairs arriving while the MMKV key holds a string.
 */
package com.torrerix.component.view

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFilterFlow(
    private val source: Flow<Pair<Double, Double>>
) : Flow<Pair<Double, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<Double, Double>>) {
        source.collect(LocationFilterCollector(collector, this))
    }
}
