/*
 * One lazily created shared instance passes each posted message to every current collector of
 * events().
 */
package com.torrerix.component.const_

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 页面之间的消息队列：一处 post，正在收集 events() 的各处收到
 */
class MessageQueue private constructor() {

    /**
     * There is no replay, so a message posted while nothing is collecting is not kept.
     */
    private val messages = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    fun events(): Flow<Message> = messages.asSharedFlow()

    fun post(message: Message) {
        messages.tryEmit(message)
    }

    /**
     * 一条消息：what 为消息类型，payload 为携带的数据
     */
    class Message(val what: String, val payload: Any?) {
        /**
         * Returns null instead of throwing on a type mismatch; for a generic T only the raw type
         * is checked.
         */
        inline fun <reified T> getData(): T? = payload as? T
    }

    companion object {
        // 城市搜索页选中一个城市
        const val CITY_SELECTED = "city_selected"

        val instance: MessageQueue by lazy { MessageQueue() }
    }
}
