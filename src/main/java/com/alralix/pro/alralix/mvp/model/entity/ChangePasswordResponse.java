/*
 * Password change answer carrying only the inherited code and message.
 */
package com.alralix.pro.alralix.mvp.model.entity;

public class ChangePasswordResponse extends BaseResponse {
}
