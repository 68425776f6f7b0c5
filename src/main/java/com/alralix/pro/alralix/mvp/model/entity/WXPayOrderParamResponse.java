/*
 * Declares an answer entity that adds nothing to BaseResponse.
 */
package com.alralix.pro.alralix.mvp.model.entity;

public class WXPayOrderParamResponse extends BaseResponse {
}
