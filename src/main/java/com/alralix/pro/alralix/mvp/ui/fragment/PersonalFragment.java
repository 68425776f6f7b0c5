/*
 * Shows and edits the signed-in user's own profile screen. The presenter is asked to load the
 * profile in initData, and showPersonalInfo then fills the header, badge, text lines and photo
 * grid. One click handler either opens other screens or calls presenter methods. The view
 * callbacks onFieldUpdated, showPhoto, showPhotoAt and onSettingUpdated write results back into
 * the shared photo list, the profile and the global user entity. Results from child screens arrive
 * in onActivityResult, keyed by code 101 for profile edits, 2001 for a confirmed photo, and the
 * picker's own check for any other code.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.RongConnector;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.app.utils.picture.ImageSelector;
import com.alralix.pro.alralix.component.DaggerPersonalComponent;
import com.alralix.pro.alralix.di.module.PersonalModule;
import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.presenter.PersonalPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity;
import com.alralix.pro.alralix.mvp.ui.activity.ConfirmSelectedPhotoActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;
import com.alralix.pro.alralix.mvp.ui.activity.InfoEditActivity;
import com.alralix.pro.alralix.mvp.ui.activity.JurisdictionViewActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.activity.WalletActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.PhotoGridAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.listener.RefreshListener;
import com.alralix.pro.alralix.mvp.ui.view.ResizeGridView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick handles every control registered in initData, dispatching on view id. The
 * BindView fields refer to views of the fragment_shelf layout by id.
 */
