/*
 * Wraps a map flow so each collection re-collects the source through MapContainsKeyCollector,
 * passing on only maps holding its key.
 */
package com.torrerix.component.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapContainsKeyFlow(
    private val source: Flow<Map<String, String>>
) : Flow<Map<String, String>> {
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
        source.collect(MapContainsKeyCollector(collector, this))
    }
}
