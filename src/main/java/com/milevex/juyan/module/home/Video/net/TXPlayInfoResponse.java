package com.milevex.juyan.module.home.Video.net;

/**
 * Play info returned to a TXCVodPlayerNetListener on success.
 */
public class TXPlayInfoResponse {
}