public class PersonalFragment extends BaseFragment<PersonalPresenter>
        implements View.OnClickListener, PersonalInfoContract.View2, RefreshListener {
    @BindView(R.id.rl_shelf_public_container) protected RelativeLayout rlPublicContainer;
    @BindView(R.id.iv_shelf_setting) protected ImageView ivShelfSetting;
    @BindView(R.id.tv_shelf_identification) protected TextView tvIdentification;
    @BindView(R.id.tv_shelf_identification_tip) protected TextView tvIdentificationTip;
    @BindView(R.id.tv_shelf_earnest) protected TextView tvEarnest;
    @BindView(R.id.tv_shelf_wallet) protected TextView tvWallet;
    @BindView(R.id.tv_shelf_customer_service) protected TextView tvCustomerService;
    @BindView(R.id.tv_shelf_evaluation) protected TextView tvComment;
    @BindView(R.id.tv_shelf_collect) protected TextView tvCollect;
    @BindView(R.id.tv_shelf_black_list) protected TextView tvBlackList;
    @BindView(R.id.tv_shelf_my_publish) protected TextView tvMyPublish;
    @BindView(R.id.tv_shelf_destroy_after_read_recover) protected TextView tvDestroyRecover;
    @BindView(R.id.rl_shelf_bind_phone_container) protected RelativeLayout rlBindPhoneContainer;
    @BindView(R.id.tv_shelf_bind_phone_close) protected TextView tvBindingClose;
    @BindView(R.id.tv_shelf_bind_phone) protected TextView tvBindingPhone;
    @BindView(R.id.cl_shelf_brief_info_container) protected ConstraintLayout clBriefView;
    @BindView(R.id.iv_shelf_avatar) protected ImageView ivAvatar;
    @BindView(R.id.iv_shelf_identification_or_vip) protected ImageView ivIdentificationOrVip;
    @BindView(R.id.tv_shelf_brief_info) protected TextView tvBriefInfo;
    @BindView(R.id.tv_shelf_place) protected TextView tvPlace;
    @BindView(R.id.tv_shelf_nick) protected TextView tvNick;
    @BindView(R.id.tv_shelf_range) protected TextView tvDateRange;
    @BindView(R.id.tv_shelf_destroy_after_read_num) protected TextView tvSeeDestroyNum;
    @BindView(R.id.tv_change_photo) protected TextView tvChangePhoto;
    @BindView(R.id.tv_delete_photo) protected TextView tvDeletePhoto;
    @BindView(R.id.rl_change_photo_container) protected RelativeLayout rlChangePhotoContainer;
    @BindView(R.id.gv_shelf_photos) protected ResizeGridView gvPhotos;
    @BindView(R.id.tv_shelf_public) protected TextView tvPublicText;
    @BindView(R.id.ll_shelf_nophoto_container) protected LinearLayout llNoPhotoView;
    @BindView(R.id.iv_shelf_pick_photo) protected ImageView ivPickPhoto;
    /**
     * Rebuilt whenever the grid goes from empty to non-empty; later changes call setPhotos on this
     * same adapter.
     */
    private PhotoGridAdapter photoAdapter;
    /**
     * Cached from the global user entity in initData. 0 selects the VIP variant of the header and
     * identification button; any other value selects the identification variant.
     */
    private int sex;
    /**
     * Kept so onActivityResult can ask the most recently started picker whether a result belongs
     * to it; null until a picker has been opened.
     */
    private ImageSelector imageSelector;
    /**
     * The same list handed to the grid adapter. When not empty it ends with an add placeholder of
     * type -1, so real photos occupy indexes 0 to size-2.
     */
    private List<Photo> photos;
    /**
     * Index of the grid cell last tapped. The change and delete actions and the 2001 result all
     * act on it.
     */
    private int selectedPosition;
    /**
     * Latest profile, taken from showPersonalInfo or from the edit screen's result; null until the
     * first of these arrives.
     */
    private PersonalInfo.Info info;

    /**
     * Builds the Dagger component with a module wrapping this fragment and injects it, which
     * supplies the mPresenter used throughout.
     */
    @Override public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerPersonalComponent
                .builder()
                .appComponent(appComponent)
                .personalModule(new PersonalModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates with no parent, which is why the InflateParams lint warning is suppressed.
     */
    @SuppressLint("InflateParams") @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shelf, null);
    }

    @Override public void initData(Bundle savedInstanceState) {
        // Only starts the request; the screen is filled when the profile reaches showPersonalInfo.
        mPresenter.loadPersonalInfo();
        sex = GlobalUserInfoEntity.getInstance().getSex();
        // Label uses the VIP wording for sex 0 and the identification wording otherwise, the same
        // split the click handler uses.
        tvIdentification.setText(getString(sex == 0 ? R.string.s_vip : R.string.s_identification));
        // Shows the stored visibility text until a loaded profile's remark replaces it.
        tvPublicText.setText(GlobalUserInfoEntity.getInstance().getCheckRight());

        tvChangePhoto.setOnClickListener(this);
        tvDeletePhoto.setOnClickListener(this);
        rlChangePhotoContainer.setOnClickListener(this);
        llNoPhotoView.setOnClickListener(this);
        clBriefView.setOnClickListener(this);
        tvIdentification.setOnClickListener(this);
        tvEarnest.setOnClickListener(this);
        tvWallet.setOnClickListener(this);
        tvCustomerService.setOnClickListener(this);
        ivShelfSetting.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvDestroyRecover.setOnClickListener(this);
        rlPublicContainer.setOnClickListener(this);
        tvBlackList.setOnClickListener(this);
        tvMyPublish.setOnClickListener(this);
        tvBindingClose.setOnClickListener(this);
    }

    /**
     * Cases that start screens for a result get their answers in onActivityResult, under 101 for
     * the profile editor and 2001 for the photo confirm screen.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_shelf_setting:
            ArmsUtils.startActivity(SettingActivity.class);
            break;
        case R.id.tv_shelf_my_publish:
            ArmsUtils.startActivity(PersonalPublishActivity.class);
            break;
        case R.id.tv_shelf_black_list:
            ArmsUtils.startActivity(BlackListActivity.class);
            break;
        case R.id.cl_shelf_brief_info_container:
            // Sends the profile as loaded so far; the edited copy returns under code 101 and
            // replaces info.
            Intent intent = new Intent(getActivity(), InfoEditActivity.class);
            intent.putExtra("info", info);
            ArmsUtils.startActivityForResult(this, intent, 101);
            break;
        case R.id.ll_shelf_nophoto_container:
            // Opens a single-image picker with three columns and the camera option, bound to this
            // fragment with code 10001. Its result is handled by the last branch of
            // onActivityResult.
            imageSelector = new ImageSelector.SelectorBuilder().setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(1)
                    .setMode(0)
                    .fromFragment(this, 10001);
            imageSelector.start();
            break;
        case R.id.rl_change_photo_container:
            // Tapping the panel backdrop only hides the change/delete panel.
            rlChangePhotoContainer.setVisibility(View.GONE);
            break;
        case R.id.tv_change_photo:
            // Passes the selected photo's address, id and type to the confirm screen in edit mode.
            // The answer under 2001 either replaces the image or changes its type.
            Intent intentTransfer = new Intent(getActivity(), ConfirmSelectedPhotoActivity.class);
            intentTransfer.putExtra("file_select_path", photos.get(selectedPosition).getImgAddress());
            intentTransfer.putExtra("photoId", photos.get(selectedPosition).getId());
            intentTransfer.putExtra("imgType", photos.get(selectedPosition).getImgType());
            intentTransfer.putExtra("edit", true);
            intentTransfer.putExtra("fromChange", true);
            intentTransfer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ArmsUtils.startActivityForResult(this, intentTransfer, 2001);
            rlChangePhotoContainer.setVisibility(View.GONE);
            break;
        case R.id.tv_delete_photo:
            // Second argument 1 is the value onSettingUpdated treats as removal; the last argument
            // is unused for that case there.
            mPresenter.updateAttributes(selectedPosition,
                    photos.get(selectedPosition).getId(), 1, 0);
            rlChangePhotoContainer.setVisibility(View.GONE);
            break;
        case R.id.tv_shelf_customer_service:
            // The customer service chat needs a live IM connection; when connected it opens a
            // private chat with a fixed target id and display name.
            if (RongIM.getInstance().getCurrentConnectionStatus() ==
                    RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                new CSCustomServiceInfo.Builder().nickName("秘密派对").build();
                RongIM.getInstance().
                        startPrivateChat(
                                getActivity(), "10209",
                                "秘密派对客服");
            } else {
                // When not connected and a token is stored, the user is told to retry and a
                // reconnect is started; without a token only a re-login toast is shown.
                if (ObjectUtils.isNotEmpty(
                        GlobalUserInfoEntity.getInstance().getToken())) {
                    ToastUtils.showShort("链接服务器失败，请重试");
                    RongConnector.connect(
                            getActivity(),
                            GlobalUserInfoEntity.getInstance().getToken());
                } else {
                    ToastUtils.showShort("Token无效，请尝试重新登录");
                }
            }
            break;
        case R.id.tv_shelf_earnest:
            ArmsUtils.startActivity(EarnestActivity.class);
            break;
        case R.id.tv_shelf_wallet:
            ArmsUtils.startActivity(WalletActivity.class);
            break;
        case R.id.tv_shelf_collect:
            ArmsUtils.startActivity(CollectionActivity.class);
            break;
        case R.id.tv_shelf_evaluation:
            // The evaluation screen needs the profile id, so taps are ignored until a profile is
            // present.
            if (info == null) { break; }
            Intent intentEvaluation = new Intent(getActivity(), EvaluationActivity.class);
            intentEvaluation.putExtra("infoId", info.getId());
            ArmsUtils.startActivity(intentEvaluation);
            break;
        case R.id.tv_shelf_identification:
            // For sex 0 this leads to VIP payment, passing the profile only when the user is
            // already VIP. Otherwise the stored auth flag chooses: 0 opens the authentication
            // screen and any other value opens the permissions view.
            if (sex == 0) {
                if (GlobalUserInfoEntity.getInstance().isVIP()) {
                    Intent intentPayVIP = new Intent(getActivity(), VIPPayActivity.class);
                    intentPayVIP.putExtra("info", info);
                    ArmsUtils.startActivity(intentPayVIP);
                } else {
                    ArmsUtils.startActivity(VIPPayActivity.class);
                }
            } else {
                SPUtils preferencesHelper = SPUtils.getInstance("AlraLix");
                if (0 == preferencesHelper.getInt("auth")) {
                    ArmsUtils.startActivity(AuthActivity.class);
                } else {
                    ArmsUtils.startActivity(JurisdictionViewActivity.class);
                }
            }
            break;
        case R.id.rl_shelf_public_container:
            // Opens the four-option bottom picker, seeded with the current public flag, with this
            // fragment as its listener.
            new PickerDialog(getActivity(), R.layout.dialog_bottom_four_item)
                    .showContactOptions(info.getInfoPublicFlag(), this);
            break;
        case R.id.tv_shelf_bind_phone_close:
            rlBindPhoneContainer.setVisibility(View.GONE);
            break;
        case R.id.tv_shelf_destroy_after_read_recover:
            mPresenter.updatePassword();
            break;
        default:
            break;
        }
    }

    @Override public void showLoading() {
        CommonDialog.showLoadingDialog(getActivity());
    }

    @Override public void hideLoading() {
        CommonDialog.dismissCurrentDialog();
    }

    /**
     * Three routes: 101 from the profile editor, 2001 from the photo confirm screen, and any other
     * code offered to the current image picker.
     */
    @Override public void onActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // Replaces info with the edited copy and repaints avatar, brief line, place, nick
                // and range. The badge, tip and photo grid are left as they were.
                if (ObjectUtils.isNotEmpty(data)) {
                    info = (PersonalInfo.Info) data.getSerializableExtra("info");
                    ImageLoader
                            .getInstance()
                            .loadAvatar(
                                    getActivity(), ivAvatar,
                                    info.getAvatar());
                    tvBriefInfo.setText(
                            String.format(
                                    getString(R.string.s_detail_brief_info),
                                    info.
                                            getJob(),
                                    info.
                                            getAge(),
                                    info.getPlace()));
                    tvPlace.setText(info.getPlace());
                    tvNick.setText(info.getNick());
                    tvDateRange.setText(info.getRange());
                }
            }
        } else if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                Photo photo = (Photo) data.getSerializableExtra("photo");
                int imgType = photo.getImgType();
                // A true changePhoto flag hands the new image, its id and the selected index to
                // the presenter. Otherwise only the type of the selected photo is updated.
                boolean changePhoto = data.getBooleanExtra("changePhoto", false);
                if (changePhoto) {
                    mPresenter.changePhoto(imgType, photo.getId(), photo.getImgAddress(), selectedPosition);
                } else {
                    // Converts the local type back to the stored form before sending: 0 becomes 3,
                    // 3 becomes 4, and other values pass through. For example, a photo shown as
                    // type 3 is sent as 4, and onSettingUpdated maps that 4 back to 3.
                    switch (imgType) {
                    case 0:
                        imgType = 3;
                        break;
                    case 3:
                        imgType = 4;
                        break;
                    default:
                        break;
                    }
                    mPresenter.updateAttributes(selectedPosition, photos.get(selectedPosition).getId(), 2, imgType);
                }
            }
        } else {
            // Any other request code is handled only if a picker was opened; isResultFor decides
            // whether the result is that picker's.
            if (imageSelector == null) { return; }
            if (imageSelector.isResultFor(requestCode, resultCode, data)) {
                Photo photo = (Photo) data.getSerializableExtra("photo");
                if (ObjectUtils.isNotEmpty(photo)) {
                    // Only a non-empty returned photo is uploaded, with its type and file address.
                    mPresenter.uploadPhoto(
                            photo.getImgType(),
                            photo.getImgAddress());
                }
            }
        }
    }

    /**
     * Stores the profile and rebuilds the screen from it in order: badge and tip, then avatar and
     * text lines, then the photo grid.
     */
    @Override public void showPersonalInfo(PersonalInfo.Info info) {
        this.info = info;
        SPUtils preferencesHelper = SPUtils.getInstance("AlraLix");
        // The stored auth type picks the tip text and icons for an identified user. It is read
        // here but used only in the non-zero sex branch.
        int authType = preferencesHelper.getInt("authe_type");
        if (sex == 0) {
            // The VIP badge is visible only when getVIP() is 1. The global VIP flag is set from
            // the same test, so the identification click sees it.
            ivIdentificationOrVip.setVisibility(info.getVIP() == 1 ? View.VISIBLE : View.GONE);
            ivIdentificationOrVip.setImageResource(R.mipmap.icon_vip_label);
            GlobalUserInfoEntity.getInstance().setVIP(info.getVIP() == 1);
            tvIdentificationTip.setText("您通过了微信朋友圈的身份安全审核");
            Drawable authIcon4 = getActivity().getResources().getDrawable(R.mipmap.authe_type4);
            // setCompoundDrawables needs explicit bounds, so each icon is given its minimum width
            // and height.
            authIcon4.setBounds(0, 0, authIcon4.getMinimumWidth(), authIcon4.getMinimumHeight());
            tvIdentificationTip.setBackgroundColor(Color.parseColor("#4A4151"));
            tvIdentificationTip.setTextColor(Color.parseColor("#D4C7A6"));
            tvIdentificationTip.setCompoundDrawables(authIcon4, null, null, null);
        } else {
            Drawable authIcon = null;
            // In this branch the badge is always shown: identified users get an auth-type badge,
            // others get the not-identified one and a plain tip string.
            ivIdentificationOrVip.setVisibility(View.VISIBLE);
            GlobalUserInfoEntity.getInstance().setAuthed(info.getIdentification() == 1);
            if (info.getIdentification() == 1) {
                // Types 1 and 2 share text, colours and badge and differ only in the tip icon.
                // Type 3 has its own text, icon and badge. Any other value leaves the tip text
                // unchanged and authIcon null.
                switch (authType) {
                case 1:
                    tvIdentificationTip.setText("您已通过了身份认证，开撩吧");
                    authIcon = getActivity().getResources().getDrawable(R.mipmap.authe_type1);
                    authIcon.setBounds(0, 0, authIcon.getMinimumWidth(), authIcon.getMinimumHeight());
                    tvIdentificationTip.setBackgroundColor(Color.parseColor("#4A4151"));
                    tvIdentificationTip.setTextColor(Color.parseColor("#D4C7A6"));
                    ivIdentificationOrVip.setImageResource(R.mipmap.autheicon2);
                    break;
                case 2:
                    tvIdentificationTip.setText("您已通过了身份认证，开撩吧");
                    authIcon = getActivity().getResources().getDrawable(R.mipmap.authe_type2);
                    authIcon.setBounds(0, 0, authIcon.getMinimumWidth(), authIcon.getMinimumHeight());
                    tvIdentificationTip.setBackgroundColor(Color.parseColor("#4A4151"));
                    tvIdentificationTip.setTextColor(Color.parseColor("#D4C7A6"));
                    ivIdentificationOrVip.setImageResource(R.mipmap.autheicon2);
                    break;
                case 3: // 优质用户
                    tvIdentificationTip.setText("您被系统评定为优质用户，将获得更多曝光机会");
                    authIcon = getActivity().getResources().getDrawable(R.mipmap.authe_type3);
                    authIcon.setBounds(0, 0, authIcon.getMinimumWidth(), authIcon.getMinimumHeight());
                    tvIdentificationTip.setBackgroundColor(Color.parseColor("#4A4151"));
                    tvIdentificationTip.setTextColor(Color.parseColor("#D4C7A6"));
                    ivIdentificationOrVip.setImageResource(R.mipmap.autheicon3);
                    break;
                default:
                    break;
                }
                // Attached once after the switch so every case shares it; a null authIcon clears
                // the left drawable.
                tvIdentificationTip.setCompoundDrawables(authIcon, null, null, null);
            } else {
                ivIdentificationOrVip.setImageResource(R.mipmap.autheicon1);
                tvIdentificationTip.setText(getString(R.string.s_shelf_not_auth_tip));
            }
        }
        ImageLoader.getInstance().loadAvatar(getActivity(), ivAvatar, info.getAvatar());
        tvBriefInfo
                .setText(String.format(getString(R.string.s_detail_brief_info), info.
                        getJob(),
                        info.
                                getAge(),
                        info.
                                getPlace()));

        // The profile's remark overrides the visibility text set from the global entity in
        // initData.
        tvPublicText.setText(info.getRemark());
        tvPlace.setText(info.getPlace());
        // An empty nickname is shown as a fixed placeholder string instead.
        tvNick.setText(ObjectUtils.isEmpty(info.getNick()) ? "未设置" : info.getNick());
        tvDateRange.setText(info.getRange());
        tvSeeDestroyNum
                .setText(String
                        .format(getString(R.string.s_destroy_count_tip), info.getDestroyNum()));
        // Shifts stored types to the local form in place: 3 becomes 0 and 4 becomes 3. For
        // example, types [4, 1] become [3, 1]; adding the placeholder then gives three cells, the
        // last being the add tile.
        if (!(ObjectUtils.isEmpty(info.getPhotoList())) && info.getPhotoList().size() > 0) {
            List<Photo> photos = info.getPhotoList();
            int size = photos.size();
            for (int i = 0; i < size; i++) {
                switch (photos.get(i).getImgType()) {
                case 3:
                    photos.get(i).setImgType(0);
                    break;
                case 4:
                    photos.get(i).setImgType(3);
                    break;
                default:
                    break;
                }
            }
            // The type -1 entry is the add tile. Item clicks detect it by comparing the position
            // with the last index.
            Photo addPhoto = new Photo();
            addPhoto.setImgType(-1);
            photos.add(addPhoto);
            this.photos = photos;
            photoAdapter = new PhotoGridAdapter(getActivity(), photos, true, null);
            gvPhotos.setAdapter(photoAdapter);
            llNoPhotoView.setVisibility(View.GONE);
            gvPhotos.setVisibility(View.VISIBLE);
            gvPhotos.setOnItemClickListener((
                    parent, view, position,
                    id) -> onPhotoItemClick(parent, view, position, id));

        } else {
            // With no photos the empty view is shown instead; tapping it opens the picker through
            // onClick.
            llNoPhotoView.setVisibility(View.VISIBLE);
            gvPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * The last cell opens a single-image picker with code 10001; any other cell records its index
     * and shows the change/delete panel. For example, with two photos the list holds three
     * entries: position 2 opens the picker, and position 1 selects the second photo.
     */
    private void onPhotoItemClick(
            AdapterView<?> parent,
            View view, int position, long id) {
        if (position == photos.size() - 1) {
            imageSelector = new ImageSelector.SelectorBuilder().setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(1)
                    .setMode(0)
                    .fromActivity(getActivity(), 10001);
            imageSelector.start();
        } else {
            selectedPosition = position;
            rlChangePhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Case 1 flips the public flag between 0 and 1, case 2 formats privacy into the paid-photo
     * text, and case 3 uses the check-through-me text. Each text is written to the label, the
     * global entity and the checkRight preference. These match the setting types 1, 2 and 3 sent
     * from onPublicSelected, onProgress and onCheckThroughMeSelected.
     */
    @Override public void onFieldUpdated(int type, int privacy) {
        switch (type) {
        case 1:
            info.setInfoPublicFlag(info.getInfoPublicFlag() == 0 ? 1 : 0);
            tvPublicText.setText(getString(R.string.s_public));
            GlobalUserInfoEntity.getInstance().setCheckRight(getString(R.string.s_public));
            SPUtils.getInstance("AlraLix").put("checkRight", getString(R.string.s_public));
            break;
        case 2:
            tvPublicText.setText(String.format(getString(R.string.s_check_pay_for_photo), privacy));
            GlobalUserInfoEntity.getInstance()
                    .setCheckRight(String.format(getString(R.string.s_check_pay_for_photo), privacy));
            SPUtils.getInstance("AlraLix")
                    .put("checkRight",
                            String.format(getString(R.string.s_check_pay_for_photo), privacy));
            break;
        case 3:
            tvPublicText.setText(getString(R.string.s_check_through_me));
            GlobalUserInfoEntity.getInstance().setCheckRight(getString(R.string.s_check_through_me));
            SPUtils.getInstance("AlraLix").put("checkRight", getString(R.string.s_check_through_me));
            break;
        default:
            break;
        }
    }

    /**
     * With an empty list it builds a new list of the photo plus the placeholder, a fresh adapter
     * and a click listener. Otherwise it inserts just before the placeholder, so [a, b, add]
     * becomes [a, b, photo, add].
     */
    @Override public void showPhoto(Photo photo) {
        if (ObjectUtils.isEmpty(photos)) {
            photos = new ArrayList<>();
            photos.add(photo);
            Photo addPhoto = new Photo();
            addPhoto.setImgType(-1);
            photos.add(addPhoto);
            photoAdapter = new PhotoGridAdapter(getActivity(), photos, true, null);
            gvPhotos.setAdapter(photoAdapter);
            llNoPhotoView.setVisibility(View.GONE);
            gvPhotos.setVisibility(View.VISIBLE);
            gvPhotos.setOnItemClickListener((
                    parent, view, position, id) -> onAddPhotoItemClick(
                    parent, view, position, id));
        } else {
            photos.add(photos.size() - 1, photo);
            photoAdapter.setPhotos(photos);
        }
    }

    /**
     * Same rule as onPhotoItemClick: the last index is the add tile, and any other index selects a
     * photo and shows the panel.
     */
    private void onAddPhotoItemClick(
            AdapterView<?> parent,
            View view, int position, long id) {
        if (position == photos.size() - 1) {
            imageSelector = new ImageSelector.SelectorBuilder().setColumnCount(3)
                    .setShowTakePicture(true)
                    .setMaxCount(1)
                    .setMode(0)
                    .fromActivity(getActivity(), 10001);
            imageSelector.start();
        } else {
            selectedPosition = position;
            rlChangePhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the entry at position in place, so the list length and the trailing placeholder are
     * unchanged.
     */
    @Override public void showPhotoAt(int position, Photo photo) {
        photos.remove(position);
        photos.add(position, photo);
        photoAdapter.setPhotos(photos);
    }

    /**
     * Type 1, the value the delete action sends, removes the entry at selectedPosition. Other
     * types store newType at position after mapping it to the local form.
     */
    @Override public void onSettingUpdated(int position, int type, int newType) {
        if (type == 1) {
            photos.remove(selectedPosition);
            // A single remaining entry is just the placeholder, so the list is emptied and the
            // empty view shown. An empty list makes showPhoto rebuild the grid on the next upload.
            if (photos.size() == 1) {
                photos.clear();
                llNoPhotoView.setVisibility(View.VISIBLE);
                gvPhotos.setVisibility(View.GONE);
            } else {
                photoAdapter.setPhotos(photos);
            }
        } else {
            // Same shift as showPersonalInfo, for example 4 becomes 3 and 3 becomes 0, undoing the
            // conversion applied before updateAttributes.
            switch (newType) {
            case 3:
                newType = 0;
                break;
            case 4:
                newType = 3;
                break;
            default:
                break;
            }
            photos.get(position).setImgType(newType);
            photoAdapter.setPhotos(photos);
        }
    }

    /**
     * Resets the destroy-after-read counter line to 0 using the same format string as
     * showPersonalInfo.
     */
    @Override public void refreshView() {
        tvSeeDestroyNum.setText(String.format(getString(R.string.s_destroy_count_tip), 0));
    }

    @Override public void onPublicSelected() {
        mPresenter.updateSetting(1, 0);
    }

    /**
     * The paid album is refused for sex 1 users whose global authed flag is false. Otherwise
     * progress is truncated to an int, so 12.9 is sent as 12.
     */
    @Override public void onProgress(float progress) {
        if (GlobalUserInfoEntity.getInstance().getSex() == 1 && !GlobalUserInfoEntity
                .getInstance()
                .isAuthed()) {
            ToastUtils.showShort("要设置付费相册请先完成认证操作");
            return;
        }
        mPresenter.updateSetting(2, (int) progress);
    }

    @Override public void onCheckThroughMeSelected() {
        mPresenter.updateSetting(3, 0);
    }

    /**
     * Reloads the avatar from the global user entity on every resume, so an avatar changed on
     * another screen shows here.
     */
    @Override public void onResume() {
        super.onResume();
        ImageLoader.getInstance().loadAvatar(getActivity(), ivAvatar, GlobalUserInfoEntity.getInstance().getAvatar());
    }

    @Override public void killMyself() {
    }
}
