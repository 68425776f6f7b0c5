package com.alralix.pro.alralix.mvp.model.entity;

/**
 * 注册的结果; the same shape as OpenIdResponse (the new user's profile under data).
 */
public class RegisterResponse extends OpenIdResponse {
}
