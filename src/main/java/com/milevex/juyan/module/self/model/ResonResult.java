/*
 * Reply of BINDPHONE; its callers read only the envelope.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class ResonResult extends BaseResponse {
}
