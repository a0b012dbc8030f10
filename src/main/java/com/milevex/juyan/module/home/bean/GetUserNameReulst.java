package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * GETUSERNAME reply.
 */
public class GetUserNameReulst extends BaseResponse {
}
