package com.milevex.juyan.base;

/**
 * The envelope every reply carries: {"succ":bool,"msg":"...","error":"..."}; subclasses add the payload.
 */
public class BaseResponse {
    private boolean succ;
    private String msg;
    private String error;

    public boolean isSucc() {
        return succ;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }
}
