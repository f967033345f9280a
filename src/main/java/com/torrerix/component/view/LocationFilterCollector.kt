package com.torrerix.component.view

import com.tencent.mmkv.MMKV
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import unnamed.StringDecoder

class LocationFilterCollector(
    private val collector: FlowCollector<Pair<Double, Double>>,
    private val outer: LocationFilterFlow
) : FlowCollector<Pair<Double, Double>> {
    // Passes on only non-zero coordinates, and only while nothing is stored under the key
    override suspend fun emit(value: Pair<Double, Double>) {
        if (value.first != 0.0 && value.second != 0.0 &&
            MMKV.defaultMMKV().decodeString(StringDecoder.decode("")) == null) {
            collector.emit(value)
        }
    }
}
