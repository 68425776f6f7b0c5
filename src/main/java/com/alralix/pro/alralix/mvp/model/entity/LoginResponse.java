package com.alralix.pro.alralix.mvp.model.entity;

/**
 * 手机号登录的结果; the same shape as OpenIdResponse (hasUser and the profile under data).
 */
public class LoginResponse extends OpenIdResponse {
}
