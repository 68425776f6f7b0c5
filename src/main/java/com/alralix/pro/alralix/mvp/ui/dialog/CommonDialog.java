/*
 * Builds and shows the app's modal dialogs through static methods: a spinning loading indicator,
 * one- and two-button message boxes, unlock and pay prompts, a tag picker grid, an amount chooser
 * and update notices. Every method builds a Dialog with the AlertDialog style and shows it. Most
 * then inflate a layout with no parent, set it as content and route clicks to private handlers or
 * to caller listeners. Some methods store their dialog in the shared static currentDialog, so
 * dismissCurrentDialog and updateProgress act on whichever of those opened last. The others keep
 * the dialog local, return it or dismiss it from their own handlers. Payment and VIP choices read
 * the user's sex, VIP and auth state from GlobalUserInfoEntity.
 */
package com.alralix.pro.alralix.mvp.ui.dialog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.EvaluationTagAdapter;
import com.alralix.pro.alralix.mvp.ui.listener.RefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * InflateParams is suppressed because every layout here is inflated with a null parent and then
 * handed to the dialog or its window as content.
 */
@SuppressLint("InflateParams")
public class CommonDialog {

    /**
     * Most recent dialog from the methods that assign it; each assignment drops the reference to
     * the previous one, so dismissCurrentDialog and updateProgress reach only the latest. Dialogs
     * returned or kept locally by the other methods are not tracked here.
     */
    private static Dialog currentDialog;

    /**
     * Shows a cancelable loading dialog whose image spins endlessly and returns it. Home and
     * Search are swallowed, Back still cancels, and outside touches do not. The same dialog is
     * stored in currentDialog, so dismissCurrentDialog closes it unless a later dialog replaced
     * that reference.
     */
    public static Dialog showLoadingDialog(Context context) {
        DialogInterface.OnKeyListener mOnKeyListener = CommonDialog::onDialogKey;
        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.setCancelable(true);
        currentDialog.setOnKeyListener(mOnKeyListener);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        ImageView resView = view.findViewById(R.id.imageView);
        currentDialog.setContentView(view);
        // Rotation runs 0 to 360 degrees in 1000 ms. LinearInterpolator, RESTART and a repeat
        // count of -1 (infinite) make each loop restart at 0 with no easing, so the spin looks
        // continuous.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(resView, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.start();
        return currentDialog;
    }

    // Consumes Home and Search key presses while the loading dialog is shown.
    private static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Any other key returns false and goes to the dialog's default handling, so Back still
      // cancels because the dialog is cancelable.
      return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    /**
     * Two-button message with the layout's default cancel and confirm labels; cancel closes the
     * dialog and the listener handles confirm.
     */
    public static void showSimpleDialog(Context context, String title, String message, View.OnClickListener listener) {

        showCommonDialog(context, title, message, null, null, listener);
    }

    /**
     * Same as above but with a custom confirm label; a null or empty label keeps the layout's
     * default.
     */
    public static void showSimpleDialog(Context context, String title, String message, String sure, View.OnClickListener listener) {
        showCommonDialog(context, title, message, null, sure, listener);
    }

  /**
   * Fills the shared message layout and makes it span the window's width. The cancel button always
   * closes currentDialog, but confirm runs only the caller's listener, so that listener must close
   * the dialog itself, for example with dismissCurrentDialog. The title is set even when empty.
   * Outside touches do not close it, while Back does.
   */
  public static void showCommonDialog(Context context, String title, String message, String cancel, String sure,
        View.OnClickListener listener) {

        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);

        TextView titleText = (TextView) view.findViewById(R.id.id_tv_common_dialog_title);
        TextView contentText = (TextView) view.findViewById(R.id.id_tv_common_dialog_content);
        TextView cancelText = (TextView) view.findViewById(R.id.id_btn_common_dialog_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.id_btn_common_dialog_confirm);

        titleText.setText(title);
        contentText.setText(message);

        cancelText.setOnClickListener(v -> onCommonCancelClick(v));
        confirmText.setOnClickListener(listener);

