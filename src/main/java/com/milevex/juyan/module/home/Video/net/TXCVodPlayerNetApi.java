package com.milevex.juyan.module.home.Video.net;

/**
 * The play-info request a TXCVodPlayerNetListener reports on.
 */
public class TXCVodPlayerNetApi {
}
