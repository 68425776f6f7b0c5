package com.alralix.pro.alralix.mvp.model.entity;

/**
 * The reset code answer has the same shape as the SMS code answer: data.code.
 */
public class ForgetPasswordResponse extends SmsResponse {
}
