/*
 * Declares one callback method, detailFinish, with no arguments and no result.
 */
package com.milevex.juyan.utils;

/**
 * 本类描述：网页加载完成的回调
 */
public interface DetailLoadFinish {
    void detailFinish();
}
