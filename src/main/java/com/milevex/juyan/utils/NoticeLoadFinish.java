/*
 * Declares one callback, taking no arguments, to be called when loading has finished.
 */
package com.milevex.juyan.utils;

public interface NoticeLoadFinish {

    void noticeLoadFinish();
}
