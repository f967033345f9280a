package unnamed

/** The same map, answering [defaultValue] from `getValue` for keys it does not hold. */
fun <K, V> MutableMap<K, V>.transform(defaultValue: (key: K) -> V): MutableMap<K, V> = withDefault(defaultValue)
