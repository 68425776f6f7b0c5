/*
 * Renders one earnest-money record in a list and wires its buttons either to the shared
 * EarnestPresenter or to the refund and arbitration screens. setData makes three passes over the
 * record's state code. The first sets the state label, its color and the refund link. The second
 * runs after the amount is set and handles the main action button, the refund link and the
 * refund-status label, often by the viewer's sex code from GlobalUserInfoEntity. The last shows
 * the delete link for states 2, 4 and 6. Because the second pass runs later, its settings for
 * tvRefund and the action button win wherever both passes touch them.
 */
package com.alralix.pro.alralix.mvp.ui.holder;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.loader.ImageLoader;
import com.alralix.pro.alralix.mvp.model.entity.EarnestResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.presenter.EarnestPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ArbitrateActivity;
import com.alralix.pro.alralix.mvp.ui.activity.RefundActivity;

public class EarnestHolder extends BaseHolder<EarnestResponse.EarnestInfo> {
    @BindView(R.id.iv_earnest_item_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.iv_earnest_vip_tag)
    protected ImageView ivAuthTag;
    @BindView(R.id.tv_earnest_nick)
    protected TextView tvNick;
    @BindView(R.id.tv_earnest_date_state)
    protected TextView tvState;
    @BindView(R.id.tv_earnest_money)
    protected TextView tvMoney;
    @BindView(R.id.tv_refund_state)
    protected TextView tvRefundState;
    @BindView(R.id.tv_earnest_refund)
    protected TextView tvRefund;
    @BindView(R.id.tv_delete_earnest_item)
    protected TextView tvDelete;
    @BindView(R.id.tv_sure_date_or_evaluation_or_arbitrate)
    protected TextView tvSureDateOrEvaluationOrArbitrate;

    /**
     * Supplied through the constructor; evaluation, date confirmation, refund application and
     * delete clicks are sent to it rather than handled inside the holder.
     */
    private EarnestPresenter presenter;

