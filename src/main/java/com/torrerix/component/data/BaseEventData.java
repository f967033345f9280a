/*
 * Immutable event carrying only its name, fixed at construction and read through getEvent().
 */
package com.torrerix.component.data;

/**
 * 通过 EventBus 发送的事件，以事件名区分
 */
public class BaseEventData {

    private final String event;

    public BaseEventData(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
