package com.milevex.juyan.Wxlog;

import com.milevex.juyan.base.BaseResponse;

/**
 * Reply of the WeChat login check; carried by WXLogResultEvent.
 */
public class WxLogBean extends BaseResponse {
}
