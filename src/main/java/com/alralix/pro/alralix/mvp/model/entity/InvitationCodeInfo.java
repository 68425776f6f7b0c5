/*
 * Invitation code answer with only the inherited code and message.
 */
package com.alralix.pro.alralix.mvp.model.entity;

public class InvitationCodeInfo extends BaseResponse {
}
