package com.torrerix.component.data

/**
 * 一种白噪音
 */
data class WhiteNoiseInfo(
    var title: String? = "",
    var content: String? = "",
    var iconUrl: String? = "",
    // 音频地址，多个以分隔符隔开
    var sounds: String? = ""
)
