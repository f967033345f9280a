/*
 * The outer class only namespaces the serializable template record that holds its background
 * image.
 */
package com.torrerix.component.data

import java.io.Serializable

/**
 * 贺卡模板
 */
class GreetingCardTempleData {

    data class TempleData(
        // 模板背景图
        var templeBgImg: String = ""
    ) : Serializable
}
