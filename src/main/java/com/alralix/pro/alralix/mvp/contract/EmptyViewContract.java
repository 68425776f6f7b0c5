package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * ================================================
 * 页面交互接口无Request和Reponse继承该接口
 *
 * ================================================
 */
public interface EmptyViewContract extends IView {
}
