package com.brirator.core.common.event;

/** A new value of some object; typeName tells which, since the bus routes by raw class. */
public class ObjectUpdateEvent<T> {
    private final String typeName;
    private final T data;

    public ObjectUpdateEvent(String typeName, T data) {
        this.typeName = typeName;
        this.data = data;
    }

    public String getTypeName() {
        return typeName;
    }

    public T getData() {
        return data;
    }
}
