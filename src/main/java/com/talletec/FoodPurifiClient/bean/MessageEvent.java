/*
 * Holds a single payload of any type, set once when the event is created and only read afterwards.
 */
package com.talletec.FoodPurifiClient.bean;

public class MessageEvent<T> {
    private final T message;

    public MessageEvent(T message) {
        this.message = message;
    }

    public T getMessage() {
        return message;
    }
}
