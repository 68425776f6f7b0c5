/*
 * Shows one photo in an inflated layout and picks, from a bit-flag state, which overlay covers it:
 * a report notice, a destroyed tip, a red-package mask with a pay bar, or a view-once mask that
 * reveals the photo while it is pressed. Callers set flags such as isInList, isEditting and
 * fromMessage first, then call setPhotoState, which sends the work to either the edit-mode or the
 * display-mode renderer. setPhotoImage and setPhotoState each read the other's field, so whichever
 * runs second sees the earlier value. A long press starts a one-second RxJava countdown on the
 * main thread. When the finger lifts or the count reaches zero, the view shows the destroyed tip
 * and notifies the presenter, which must implement LoadListener; the pay dialog also casts the
 * presenter to PickerDialog.PayToolCallback.
 */
package com.alralix.pro.alralix.mvp.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.listener.LoadListener;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class ShowPhotoView extends RelativeLayout implements View.OnClickListener{
    /**
     * Used for inflating and for resources, and cast to BaseActivity in onClick, so the cancel
     * button only works when the host is a BaseActivity.
     */
    private Context context;
    private BasePresenter presenter;
    @BindView(R.id.rl_mask_container)
    RelativeLayout rlMaskContainer;
    @BindView(R.id.rl_type_destroy_tip_container)
    protected RelativeLayout rlDestroyTipContainer;
    @BindView(R.id.tv_type_destroy_be_vip)
    protected TextView tvDestroyTipBeVip;
    @BindView(R.id.tv_type_destroy_tip)
    protected TextView tvDestroyTipTxt;
    @BindView(R.id.iv_type_img)
    protected ImageView ivPhoto;
    @BindView(R.id.tv_type_mask)
    protected TextView tvMask;
    @BindView(R.id.ll_time_ticker_container)
    protected LinearLayout llTimeTickerContainer;
    @BindView(R.id.tv_time_ticker_icon)
    protected TextView tvTimeTickerIcon;
    @BindView(R.id.tv_time_ticker_tip)
    protected TextView tvTimeTickerTip;
    @BindView(R.id.v_photo_pay_container)
    protected View vPhotoPayContainer;
    @BindView(R.id.tv_photo_accusation)
    protected TextView tvPhotoAccusation;
    @BindView(R.id.tv_edit_photo_type_tip)
    protected TextView tvEditPhotoStateTip;

    /**
     * These belong to the inflated pay prompt but are found by id in initView rather than bound:
     * title, money text and the two buttons that onClick handles.
     */
    private TextView tvTitle, tvContent, btnConfirm, btnCancel;
    // state bits: 1 red package, 2 destroyed after viewing, 4 destroyed, 8 reported
    private int photoState;
    /**
     * True from an accepted long press until the countdown reaches zero; a second long press while
     * it is true is swallowed.
     */
    private boolean isCountingDown;
    /**
     * Chooses between onReset and onPageSelected when the photo is destroyed, and hides the
     * upgrade prompt in showDestroyed.
     */
    private boolean fromMessage;
    /**
     * When true, the pay bar and the press-to-view listeners are never set up, and a destroyed
     * photo hides the upgrade button.
     */
    private boolean isInList;
    /**
     * Read by setPhotoState at once, so it must be set before the state.
     */
    private boolean isEditting;
    private String photoUrl;
    /**
     * Holds the countdown observer; clear() disposes it, which stops the interval.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ShowPhotoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShowPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShowPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Stays -1 until setPhotoId; it is sent to onPageSelected along with state 4 when the photo is
     * destroyed.
     */
    private int photoId = -1;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    private void initView(){
        // Attaching to this makes the layout's views children of this view, so ButterKnife and
        // findViewById can find them right after.
        LayoutInflater.from(context).inflate(R.layout.view_image_with_type, this);
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.id_tv_common_dialog_title);
        tvContent = findViewById(R.id.id_tv_common_dialog_content);
        btnConfirm = findViewById(R.id.id_btn_common_dialog_confirm);
        btnCancel = findViewById(R.id.id_btn_common_dialog_cancel);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Hides the photo and masks and shows the destroyed tip. The text is plain when the photo came
     * from a message or the user is authed or VIP. Otherwise sex 1 gets the auth prompt and sex 0
     * gets the VIP prompt, and any other sex value leaves both texts as they were.
     */
    public void showDestroyed(){
        rlDestroyTipContainer.setVisibility(VISIBLE);
        tvMask.setVisibility(GONE);
        rlMaskContainer.setVisibility(GONE);
        ivPhoto.setVisibility(GONE);
        if(fromMessage || GlobalUserInfoEntity.getInstance().isAuthed() || GlobalUserInfoEntity.getInstance().isVIP()){
            tvDestroyTipBeVip.setVisibility(GONE);
            tvDestroyTipTxt.setText("已销毁");
            tvDestroyTipTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(context,R.mipmap.icon_photo_type_destroyed), null, null);
        } else {
            if(GlobalUserInfoEntity.getInstance().getSex() == 1){
                tvDestroyTipTxt.setText(context.getString(R.string.s_image_item_female_destroy_tip));
                tvDestroyTipBeVip.setText(context.getString(R.string.s_become_authed));
            } else if(GlobalUserInfoEntity.getInstance().getSex() == 0){
                tvDestroyTipTxt.setText(context.getString(R.string.s_image_item_man_destroy_tip));
                tvDestroyTipBeVip.setText(context.getString(R.string.s_become_vip));
            }
        }
    }

    public void setIsInList(boolean isShowPhoto){
        this.isInList = isShowPhoto;
    }

    public void setIsEditting(boolean isEditting){
        this.isEditting = isEditting;
    }

    private float redPackageMoney;
    public void setRedPackageMoney(float money){
        this.redPackageMoney = money;
        // The amount is formatted with String.valueOf, so 5.0f appears as "5.0" in the resource
        // string.
        tvContent.setText(String.format(context.getString(R.string.s_photo_pay_tip), String.valueOf(money)));
        tvTitle.setText("红包照片");
    }

    public void setRedpackageTitle(String title){
        tvTitle.setText(title);
    }

    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void setPhotoState(int state){
        this.photoState = state;
        if(isEditting){
            applyEditState();
        } else{
            applyPhotoState();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void applyPhotoState() {
        // Resets the shared views first so overlays from an earlier state don't stay visible.
        vPhotoPayContainer.setVisibility(GONE);
        ivPhoto.setVisibility(VISIBLE);
        rlMaskContainer.setVisibility(GONE);
        if((photoState & 8) > 0){
            tvPhotoAccusation.setVisibility(VISIBLE);
            ivPhoto.setVisibility(GONE);
        } else{
            tvPhotoAccusation.setVisibility(GONE);
            if((photoState & 4) > 0) {
                showDestroyed();
                if(isInList && ((photoState & 4) > 0)){
                    tvDestroyTipBeVip.setVisibility(GONE);
                    tvMask.setText("照片已销毁");
                    tvMask.setCompoundDrawables(null, context.getResources().getDrawable(R.mipmap.icon_photo_type_destroyed), null, null);
                }
            } else if ((photoState & 1) > 0 && ((photoState & 2) > 0)) {
                // The photo is loaded into ivPhoto while it stays hidden behind the mask, so a
                // later reveal has it ready.
                ImageLoader.getInstance().loadPhoto(context, ivPhoto, photoUrl);
                tvMask.setVisibility(VISIBLE);
                rlMaskContainer.setVisibility(VISIBLE);
                ivPhoto.setVisibility(GONE);
                rlDestroyTipContainer.setVisibility(GONE);
                tvMask.setText(context.getString(R.string.s_show_destroy_and_red_package));
                tvMask.setCompoundDrawables(null, context.getResources().getDrawable(R.mipmap.icon_photo_type_red_package_and_destroy), null, null);
                if(!isInList){
                    vPhotoPayContainer.setVisibility(VISIBLE);
                }
            } else if ((photoState & 1) > 0) {
                tvMask.setText(context.getString(R.string.s_red_package));
                tvMask.setVisibility(VISIBLE);
                rlMaskContainer.setVisibility(VISIBLE);
                tvMask.setCompoundDrawables(null, context.getResources().getDrawable(R.mipmap.icon_photo_type_red_package), null, null);
                ivPhoto.setVisibility(GONE);
                rlDestroyTipContainer.setVisibility(GONE);
                if(!isInList){
                    vPhotoPayContainer.setVisibility(VISIBLE);
                }
            } else if ((photoState & 2) > 0) {
                ImageLoader.getInstance().loadPhoto(context, ivPhoto, photoUrl);
                rlMaskContainer.setVisibility(VISIBLE);

                tvMask.setVisibility(VISIBLE);
                rlMaskContainer.setVisibility(VISIBLE);
                rlDestroyTipContainer.setVisibility(GONE);
                tvMask.setText(context.getString(R.string.s_show_destroy_in_big_img));
                SpannableString ss = new SpannableString(tvMask.getText());
                // Sets characters 6 through 11 to 30 px; the resource text must be at least 12
                // characters long, or setSpan throws.
                ss.setSpan(new AbsoluteSizeSpan(30), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMask.setText(ss);
                tvMask.setCompoundDrawables(null, context.getResources().getDrawable(R.mipmap.icon_photo_type_destroy_limite), null, null);
                if(!isInList){
                    // Listeners are only attached outside lists, so list items show the mask but
                    // can't be pressed to reveal.
                    tvMask.setOnTouchListener((v, event) -> onMaskTouch(v, event));
                    ivPhoto.setOnLongClickListener(v -> onPhotoLongClick(v));
                    ivPhoto.setOnTouchListener((v, event) -> onPhotoTouch(v, event));
                }
            }
        }
    }

    /**
     * Always returns false, so the mask never consumes a touch.
     */
    private static boolean onMaskTouch(View v, MotionEvent event) {
        return false;
    }

    // Long press reveals the photo for a few seconds, then it is destroyed
    private boolean onPhotoLongClick(View v){
        if(isCountingDown){
            return true;
        }
        // Photos with bit 1 can't be revealed by pressing; the press is left unconsumed.
        if((photoState & 1) > 0){
            return false;
        }
        rlMaskContainer.setVisibility(GONE);
        isCountingDown = true;
        ImageLoader.getInstance().loadImage(context, ivPhoto, photoUrl, false);
        // VIP or authed users get 6 ticks of viewing, everyone else gets 2.
        int second = (GlobalUserInfoEntity.getInstance().isVIP() || GlobalUserInfoEntity.getInstance().isAuthed()) ? 6 : 2;
        DisposableObserver<Long> longObserver = new DisposableObserver<Long>() {
            private int i = second;
            @Override
            public void onNext(Long value) {
                tick(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            // With second 2: the tick at 0 s toasts 2, the tick at 1 s toasts 1, and the tick at 2
            // s finds i at 0 and destroys the photo. Each visible tick also re-hides the mask and
            // shows the ticker.
            public void tick(Long ticker){
                if (i > 0) {
                    ToastUtils.showShort("还剩：" + i + "秒");
                    i--;
                    llTimeTickerContainer.setVisibility(VISIBLE);
                    ivPhoto.setVisibility(VISIBLE);
                    tvMask.setVisibility(GONE);
                    rlMaskContainer.setVisibility(GONE);
                } else {
                    isCountingDown = false;
                    showDestroyed();
                    if(fromMessage){
                        ((LoadListener)(presenter)).onReset();
                    } else{
                        ((LoadListener) (presenter)).onPageSelected(photoId, 4);
                    }
                    // Disposes this observer from inside its own tick, so no more ticks arrive.
                    disposables.clear();
                }
            }
        };
        // A zero initial delay makes the first tick fire at once; observeOn moves ticks to the
        // main thread because tick changes views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longObserver);
        disposables.add(longObserver);
        return false;
    }

    /**
     * Lifting or cancelling the touch during a countdown ends the viewing early: it shows the
     * destroyed tip, notifies the presenter and stops the ticks. Returning false lets the
     * long-press detection still receive the events.
     */
    private boolean onPhotoTouch(View view, MotionEvent event){
        int action = event.getAction();
        if((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isCountingDown){
            showDestroyed();
            if(fromMessage){
                ((LoadListener)presenter).onReset();
            } else{
                ((LoadListener) presenter).onPageSelected(photoId, 4);
            }
            disposables.clear();
        }
        return false;
    }

    /**
     * Edit mode always shows the bare photo plus a text tip. The bit-1 and bit-2 checks run after
     * the bit-4 one, so state 5 ends with the red-package text.
     */
    private void applyEditState(){
        ivPhoto.setVisibility(VISIBLE);
        tvMask.setVisibility(GONE);
        rlMaskContainer.setVisibility(GONE);
        rlDestroyTipContainer.setVisibility(GONE);
        llTimeTickerContainer.setVisibility(GONE);
        vPhotoPayContainer.setVisibility(GONE);
        if(photoState > 0){
            tvEditPhotoStateTip.setVisibility(VISIBLE);
            if((photoState & 4) > 0){
                tvEditPhotoStateTip.setText("照片已销毁");
            }
            if((photoState & 1) > 0 && ((photoState & 2) > 0)){
                tvEditPhotoStateTip.setText(context.getString(R.string.s_show_destroy_and_red_package));
            } else if((photoState & 1) > 0){
                tvEditPhotoStateTip.setText(context.getString(R.string.s_red_package));
            } else if((photoState & 2) > 0){
                tvEditPhotoStateTip.setText(context.getString(R.string.s_show_destroy));
            }
        } else {
            tvEditPhotoStateTip.setVisibility(GONE);
        }
    }

    public void setPhotoImage(String url){
        photoUrl = url;
        // Picks the loader call by bit 2, so the result depends on setPhotoState having run first.
        if((photoState & 2) > 0){
            ImageLoader.getInstance().loadPhoto(context, ivPhoto, photoUrl);
        } else{
            ImageLoader.getInstance().loadImage(context, ivPhoto, photoUrl, false);
        }
    }

    public void setPhontImageResource(int resId){
        // Sets the background, not the image, so an image loaded later draws over it.
        ivPhoto.setBackgroundResource(resId);
    }

    @OnClick(R.id.tv_type_destroy_be_vip)
    public void onVipClick(View view){
        // Sex 1 opens the auth screen; every other value opens the VIP payment screen.
        if(GlobalUserInfoEntity.getInstance().getSex() == 1){
            com.jess.arms.utils.ArmsUtils.startActivity(AuthActivity.class);
        } else{
            com.jess.arms.utils.ArmsUtils.startActivity(VIPPayActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_common_dialog_cancel:
                ((BaseActivity)context).setResult(Activity.RESULT_OK);
                ((BaseActivity)context).finish();
                break;
            case R.id.id_btn_common_dialog_confirm:
                // Confirm opens the pay-tool picker for redPackageMoney, which is 0 if
                // setRedPackageMoney was never called.
                PickerDialog payDialog = new PickerDialog(context, R.layout.dialog_pay_tool_select);
                payDialog.showPayTools(redPackageMoney, ((PickerDialog.PayToolCallback) presenter));
                break;
                default:break;
        }
    }

    public void setFromMessage(boolean fromMessage) {
        // Read both when rendering and when a countdown ends, so set it before setPhotoState.
        this.fromMessage = fromMessage;
    }
}
