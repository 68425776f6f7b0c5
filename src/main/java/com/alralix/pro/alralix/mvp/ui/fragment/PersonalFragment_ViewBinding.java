/*
 * Looks up thirty views of a PersonalFragment by resource id inside a given root view and stores
 * each one in the matching fragment field, then clears those fields again in unbind. Every lookup
 * is required, so the constructor can only run once the fragment's layout exists.
 * Utils.findRequiredViewAsType throws an exception that names the field when an id is missing or
 * the view has another type. unbind reverses the constructor field for field. It may be called
 * only once per binding, because the kept target reference is what tells it which fragment to
 * clear.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written. It becomes null once unbind has run, and that null is how a
   * second unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Must run on the UI thread, as the annotation states. The quoted field names only feed error
   * messages. The class argument makes each lookup cast the found view, so a change to a view's
   * class in the layout fails here rather than later inside the fragment.
   */
  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // Lookups are independent of each other, but the first missing id throws and stops the
    // constructor, so the later fields stay unset.
    target.ivShelfSetting = Utils.findRequiredViewAsType(source, R.id.iv_shelf_setting, "field 'ivShelfSetting'", ImageView.class);
    target.rlBindPhoneContainer = Utils.findRequiredViewAsType(source, R.id.rl_shelf_bind_phone_container, "field 'rlBindPhoneContainer'", RelativeLayout.class);
    target.tvBindingClose = Utils.findRequiredViewAsType(source, R.id.tv_shelf_bind_phone_close, "field 'tvBindingClose'", TextView.class);
    target.tvBindingPhone = Utils.findRequiredViewAsType(source, R.id.tv_shelf_bind_phone, "field 'tvBindingPhone'", TextView.class);
    target.clBriefView = Utils.findRequiredViewAsType(source, R.id.cl_shelf_brief_info_container, "field 'clBriefView'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_shelf_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivIdentificationOrVip = Utils.findRequiredViewAsType(source, R.id.iv_shelf_identification_or_vip, "field 'ivIdentificationOrVip'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_shelf_nick, "field 'tvNick'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_shelf_place, "field 'tvPlace'", TextView.class);
    target.tvBriefInfo = Utils.findRequiredViewAsType(source, R.id.tv_shelf_brief_info, "field 'tvBriefInfo'", TextView.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_shelf_range, "field 'tvDateRange'", TextView.class);
    target.tvIdentificationTip = Utils.findRequiredViewAsType(source, R.id.tv_shelf_identification_tip, "field 'tvIdentificationTip'", TextView.class);
    target.llNoPhotoView = Utils.findRequiredViewAsType(source, R.id.ll_shelf_nophoto_container, "field 'llNoPhotoView'", LinearLayout.class);
    target.ivPickPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shelf_pick_photo, "field 'ivPickPhoto'", ImageView.class);
    // Typed as the app's own ResizeGridView, so the view under gv_shelf_photos must be that class
    // or a subclass of it, or the cast fails.
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_shelf_photos, "field 'gvPhotos'", ResizeGridView.class);
    target.tvSeeDestroyNum = Utils.findRequiredViewAsType(source, R.id.tv_shelf_destroy_after_read_num, "field 'tvSeeDestroyNum'", TextView.class);
    target.tvDestroyRecover = Utils.findRequiredViewAsType(source, R.id.tv_shelf_destroy_after_read_recover, "field 'tvDestroyRecover'", TextView.class);
    target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_shelf_earnest, "field 'tvEarnest'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_shelf_identification, "field 'tvIdentification'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_shelf_wallet, "field 'tvWallet'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_shelf_evaluation, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_shelf_collect, "field 'tvCollect'", TextView.class);
    target.rlChangePhotoContainer = Utils.findRequiredViewAsType(source, R.id.rl_change_photo_container, "field 'rlChangePhotoContainer'", RelativeLayout.class);
    target.tvChangePhoto = Utils.findRequiredViewAsType(source, R.id.tv_change_photo, "field 'tvChangePhoto'", TextView.class);
    target.tvDeletePhoto = Utils.findRequiredViewAsType(source, R.id.tv_delete_photo, "field 'tvDeletePhoto'", TextView.class);
    target.rlPublicContainer = Utils.findRequiredViewAsType(source, R.id.rl_shelf_public_container, "field 'rlPublicContainer'", RelativeLayout.class);
    target.tvPublicText = Utils.findRequiredViewAsType(source, R.id.tv_shelf_public, "field 'tvPublicText'", TextView.class);
    target.tvBlackList = Utils.findRequiredViewAsType(source, R.id.tv_shelf_black_list, "field 'tvBlackList'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_shelf_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvMyPublish = Utils.findRequiredViewAsType(source, R.id.tv_shelf_my_publish, "field 'tvMyPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A repeated call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling every bound view lets the old view tree be garbage-collected while the fragment
    // object lives on. Any later use of these fields then fails fast with a NullPointerException.
    target.ivShelfSetting = null;
    target.rlBindPhoneContainer = null;
    target.tvBindingClose = null;
    target.tvBindingPhone = null;
    target.clBriefView = null;
    target.ivAvatar = null;
    target.ivIdentificationOrVip = null;
    target.tvNick = null;
    target.tvPlace = null;
    target.tvBriefInfo = null;
    target.tvDateRange = null;
    target.tvIdentificationTip = null;
    target.llNoPhotoView = null;
    target.ivPickPhoto = null;
    target.gvPhotos = null;
    target.tvSeeDestroyNum = null;
    target.tvDestroyRecover = null;
    target.tvEarnest = null;
    target.tvIdentification = null;
    target.tvWallet = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.rlChangePhotoContainer = null;
    target.tvChangePhoto = null;
    target.tvDeletePhoto = null;
    target.rlPublicContainer = null;
    target.tvPublicText = null;
    target.tvBlackList = null;
    target.tvCustomerService = null;
    target.tvMyPublish = null;
  }
}
