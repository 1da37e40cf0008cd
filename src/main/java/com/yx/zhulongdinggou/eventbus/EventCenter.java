/*
 * Holds one event: an integer code that receivers switch on, plus optional typed data, which is
 * left null by the one-argument constructor.
 */
package com.yx.zhulongdinggou.eventbus;

public class EventCenter<T> {

    private T data;
    private int eventCode = -1;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

}
