/*
 * Connects CircleFragment's view fields to the inflated layout and clears them later. The
 * constructor looks up each view by id under the given source view, checks its type, and assigns
 * it to the matching protected field of the fragment. Lookups use ButterKnife's required variant,
 * so a missing view or a wrong type fails with the field named in the message. unbind sets the
 * same fields to null and drops the target, so it can run only once per binding.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.superrecyclerview.SuperRecyclerView;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_circle_place, "field 'tvPlace'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_circle_sex, "field 'tvSex'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_time, "field 'tvTime'", TextView.class);
    target.tvTipClose = Utils.findRequiredViewAsType(source, R.id.tv_circle_publish_tip_close, "field 'tvTipClose'", TextView.class);
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_circle_publish, "field 'ivPublish'", ImageView.class);
    target.rlPublishTipContainer = Utils.findRequiredViewAsType(source, R.id.rl_circle_publish_tip_container, "field 'rlPublishTipContainer'", RelativeLayout.class);
    target.rvCircleList = Utils.findRequiredViewAsType(source, R.id.rv_circle_list, "field 'rvCircleList'", SuperRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlCircleContainer = Utils.findRequiredViewAsType(source, R.id.rl_circle_main_container, "field 'rlCircleContainer'", RelativeLayout.class);
    target.rlCircleTitleContainer = Utils.findRequiredViewAsType(source, R.id.rl_circle_title_container, "field 'rlCircleTitleContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlace = null;
    target.tvSex = null;
    target.tvTime = null;
    target.tvTipClose = null;
    target.ivPublish = null;
    target.rlPublishTipContainer = null;
    target.rvCircleList = null;
    target.tvNoData = null;
    target.rlCircleContainer = null;
    target.rlCircleTitleContainer = null;
  }
}
