package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * PAYMENT reply.
 */
public class AddBellReulst extends BaseResponse {
}
