package com.milevex.juyan.base;

/**
 * The same envelope as {@link BaseResponse}, for the replies whose beans extend this name.
 */
public class BaseResponse2 extends BaseResponse {
}
