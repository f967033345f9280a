/*
 * Suspending WeatherModule extension that calls fetchAndUpdate with a decoded string.
 */
package com.torrerix.component.view

import unnamed.StringDecoder

suspend fun WeatherModule.fetchAndUpdateOnAttach() {
    fetchAndUpdate(StringDecoder.decode(""))
}