    public EarnestHolder(View itemView, EarnestPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    @Override
    public void setData(EarnestResponse.EarnestInfo data, int position) {
        ImageLoader.getInstance().loadAvatar(itemView.getContext(), ivAvatar, data.getAvatar());
        // Any positive isAuth shows the tag, e.g. 1 or 2; zero or a negative value hides it.
        ivAuthTag.setVisibility(data.getIsAuth() > 0 ? View.VISIBLE : View.GONE);
        tvNick.setText(data.getNick());
        // First pass: label and color per state. States 3 and 4 and any unknown code share the
        // cancelled label. Only state 1 shows tvRefund here, and the second pass decides its final
        // visibility.
        switch (data.getState()) {
            case 1:
                tvRefund.setVisibility(View.VISIBLE);
                tvState.setText(itemView.getContext().getString(R.string.s_not_date_yet));
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                break;
            case 2:
                tvRefund.setVisibility(View.GONE);
                tvState.setText(itemView.getContext().getString(R.string.s_already_dated));
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_66));
                break;
            case 3:
                tvRefund.setVisibility(View.GONE);
                tvState.setText(itemView.getContext().getString(R.string.s_date_cancel));
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.font_titleTextRed_color));
                break;
            case 4:
                tvRefund.setVisibility(View.GONE);
                tvState.setText(itemView.getContext().getString(R.string.s_date_cancel));
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.font_titleTextRed_color));
                // Sex code 1 selects the female-side evaluation count and list; every other code
                // uses the male side. A positive count switches the text to the already-evaluated
                // label, and that branch attaches no listener.
                tvSureDateOrEvaluationOrArbitrate.setVisibility(View.VISIBLE);
                tvSureDateOrEvaluationOrArbitrate.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_evaluation));
                if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
                    if (data.getNumOfEvaluationFromFemale() > 0) {
                        tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_already_evaluate));
                    } else {
                        // The lambda captures this row's record, so the click acts on the item
                        // bound at that moment.
                        tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> evaluateAsFemale(data, view));
                    }
                } else {
                    if (data.getNumOfEvaluationFromMale() > 0) {
                        tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_already_evaluate));
                    } else {
                        tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> evaluateAsMale(data, view));
                    }
                }
                break;
            default:
                tvRefund.setVisibility(View.GONE);
                tvState.setText(itemView.getContext().getString(R.string.s_date_cancel));
                tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.font_titleTextRed_color));
                break;
        }
        // The s_earnest_money format string receives getEarnest() as its single argument.
        tvMoney.setText(String.format(itemView.getContext().getString(R.string.s_earnest_money), data.getEarnest()));
        // 处理状态
        switch (data.getState()) {
            // State 1: sex code 1 gets no action button; every other code gets a confirm-date
            // button that calls submitEarnest. Only sex code 0 gets the refund link to
            // RefundActivity, so a code other than 0 or 1 sees the confirm button but no refund
            // link.
            case 1:
                if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                } else {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.VISIBLE);
                    tvSureDateOrEvaluationOrArbitrate.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                    tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_confirm_date));
                    // The background is set each time the button is shown because states 3 and 5
                    // switch it to the white-gray style, and a reused row would otherwise keep
                    // that style.
                    tvSureDateOrEvaluationOrArbitrate.setBackgroundResource(R.drawable.bg_green_blue_circle_rectangle);
                    tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> confirmDate(data, view));
                }
                tvRefundState.setVisibility(View.GONE);
                if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setOnClickListener(view -> openRefund(data, view));
                } else {
                    tvRefund.setVisibility(View.GONE);
                }
                break;
            case 2:
                // The listener is cleared first so that, when the viewer has already evaluated,
                // the button carries no click action left over from an earlier binding of this
                // row.
                tvSureDateOrEvaluationOrArbitrate.setOnClickListener(null);
                tvSureDateOrEvaluationOrArbitrate.setVisibility(View.VISIBLE);
                tvSureDateOrEvaluationOrArbitrate.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_evaluation));
                if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
                    if (data.getNumOfEvaluationFromFemale() > 0) {
                        tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_already_evaluate));
                    } else {
                        tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> evaluateFemaleAfterDate(data, view));
                    }
                } else {
                    if (data.getNumOfEvaluationFromMale() > 0) {
                        tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_already_evaluate));
                    } else {
                        tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> evaluateMaleAfterDate(data, view));
                    }
                }
                tvSureDateOrEvaluationOrArbitrate.setBackgroundResource(R.drawable.bg_green_blue_circle_rectangle);
                tvRefundState.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
                break;
            // State 3 shows the arbitration button on a white-gray background and a refunding
            // status label. Sex code 0 hides the refund link; every other code shows it with the
            // s_sure_refunding text, and its click goes to presenter.deleteEarnest with the order
            // id.
            case 3:
                tvSureDateOrEvaluationOrArbitrate.setVisibility(View.VISIBLE);
                tvSureDateOrEvaluationOrArbitrate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_33));
                tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_apply_arbitrate));
                tvSureDateOrEvaluationOrArbitrate.setBackgroundResource(R.drawable.bg_white_gray_circle_rectangle);
                tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> openArbitrate(data, view));

                if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                    tvRefund.setVisibility(View.GONE);
                } else {
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText(itemView.getContext().getString(R.string.s_sure_refunding));
                    tvRefund.setOnClickListener(view -> applyRefund(data, view));
                }

                tvRefundState.setVisibility(View.VISIBLE);
                tvRefundState.setText(itemView.getContext().getString(R.string.s_refunding));
                tvRefundState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                tvRefundState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                break;
            // State 5 branches on which arbitration ids are positive. Both positive shows the
            // server's stateMessage. A positive female id for sex 0, or a positive male id for sex
            // 1, shows the arbitration button. The reverse pairing shows only the
            // s_refunding_me_arbitrate label. Anything else hides all three views. Because &&
            // binds tighter than ||, each condition reads as (sex 0 and X) or (sex 1 and Y). E.g.
            // sex 0 with arbitrateFemaleId 7 and arbitrateMaleId 0 takes the second branch, while
            // a sex code of 2 with one id set falls through to the last branch.
            case 5:
                if (data.getArbitrateMaleId() > 0 && data.getArbitrateFemaleId() > 0) {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                    tvRefundState.setVisibility(View.VISIBLE);
                    tvRefundState.setText(data.getStateMessage());
                    tvRefundState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                    tvRefundState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                } else if (GlobalUserInfoEntity.getInstance().getSex() == 0 && data.getArbitrateFemaleId() > 0
                        || GlobalUserInfoEntity.getInstance().getSex() == 1 && data.getArbitrateMaleId() > 0) {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.VISIBLE);
                    tvSureDateOrEvaluationOrArbitrate.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_text_33));
                    tvSureDateOrEvaluationOrArbitrate.setText(itemView.getContext().getString(R.string.s_apply_arbitrate));
                    tvSureDateOrEvaluationOrArbitrate.setBackgroundResource(R.drawable.bg_white_gray_circle_rectangle);
                    tvSureDateOrEvaluationOrArbitrate.setOnClickListener(view -> openArbitrateDispute(data, view));

                    tvRefund.setVisibility(View.GONE);
                    tvRefundState.setVisibility(View.VISIBLE);
                    tvRefundState.setText(itemView.getContext().getString(R.string.s_refunding_ta_arbitrate));
                    tvRefundState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                    tvRefundState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                } else if (GlobalUserInfoEntity.getInstance().getSex() == 0 && data.getArbitrateMaleId() > 0
                        || GlobalUserInfoEntity.getInstance().getSex() == 1 && data.getArbitrateFemaleId() > 0) {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    tvRefundState.setVisibility(View.VISIBLE);
                    tvRefundState.setText(itemView.getContext().getString(R.string.s_refunding_me_arbitrate));
                    tvRefundState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                    tvRefundState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                } else {
                    tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    tvRefundState.setVisibility(View.GONE);
                }
                break;
            // State 6 shows only the server-provided stateMessage; tvRefund keeps what the first
            // pass set, which is hidden for this code.
            case 6:
                tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                tvRefundState.setVisibility(View.VISIBLE);
                tvRefundState.setText(data.getStateMessage());
                tvRefundState.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                tvRefundState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.c_green_blue));
                break;
            // Codes with no case in this pass hide all three action views.
            default:
                tvSureDateOrEvaluationOrArbitrate.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
                tvRefundState.setVisibility(View.GONE);
                break;
        }

        // The delete link appears only for states 2, 4 and 6 and passes the record's state and
        // order id to presenter.updateEarnest; every other state hides it.
        if (data.getState() == 2 || data.getState() == 4 || data.getState() == 6) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(view -> deleteEarnest(data, view));
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }

    /**
     * All four evaluation handlers make the same presenter call; each passes the viewer's own
     * side's list, the female-side list for the female handlers.
     */
    private void evaluateAsFemale(EarnestResponse.EarnestInfo data, View view) {
        presenter.loadEvaluationTags(data.getId(), data.getAvatar(), data.getNick(), data.getOrderId(), data.getListOfEvaluationFromFemale());
    }

    private void evaluateAsMale(EarnestResponse.EarnestInfo data, View view) {
        presenter.loadEvaluationTags(data.getId(), data.getAvatar(), data.getNick(), data.getOrderId(), data.getListOfEvaluationFromMale());
    }

    /**
     * Passes action code 1 and an empty third argument along with the order id.
     */
    private void confirmDate(EarnestResponse.EarnestInfo data, View view) {
        presenter.submitEarnest(data.getOrderId(), 1, "");
    }

    /**
     * RefundActivity receives the order id under the extra key "id", while both arbitration
     * screens use "orderId".
     */
    private void openRefund(EarnestResponse.EarnestInfo data, View view) {
        Intent intent = new Intent(itemView.getContext(), RefundActivity.class);
        intent.putExtra("id", data.getOrderId());
        ArmsUtils.startActivity(intent);
    }

    private void evaluateFemaleAfterDate(EarnestResponse.EarnestInfo data, View view) {
        presenter.loadEvaluationTags(data.getId(), data.getAvatar(), data.getNick(), data.getOrderId(), data.getListOfEvaluationFromFemale());
    }

    private void evaluateMaleAfterDate(EarnestResponse.EarnestInfo data, View view) {
        presenter.loadEvaluationTags(data.getId(), data.getAvatar(), data.getNick(), data.getOrderId(), data.getListOfEvaluationFromMale());
    }

    /**
     * Both arbitration handlers start ArbitrateActivity the same way with the order id under
     * "orderId"; they differ only in which state binds them, 3 here and 5 for
     * openArbitrateDispute.
     */
    private void openArbitrate(EarnestResponse.EarnestInfo data, View view) {
        Intent intent = new Intent(itemView.getContext(), ArbitrateActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        ArmsUtils.startActivity(intent);
    }

    /**
     * The confirm-refund click from state 3 goes to presenter.deleteEarnest with only the order
     * id.
     */
    private void applyRefund(EarnestResponse.EarnestInfo data, View view) {
        presenter.deleteEarnest(data.getOrderId());
    }

    private void openArbitrateDispute(EarnestResponse.EarnestInfo data, View view) {
        Intent intent = new Intent(itemView.getContext(), ArbitrateActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        ArmsUtils.startActivity(intent);
    }

    /**
     * Sends the current state with the order id, so the presenter learns which of states 2, 4 or 6
     * the record was in.
     */
    private void deleteEarnest(EarnestResponse.EarnestInfo data, View view) {
        presenter.updateEarnest(data.getState(), data.getOrderId());
    }

}
