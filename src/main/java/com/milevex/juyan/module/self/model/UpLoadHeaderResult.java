/*
 * Reply of the multipart uploads (avatar, technician and merchant sign-up); read through
 * GsonMapper, only the envelope.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class UpLoadHeaderResult extends BaseResponse {
}