        // StringUtils.isEmpty treats null and an empty string alike, so either keeps the default
        // label.
        if (!StringUtils.isEmpty(sure)) {
            confirmText.setText(sure);
        }

        // ObjectUtils.isNotEmpty also rejects null and empty strings, giving the same rule as the
        // confirm label.
        if (ObjectUtils.isNotEmpty(cancel)) {
            cancelText.setText(cancel);
        }

        // Content goes through the window with MATCH_PARENT width and WRAP_CONTENT height, so the
        // box fills the width instead of wrapping its text.
        currentDialog.getWindow().setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        currentDialog.setCanceledOnTouchOutside(false);
    }

    private static void onCommonCancelClick(View v) {
        dismissCurrentDialog();
    }

    /**
     * Variant of showCommonDialog with left-aligned content and a title hidden when empty. An
     * optional listenerDismiss replaces the default cancel action. When listenerDismiss is given,
     * the cancel button no longer closes the dialog by itself, so both listeners are responsible
     * for calling dismissCurrentDialog.
     */
    public static void showInfoDialog(Context context, String title, String message, String cancel, String sure,
        View.OnClickListener listenerDismiss, View.OnClickListener listener) {

        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);

        TextView titleText = (TextView) view.findViewById(R.id.id_tv_common_dialog_title);
        TextView contentText = (TextView) view.findViewById(R.id.id_tv_common_dialog_content);
        contentText.setGravity(Gravity.START);
        TextView cancelText = (TextView) view.findViewById(R.id.id_btn_common_dialog_cancel);
        TextView confirmText = (TextView) view.findViewById(R.id.id_btn_common_dialog_confirm);

        // Hiding the title removes its space, so a message-only dialog has no blank header row.
        if (StringUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {

            titleText.setText(title);
        }

        contentText.setText(message);

        if (ObjectUtils.isNotEmpty(listenerDismiss)) {
            cancelText.setOnClickListener(listenerDismiss);
        } else {
            cancelText.setOnClickListener(v -> onDualCancelClick(v));
        }
        confirmText.setOnClickListener(listener);

        if (!StringUtils.isEmpty(cancel)) {
            cancelText.setText(cancel);
        }

        if (!StringUtils.isEmpty(sure)) {
            confirmText.setText(sure);
        }

        currentDialog.getWindow().setContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        currentDialog.setCanceledOnTouchOutside(false);
    }

    private static void onDualCancelClick(View v) {
        dismissCurrentDialog();
    }

    /**
     * Single-button notice: the cancel button and center divider are hidden, and neither Back nor
     * an outside touch closes it. The only way out is the confirm listener, which must dismiss
     * currentDialog. An empty action keeps the default button label.
     */
    public static void showDualActionDialog(Context context, String title, String message, String action, View.OnClickListener listener) {

        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.show();
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);

        TextView titleText = (TextView) view.findViewById(R.id.id_tv_common_dialog_title);
        TextView contentText = (TextView) view.findViewById(R.id.id_tv_common_dialog_content);
        TextView confirmText = (TextView) view.findViewById(R.id.id_btn_common_dialog_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.id_btn_common_dialog_cancel);

        view.findViewById(R.id.v_center_line).setVisibility(View.GONE);

        cancel.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(action)) {
            confirmText.setText(action);
        }
        if (StringUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        contentText.setText(message);

        confirmText.setOnClickListener(listener);

        final Window window = currentDialog.getWindow();
        window.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 80 percent of the display width after the content is set, overriding
        // WRAP_CONTENT; a 1080 px wide display gives 864 px.
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(lp);
    }

    /**
     * Shows the unlock prompt and returns it without storing it in currentDialog. Callers close it
     * through the returned reference, or users close it with the built-in cancel and close
     * buttons. The caller's listener handles confirm and is not made to dismiss.
     */
    public static Dialog showUnlockTipDialog(Context context, int count, float money, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_tip, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_pay_dialog_cancel);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_close);

        SpannableString spannableStringBuilder = new SpannableString(context.getString(R.string.s_unlock_detail_tip_title, count));

        // The size and color spans cover the last length characters of the formatted title, where
        // length is the digit count of count. For count 12, the final 2 characters grow to 24 dip.
        // This lines up with the number only when the string resource places count at its end.
        int length = String.valueOf(count).length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24, true), spannableStringBuilder.length() - length, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A zero count takes the paid path: a first highlight color and a button showing the
        // price. Any other count uses the second color and the plain confirm texts. DecimalFormat
        // ".00" always keeps two decimals, so 9.9 shows as 9.90.
        if (count == 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFF5694E), spannableStringBuilder.length() - length, spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescription.setText(R.string.s_unlock_detail_no_times);
            tvSure.setText(context.getString(R.string.s_pay_for_photos_dialog_money, new DecimalFormat( ".00" ).format(money)));
        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF2FC3B7), spannableStringBuilder.length() - length, spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescription.setText(R.string.s_unlock_detail_tip_2);
            tvSure.setText(R.string.s_sure);
        }

        tvTitle.setText(spannableStringBuilder);
        tvSure.setOnClickListener(listener);
        tvCancel.setOnClickListener(v -> {
            onUnlockCancelClick(dialog,v);
        });
        ivClose.setOnClickListener(v -> onUnlockCloseClick(dialog,v));

        dialog.setContentView(view);

        return dialog;
    }

    private static void onUnlockCancelClick(Dialog mDialog,View v) {
        mDialog.dismiss();
    }

    private static void onUnlockCloseClick(Dialog mDialog,View v) {
        mDialog.dismiss();
    }

    /**
     * Shows a payment prompt and returns it. Tapping the amount closes it and opens the pay-tool
     * picker. The become-VIP text closes it and opens VIP purchase or authentication. Cancel and
     * the close icon only dismiss. title must be non-null because it is compared with equals.
     */
    public static Dialog showPayDialog(Context context, String title, float money, boolean isInfoPay, String iconUrl) {
        Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_for_info_or_photos, null);

        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvPayMoney = view.findViewById(R.id.tv_pay_dialog_title);
        TextView tvPhotosMoney = view.findViewById(R.id.tv_pay_dialog_money);
        TextView tvBecameRVP = view.findViewById(R.id.tv_pay_dialog_become_vip);
        TextView tvCancel = view.findViewById(R.id.tv_pay_dialog_cancel);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_close);

        DecimalFormat decimalFormat = new DecimalFormat(".00");

        // The become-VIP link appears only for users who can still upgrade: sex 0 users see it
        // unless already VIP, all others unless already authenticated. onVipClick uses the same
        // sex test to pick the target screen.
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            if (GlobalUserInfoEntity.getInstance().isVIP()) {
                tvBecameRVP.setVisibility(View.GONE);
            } else {
                tvBecameRVP.setVisibility(View.VISIBLE);
            }
        } else {
            if (GlobalUserInfoEntity.getInstance().isAuthed()) {
                tvBecameRVP.setVisibility(View.GONE);
            } else {
                tvBecameRVP.setVisibility(View.VISIBLE);
            }
        }

        // The layout without an avatar is chosen when title equals either literal title or iconUrl
        // is null. The heading then shows the first literal if title matched it, and the second
        // literal in every other case, including a null iconUrl with an unrelated title.
        if (title.equals("\u53d1\u5e03\u666e\u901a\u7ea6\u4f1a") || title.equals("\u53d1\u5e03\u62a5\u540d\u7ea6\u4f1a")
                || iconUrl == null) {
            ivAvatar.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            tvPayMoney.setText(title.equals("\u53d1\u5e03\u666e\u901a\u7ea6\u4f1a") ? "\u53d1\u5e03\u666e\u901a\u7ea6\u4f1a"
                    : "\u53d1\u5e03\u62a5\u540d\u7ea6\u4f1a");
            // String.format inserts the two-decimal amount into the resource text, so a money of 5
            // appears as 5.00.
            tvPhotosMoney.setText(String.format(context.getString(R.string.s_publish_circle_money), decimalFormat.format(money)));
            if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                tvBecameRVP.setText(context.getString(R.string.s_publish_circle_vip_free));
            } else {
                tvBecameRVP.setText(context.getString(R.string.s_publish_circle_auth_free));
            }
        } else {

            // Otherwise title is shown as the user name beside the avatar loaded from iconUrl.
            // isInfoPay picks the info or photos texts for the heading, amount and VIP link.
            ivAvatar.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAvatar(context, ivAvatar, iconUrl);
            tvUserName.setText(title);
            if (isInfoPay) {
                tvPayMoney.setText(R.string.s_pay_for_info_dialog_title);
                tvPhotosMoney.setText(String.format(context.getString(R.string.s_pay_for_info_dialog_money), decimalFormat.format(money)));
                tvBecameRVP.setText(context.getString(R.string.s_pay_for_info_dialog_vip));
            } else {
                tvPayMoney.setText(R.string.s_pay_for_photos_dialog_title);
                tvPhotosMoney.setText(String.format(context.getString(R.string.s_pay_for_photos_dialog_money), decimalFormat.format(money)));
                tvBecameRVP.setText(context.getString(R.string.s_pay_for_photos_dialog_vip));
            }
        }

        tvPhotosMoney.setOnClickListener(v -> onPayConfirmClick(dialog, context, money,v));
        tvBecameRVP.setOnClickListener(v -> onVipClick(dialog,v));
        tvCancel.setOnClickListener(v -> onPayCancelClick(dialog,v));
        ivClose.setOnClickListener(v -> onPayCloseClick(dialog,v));

        dialog.setContentView(view);

        return dialog;
    }

    /**
     * Closes the pay prompt before opening the pay-tool picker for the same money. The context
     * given to showPayDialog must implement PickerDialog.PayToolCallback, because it is cast to
     * that type here and the cast fails otherwise.
     */
    private static void onPayConfirmClick(Dialog dialog, Context context, float money,View v) {
        dialog.dismiss();
        PickerDialog pickerDialog = new PickerDialog(context, R.layout.dialog_pay_tool_select);
        pickerDialog.showPayTools(money, (PickerDialog.PayToolCallback) context);
    }

    /**
     * Users with sex 0 go to VIP purchase and all others to authentication, matching the
     * visibility rule in showPayDialog; the prompt closes after the activity is started.
     */
    private static void onVipClick(Dialog dialog,View v) {
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            ArmsUtils.startActivity(VIPPayActivity.class);
        } else {
            ArmsUtils.startActivity(AuthActivity.class);
        }
        dialog.dismiss();
    }

    private static void onPayCancelClick(Dialog dialog,View v) {
        dialog.dismiss();
    }

    private static void onPayCloseClick(Dialog dialog,View v) {
        dialog.dismiss();
    }

    /**
     * Shows a brief confirmation in the loading layout's text view and closes it about 1000 ms
     * later from a one-shot Timer. It is not stored in currentDialog, so dismissCurrentDialog does
     * not affect it. The fade style animates its window in and out.
     */
    public static void showFollowSuccess(Context context) {
        Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.getWindow().setWindowAnimations(R.style.FadeInAndOut);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);

        TextView dialogText = view.findViewById(R.id.tv_common_dialog_text);
        dialogText.setText("\u5173\u6ce8\u6210\u529f");
        dialog.setContentView(view);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };

        Timer timer = new Timer();
        timer.schedule(timerTask, 1000L);
    }

    /**
     * Receives the chosen tags from showTagGridDialog when confirm is pressed with at least one
     * tag selected.
     */
    public interface OnTagsConfirmListener {
        void onTagsConfirm(List<TagBean> tags);
    }
    /**
     * Shows the given tags in a grid with a title picked by type, and reports the choice on
     * confirm. single limits the choice to one tag; otherwise any number can be toggled. The two
     * lists below exist only for this dialog and are shared by the item and button handlers.
     */
    public static void showTagGridDialog(Context context, List<TagBean> tags, int type,boolean single, OnTagsConfirmListener tagsListener) {


        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_grid, null);

        TextView dialogTitle = view.findViewById(R.id.tv_grid_dialog_title);
        TextView dialogConfirm = view.findViewById(R.id.tv_grid_dialog_sure);
        TextView dialogCancel = view.findViewById(R.id.tv_grid_dialog_cancel);
        GridView dialogItems = view.findViewById(R.id.gv_grid_dialog_items);
        // Types 1, 2, 3, 7, 8 and 10 set a title; any other type keeps the layout's own title
        // text.
        switch (type) {
            case 1:
                dialogTitle.setText(context.getString(R.string.s_performance_title));
                break;
            case 2:
                dialogTitle.setText(context.getString(R.string.s_style_title));
                break;
            case 3:
                dialogTitle.setText(context.getString(R.string.s_language_title));
                break;
            case 7:
                dialogTitle.setText(context.getString(R.string.s_emotion_title));
                break;
            case 10:
                dialogTitle.setText(context.getString(R.string.s_job));
                break;
            case 8:
                dialogTitle.setText(context.getString(R.string.s_date_condition));
                break;
            default:
                break;
        }

        // needSaveTags holds the tags currently chosen and is what the listener receives;
        // selectTags collects tags that were unchosen or replaced.
        List<TagBean> selectTags = new ArrayList<>();
        List<TagBean>  needSaveTags = new ArrayList<>();
        currentDialog.getWindow().setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));

        EvaluationTagAdapter tagAdapter = new EvaluationTagAdapter(context, tags, false);
        dialogItems.setAdapter(tagAdapter);

        dialogItems.setOnItemClickListener((parent, view1, position, id) -> {
            onTagGridItemClick(single, selectTags, needSaveTags, tagAdapter, parent, view1, position, id);
        });

        // One listener serves both buttons; onTagGridAction tells them apart by view id.
        View.OnClickListener gridDialogListener = v -> {
            onTagGridAction(needSaveTags, tagsListener, v);
        };

        dialogConfirm.setOnClickListener(gridDialogListener);
        dialogCancel.setOnClickListener(gridDialogListener);
    }

    /**
     * In multi mode, the tag from toggleTag moves between the lists by its new state. Unselected
     * tags leave needSaveTags for selectTags, and selected ones go the other way, with any equal
     * entry removed before adding. In single mode, the earlier choice moves to selectTags, the
     * adapter selection is cleared, and needSaveTags keeps only the newly toggled tag. For
     * example, picking A then B leaves needSaveTags [B] and selectTags [A].
     */
    private static void onTagGridItemClick( boolean single, List<TagBean> selectTags, List<TagBean> needSaveTags, EvaluationTagAdapter tagAdapter, AdapterView<?> parent, View view1, int position, long id) {
        if (!single) {
            TagBean tag = tagAdapter.toggleTag(position);
            if (!tag.isSelected()) {
                for (TagBean tmp : needSaveTags) {
                    if (tmp.equals(tag)) {
                        needSaveTags.remove(tmp);
                        break;
                    }
                }

                for (TagBean tmp : selectTags) {
                    if (tmp.equals(tag)) {
                        selectTags.remove(tag);
                    }
                }
                selectTags.add(tag);
            } else {
                for (TagBean tmp : selectTags) {
                    if (tmp.equals(tag)) {
                        selectTags.remove(tmp);
                        break;
                    }
                }
                for (TagBean tmp : needSaveTags) {
                    if (tmp.equals(tag)) {
                        needSaveTags.remove(tag);
                        break;
                    }
                }
                needSaveTags.add(tag);
            }
        } else {
            if (ObjectUtils.isNotEmpty(selectTags)) {
                selectTags.clear();
            }
            if (ObjectUtils.isNotEmpty(needSaveTags)) {
                // In single mode only the previously chosen tag is held here.
                selectTags.add(needSaveTags.get(0));
                tagAdapter.clearSelection();
                needSaveTags.clear();
            }
            needSaveTags.add(tagAdapter.toggleTag(position));
        }
    }

    /**
     * Confirm with at least one chosen tag passes needSaveTags itself to the listener, then falls
     * through into the cancel case. Confirm therefore always closes currentDialog, even with
     * nothing chosen, while cancel closes it without a callback.
     */
    private static void onTagGridAction(List<TagBean> needSaveTags, OnTagsConfirmListener tagsListener, View v) {
        switch (v.getId()) {
            case R.id.tv_grid_dialog_sure:
                if (needSaveTags.size() > 0) {
                    if (ObjectUtils.isNotEmpty(tagsListener)) {
                        tagsListener.onTagsConfirm(needSaveTags);
                    }
                }
            case R.id.tv_grid_dialog_cancel:
                dismissCurrentDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows an amount dialog in one of two modes. Withdraw mode takes a typed amount checked
     * against 30 and maxMoney. Price mode picks a whole amount with a seek bar ranging 0 to
     * maxMoney. Confirm reports the amount to listener.onProgress as a float, and the close icon
     * only dismisses currentDialog.
     */
    public static void showMoneySetDialog(Context context, boolean isWithdraw, int maxMoney, RefreshListener listener) {
        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_photo_money, null);

        TextView tvSure = view.findViewById(R.id.tv_sure_money);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvInputMoneySign = view.findViewById(R.id.tv_input_money_sign);
        TextView tvMoneySign = view.findViewById(R.id.tv_money_sign);
        EditText etMoney = view.findViewById(R.id.et_withdraw_money);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        SeekBar moneySeekBar = view.findViewById(R.id.sb_money_rang_selector);

        if (isWithdraw) {
            tvTitle.setText(context.getString(R.string.s_set_withdraw_money_dialog_title));
            moneySeekBar.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            etMoney.setVisibility(View.VISIBLE);
            tvInputMoneySign.setVisibility(View.VISIBLE);
            tvMoneySign.setVisibility(View.GONE);
        } else {
            tvTitle.setText(context.getString(R.string.s_set_pay_money_dialog_title));
            moneySeekBar.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            etMoney.setVisibility(View.GONE);
            tvInputMoneySign.setVisibility(View.GONE);
            tvMoneySign.setVisibility(View.VISIBLE);
            tvTip.setText(context.getString(R.string.s_photo_money_set_tip));
        }
        // The range is set in both modes, though the seek bar is hidden in withdraw mode.
        moneySeekBar.setMax(maxMoney);

        moneySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shown price stops at 99 however large maxMoney is. With maxMoney 150,
                // progress 120 shows 99, and confirm reports that displayed 99 rather than the raw
                // progress.
                if (progress >= 100) {
                    tvMoney.setText(String.valueOf(99));
                } else {
                    tvMoney.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only while the field is empty and is cleared as soon as text is
                // typed.
                if (ObjectUtils.isEmpty(s)) {
                    etMoney.setHint("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
                } else {
                    etMoney.setHint("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        currentDialog.getWindow().setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));

        View.OnClickListener clickListener = v -> {
            onMoneySetClick( isWithdraw, etMoney, maxMoney, tvMoney, listener, v);
        };

        ivClose.setOnClickListener(clickListener);
        tvSure.setOnClickListener(clickListener);
    }

    /**
     * Confirm dismisses the dialog itself and breaks out before the close case, so a dialog the
     * listener opens is left showing.
     */
    private static void onMoneySetClick( boolean isWithdraw,EditText etMoney, int maxMoney, TextView tvMoney, RefreshListener listener, View v) {
        switch (v.getId()) {
            case R.id.tv_sure_money:
                if (isWithdraw) {
                    // Withdraw checks run in order and stop at the first failure with a toast:
                    // empty or non-numeric text, then below 30, then above maxMoney. With maxMoney
                    // 100, 25 fails the minimum, 120 fails the maximum and 50 passes.
                    if (ObjectUtils.isEmpty(etMoney.getText().toString()) || !isNumber(etMoney.getText().toString())) {
                        ToastUtils.showShort("\u8bf7\u8f93\u5165\u91d1\u989d");
                        return;
                    } else if (Float.valueOf(etMoney.getText().toString()) < 30) {
                        ToastUtils.showShort("\u63d0\u73b0\u7684\u91d1\u989d\u81f3\u5c11\u4e3a30\u5143");
                        return;
                    } else if (Float.valueOf(etMoney.getText().toString()) > maxMoney) {
                        ToastUtils.showShort("\u8bbe\u7f6e\u7684\u91d1\u989d\u8d85\u8fc7\u53ef\u4ee5\u63d0\u73b0\u7684\u91d1\u989d\uff0c \u8bf7\u91cd\u65b0\u8f93\u5165");
                        return;
                    }
                } else {
                    // Price mode parses the displayed text as an integer rather than reading the
                    // seek bar's progress, so the 99 cap applies, and it rejects zero or less.
                    if (Integer.valueOf(tvMoney.getText().toString()) <= 0) {
                        ToastUtils.showShort("\u8bf7\u8bbe\u7f6e\u91d1\u989d");
                        return;
                    }
                }
                if (ObjectUtils.isNotEmpty(listener)) {
                    // The amount is reparsed from the same text that passed validation and handed
                    // to the listener after the dismissal.
                    dismissCurrentDialog();
                    listener.onProgress(isWithdraw ? Float.valueOf(etMoney.getText().toString()) : Float.valueOf(tvMoney.getText().toString()));
                } else {
                    dismissCurrentDialog();
                }
                break;
            case R.id.iv_close:
                dismissCurrentDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Returns whether Float.valueOf accepts the text, which covers plain decimals and also
     * exponent forms such as 1e2 and surrounding whitespace.
     */
    private static boolean isNumber(String s) {
        try {
            Float.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shows the VIP details layout with no background dimming; Back or an outside touch closes it,
     * and requireNonNull fails fast if the dialog has no window.
     */
    public static void showVipMoreInfoDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setDimAmount(0.0f);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_more_info, null);
        dialog.setContentView(view);
    }

    public static void showAuthSampleDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, R.style.AlertDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The sample image is created in code. The window-level setContentView that follows
        // re-sets it with full width and wrapped height.
        ImageView ivSample = new ImageView(mContext);
        ivSample.setImageResource(R.mipmap.img_auth_sample);
        dialog.setContentView(ivSample);
        dialog.getWindow().setContentView(ivSample, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));
        // Tapping anywhere on the image closes the dialog.
        ivSample.setOnClickListener(v -> onSampleClick(dialog, v));
    }

    private static void onSampleClick(Dialog dialog,View v) {
        dialog.dismiss();
    }

    /**
     * Opens the update-progress dialog as currentDialog. Neither Back nor an outside touch closes
     * it, so it stays until dismissCurrentDialog runs. After the content is set, its window is
     * fixed at 600 by 200 pixels, and updateProgress drives its progress bar.
     */
    public static void showUpdateDialog(Context context) {
        currentDialog = new Dialog(context, R.style.AlertDialog);
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        currentDialog.setContentView(view);

        Window window = currentDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = 600;
        lp.height = 200;
        window.setAttributes(lp);
    }

    /**
     * Shows the update notice with updateInfo's title and content text and returns it. Confirm
     * closes it before forwarding the click to listener, which must be non-null, and the close
     * icon only dismisses.
     */
    public static Dialog showUpdateAppDialog(Context context, UpdateResponse.UpdateInfo updateInfo, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.AlertDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ImageView ivClose = view.findViewById(R.id.iv_dialog_close);

        tvTitle.setText(updateInfo.getTitle());
        tvDescription.setText(updateInfo.getContant());

        tvSure.setOnClickListener(v -> onUpdateConfirmClick(dialog, listener, v));
        ivClose.setOnClickListener(v -> onUpdateCloseClick(dialog, v));

        dialog.setContentView(view);

        return dialog;
    }

    private static void onUpdateConfirmClick(Dialog dialog, View.OnClickListener listener, View v) {
        dialog.dismiss();
        listener.onClick(v);
    }

    private static void onUpdateCloseClick(Dialog mDialog,View v) {
        mDialog.dismiss();
    }

    /**
     * Looks up pb_update in whatever dialog currentDialog holds. Call it only after
     * showUpdateDialog, while that dialog is still the latest one stored there. The value goes to
     * ProgressBar.setProgress unchanged.
     */
    public static void updateProgress(int progress) {
        ProgressBar progressBar = currentDialog.findViewById(R.id.pb_update);
        progressBar.setProgress(progress);
    }
    /**
     * Does nothing when no tracked dialog exists or it is already closed, so callers may call it
     * repeatedly.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }
}
