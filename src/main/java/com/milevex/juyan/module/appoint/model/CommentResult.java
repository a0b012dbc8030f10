package com.milevex.juyan.module.appoint.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * COMMENTINFO reply.
 */
public class CommentResult extends BaseResponse {
}
