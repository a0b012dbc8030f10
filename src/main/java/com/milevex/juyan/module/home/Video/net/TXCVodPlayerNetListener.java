/*
 * Reports a request's outcome: a TXPlayInfoResponse on success, or a message and code on failure.
 */
package com.milevex.juyan.module.home.Video.net;

public interface TXCVodPlayerNetListener {

    void onNetSuccess(TXCVodPlayerNetApi api, TXPlayInfoResponse response);

    void onNetFailed(TXCVodPlayerNetApi api, String errorMessage, int errorCode);
}
