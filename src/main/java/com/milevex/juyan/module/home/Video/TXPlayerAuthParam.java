/*
 * Plain public-field holder for five playback authorization values; toString quotes the four
 * string fields and prints exper, an int, unquoted.
 */
package com.milevex.juyan.module.home.Video;

public class TXPlayerAuthParam {
    public String appId;
    public String fileId;
    public String timeout;
    public int exper;
    public String us;

    @Override
    public String toString() {
        return "TXPlayerAuthParam{" +
                "appId='" + appId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", timeout='" + timeout + '\'' +
                ", exper=" + exper +
                ", us='" + us + '\'' +
                '}';
    }
}
