/*
 * Passes a map to the downstream collector only when it contains the decoded key. Other maps are
 * skipped without error, so upstream keeps emitting.
 */
package com.torrerix.component.view

import kotlinx.coroutines.flow.FlowCollector
import unnamed.StringDecoder

class MapContainsKeyCollector(
    private val collector: FlowCollector<Map<String, String>>,
    private val outer: MapContainsKeyFlow
) : FlowCollector<Map<String, String>> {
    override suspend fun emit(value: Map<String, String>) {
        if (value.containsKey(StringDecoder.decode(""))) {
            collector.emit(value)
        }
    }
}
