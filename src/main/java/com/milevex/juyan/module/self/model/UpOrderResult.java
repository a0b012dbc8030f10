/*
 * Reply of UPORDERNUMBER; its callers read only the envelope.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class UpOrderResult extends BaseResponse {
}
