/*
 * Three distinct int codes for locating progress, plus an empty marker annotation.
 */
package com.milevex.juyan.module.home.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位状态
 */
public class LocateState {

    /**
     * Compare states against these constants rather than their literal values.
     */
    public static final int LOCATING = 123;//定位中
    public static final int SUCCESS = 132;//定位到了
    public static final int FAILURE = 321;//定位失败

    //定义注解
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
