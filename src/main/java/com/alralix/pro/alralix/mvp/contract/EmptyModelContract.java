package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * ================================================
 * 服务接口数据处理
 *
 * ================================================
 */
public interface EmptyModelContract extends IModel {
}
