/*
 * Mirrors the server's JSON reply, with fields status, msg and data; it has getters but no
 * setters.
 */
package com.talletec.FoodPurifiClient.bean;

/**
 * The server's reply; status 10001000 means success.
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
