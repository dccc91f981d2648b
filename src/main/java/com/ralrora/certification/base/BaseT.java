package com.ralrora.certification.base;

/**
 * The auth server's answer: code ("error" on failure), msg, and the data of the call.
 */
public class BaseT<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
