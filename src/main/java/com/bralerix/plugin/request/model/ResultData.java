/*
 * A generic wrapper for server responses whose data field carries the payload.
 */
package com.bralerix.plugin.request.model;

public class ResultData<T> {
    private T data;

    public T getData() {
        return data;
    }
}
