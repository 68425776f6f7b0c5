/*
 * Shows one bottom-anchored, screen-wide Dialog built from a layout resource given at
 * construction, and offers several show methods that each look up views in that inflated layout by
 * id, wire click or wheel-scroll listeners, and call dialog.show(). The caller must pair the
 * constructor's layout with the show method written for it, since each method expects its own view
 * ids. Each show method hands its views and working state to private handlers through lambdas. The
 * childAreas field is shared between the area and tag pickers and their handlers. Most handlers
 * end by calling dismiss on the same Dialog.
 */
package com.alralix.pro.alralix.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.ClickGuard;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.ui.activity.AccusationActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.AreaAdapter;
import com.alralix.pro.alralix.mvp.ui.adapter.TagAdapter;
import com.alralix.pro.alralix.mvp.ui.listener.RefreshListener;
import com.alralix.pro.alralix.mvp.ui.view.wheelview.ArrayWheelAdapter;
import com.alralix.pro.alralix.mvp.ui.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickerDialog {
    private Dialog dialog;
    private Context context;
    private View contentView;
    /**
     * Child list of the first-level item last looked up in childAreaMap. showAreaPicker,
     * refreshCityWheel and onTagToggled write it; onAreaPickerClick indexes it with the second
     * wheel's position and onTagRemoved scans it. It is null when the map has no entry for that
     * parent.
     */
    private List<AreaBean> childAreas;

    /**
     * The dialog and its view are built here but not shown; nothing appears until one of the show
     * methods runs.
     */
    public PickerDialog(Context context, int layout) {
        this.context = context;

        initDialog(context, layout);
    }

    /**
     * The view is inflated with a null parent, so it has no layout params until setContentView
     * attaches it. That is why the params are read and widened only after that call.
     */
    private void initDialog(Context context, int layout) {
        dialog = new Dialog(context, R.style.AlertDialog);
        contentView = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Setting the width to the display width in pixels, together with BOTTOM gravity below,
        // makes the dialog span the screen as a bottom sheet.
        layoutParams.width = displayMetrics.widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogInAndOut);
    }

    /**
     * Two linked wheels: the first lists areas, and the second lists childAreaMap's entry for the
     * selected area's id. currentIndex is echoed unchanged to the callback; when it is 13, the
     * all-area button and its title are shown. buffer collects the first-level "id,name," part
     * once the first wheel has been scrolled.
     */
    public void showAreaPicker(List<AreaBean> areas, HashMap<String, List<AreaBean>> childAreaMap,
                               int currentIndex, AreaSelectCallback callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_wheel_view_cancel);
        TextView mConfirmView = contentView.findViewById(R.id.tv_wheel_view_ok);
        WheelView mFirstWheelView = contentView.findViewById(R.id.wv_province);
        WheelView mSecondWheelView = contentView.findViewById(R.id.wv_city);
        TextView mAllAreaView = contentView.findViewById(R.id.tv_choose_all_place);
        TextView mTitleView = contentView.findViewById(R.id.tv_wheel_view_title);

        if (currentIndex == 13) {
            mAllAreaView.setVisibility(View.VISIBLE);
            mTitleView.setText(context.getString(R.string.s_choose_place_title));
        }
        // A null or empty areas list leaves both wheels without adapters, but the buttons below
        // are still wired and the dialog still shows.
        int firstSize = areas == null ? 0 : areas.size();
        int secondSize;
        StringBuilder buffer = new StringBuilder();

        if (firstSize > 0) {
            mFirstWheelView.setAdapter(new ArrayWheelAdapter<>(areas.toArray(new AreaBean[firstSize])));
            mFirstWheelView.setCurrentItem(0);
            mFirstWheelView.setCyclic(false);
            mFirstWheelView.setVisibleItems(5);
            // Each scroll of the first wheel rewrites buffer and reloads the second wheel for the
            // newly selected area.
            mFirstWheelView.addChangingListener((wheelView, oldValue, newValue) -> refreshCityWheel(buffer, areas, childAreaMap, mSecondWheelView, wheelView, oldValue, newValue));

            // The initial child list belongs to areas[0], matching the first wheel's starting
            // position 0. If that area has no children, the second wheel gets no adapter.
            childAreas = childAreaMap.get(areas.get(0).getId());
            secondSize = childAreas == null ? 0 : childAreas.size();

            if (secondSize > 0) {
                mSecondWheelView.setAdapter(new ArrayWheelAdapter<>(childAreas.toArray(new AreaBean[secondSize])));
                mSecondWheelView.setCurrentItem(0);
                mSecondWheelView.setCyclic(false);
                mSecondWheelView.setVisibleItems(5);
            }
        }

        // One listener serves all three buttons, and onAreaPickerClick tells them apart by view
        // id. The same buffer is shared with the scroll listener above.
        View.OnClickListener clickListener = v -> onAreaPickerClick(areas, callback, buffer, mSecondWheelView, currentIndex, v);
        mConfirmView.setOnClickListener(clickListener);
        mCancelView.setOnClickListener(clickListener);
        mAllAreaView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * Clears buffer and writes only the newly selected area, so it never holds more than one
     * first-level pick. For example, an area with id 11 and name A leaves "11,A,". If that area
     * has no children, the second wheel keeps whatever adapter it had.
     */
    void refreshCityWheel(StringBuilder buffer, List areas, HashMap childAreaMap, WheelView mSecondWheelView, WheelView wheelView, int oldValue, int newValue) {
        int secondSize;

        if (ObjectUtils.isNotEmpty(buffer))
            buffer.delete(0, buffer.length());
        buffer.append(((AreaBean) areas.get(newValue)).getId()).append(",");
        buffer.append(((AreaBean) areas.get(newValue)).getName()).append(",");

        childAreas = (List<AreaBean>) childAreaMap.get(((AreaBean) areas.get(newValue)).getId());
        secondSize = childAreas == null ? 0 : childAreas.size();

        if (secondSize > 0) {
            mSecondWheelView.setAdapter(new ArrayWheelAdapter(childAreas.toArray(new AreaBean[secondSize])));
            mSecondWheelView.setCurrentItem(0);
        }
    }

    /**
     * The all-area button reports currentIndex with an empty string. Confirm builds
     * "parentId,parentName,childId,childName", for example "11,A,1101,B". Cancel matches no case
     * and only dismisses; every button ends in dismiss.
     */
    private void onAreaPickerClick(List areas, AreaSelectCallback callback, StringBuilder buffer, WheelView mSecondWheelView, int currentIndex, View v) {
        switch (v.getId()) {
            case R.id.tv_choose_all_place:
                callback.onAreaSelected(currentIndex, "");
                break;
            case R.id.tv_wheel_view_ok:
                if (ObjectUtils.isNotEmpty(areas) && ObjectUtils.isNotEmpty(callback)) {
                    // buffer is filled only by the first wheel's scroll listener. If the user
                    // never scrolled it, the wheel still sits at item 0, so areas[0] is written
                    // here.
                    if (buffer.length() == 0) {
                        buffer.append(((AreaBean) areas.get(0)).getId()).append(",");
                        buffer.append(((AreaBean) areas.get(0)).getName()).append(",");
                    }
                    // The child is taken from childAreas at the second wheel's position, so
                    // childAreas must hold the list currently shown in that wheel.
                    buffer.append(childAreas.get(mSecondWheelView.getCurrentItem()).getId()).append(",");
                    buffer.append(childAreas.get(mSecondWheelView.getCurrentItem()).getName());

                    callback.onAreaSelected(currentIndex, ObjectUtils.isNotEmpty(buffer) ? buffer.toString() : "");
                }
                break;
        }

        dismiss();
    }

    /**
     * A non-empty currentCode is split into its first two characters and the rest, and each part
     * is looked up in the matching range to preselect its wheel. For example, "3207" gives "32",
     * found at index 3 of firstCodeRange. A non-empty code needs at least two characters, or
     * substring(0, 2) throws.
     */
    public void showCodePicker(String currentCode, CodeSelectCallback callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_wheel_view_cancel);
        TextView mConfirmView = contentView.findViewById(R.id.tv_wheel_view_ok);
        WheelView mFirstWheelView = contentView.findViewById(R.id.wv_province);
        WheelView mSecondWheelView = contentView.findViewById(R.id.wv_city);

        String[] tempCurrentCode = null;
        if (ObjectUtils.isNotEmpty(currentCode) && !currentCode.equals("") && !currentCode.equals(""))
            tempCurrentCode = new String[]{currentCode.substring(0, 2),
                    currentCode.substring(2, currentCode.length())};
        // -1 marks "no match"; every use below clamps it to position 0.
        int i, firstCorrectPosition = -1, secondCorrectPosition = -1;
        String[] firstCodeRange = new String[]{"", "30", "31", "32", "34", "36", "38", "40", "42", "44", "46", "48"};
        String[] secondCodeRange = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

        //如果存在已选定的值，将初始滚动视图设为相应的位置
        if (ObjectUtils.isNotEmpty(tempCurrentCode)) {
            for (i = 0; i < firstCodeRange.length; i++) {
                if (tempCurrentCode[0].equals(firstCodeRange[i])) {
                    firstCorrectPosition = i;
                    break;
                }
            }

            for (i = 0; i < secondCodeRange.length; i++) {
                if (tempCurrentCode[1].equals(secondCodeRange[i])) {
                    secondCorrectPosition = i;
                    break;
                }
            }
        }

        // Key 1 holds the first wheel's value and key 2 the second's. The scroll listeners
        // overwrite them and the confirm click reads them.
        SparseArray<String> tempResultSet = new SparseArray<>(2);
        // The preselected values stand until a wheel is scrolled.
        tempResultSet.put(1, firstCodeRange[firstCorrectPosition < 0 ? 0 : firstCorrectPosition]);
        tempResultSet.put(2, secondCodeRange[secondCorrectPosition < 0 ? 0 : secondCorrectPosition]);
        mFirstWheelView.setAdapter(new ArrayWheelAdapter<>(firstCodeRange));
        mFirstWheelView.setCurrentItem(firstCorrectPosition < 0 ? 0 : firstCorrectPosition);
        mFirstWheelView.setCyclic(false);
        mFirstWheelView.setVisibleItems(5);
        // Stores the string at the new position, so the confirm click reads what the wheel shows
        // rather than the preselected value.
        mFirstWheelView.addChangingListener((wheelView, oldValue, newValue) -> onFirstCodeScrolled(tempResultSet, firstCodeRange, wheelView, oldValue, newValue));

        mSecondWheelView.setAdapter(new ArrayWheelAdapter<>(secondCodeRange));
        mSecondWheelView.setCurrentItem(secondCorrectPosition < 0 ? 0 : secondCorrectPosition);
        mSecondWheelView.setCyclic(false);
        mSecondWheelView.setVisibleItems(5);
        mSecondWheelView.addChangingListener((wheelView, oldValue, newValue) -> onSecondCodeScrolled(tempResultSet, secondCodeRange, wheelView, oldValue, newValue));

        View.OnClickListener clickListener = v -> onCodePickerClick(tempResultSet, callback, v);
        mConfirmView.setOnClickListener(clickListener);
        mCancelView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * Static because it touches only its arguments. newValue indexes the same array the wheel's
     * adapter was built from.
     */
    private static void onFirstCodeScrolled(SparseArray<String> tempResultSet, String[] firstCodeRange, WheelView wheelView, int oldValue, int newValue) {
        tempResultSet.put(1, firstCodeRange[newValue]);
    }

    private static void onSecondCodeScrolled(SparseArray<String> tempResultSet, String[] secondCodeRange, WheelView wheelView, int oldValue, int newValue) {
        tempResultSet.put(2, secondCodeRange[newValue]);
    }

    /**
     * Confirm fires only when both stored parts pass ObjectUtils.isNotEmpty and a callback exists.
     * It then reports the two parts joined, for example "32" and "07" give "3207". Cancel only
     * dismisses.
     */
    private void onCodePickerClick(SparseArray<String> tempResultSet, CodeSelectCallback callback, View v) {
        switch (v.getId()) {
            case R.id.tv_wheel_view_ok:
                if (ObjectUtils.isNotEmpty(tempResultSet.get(1)) && ObjectUtils.isNotEmpty(tempResultSet.get(2)) && ObjectUtils.isNotEmpty(callback))
                    callback.onCodeSelected(tempResultSet.get(1).equals("") ? tempResultSet.get(1) : tempResultSet.get(1) + tempResultSet.get(2));
                break;
        }
        dismiss();
    }

    /**
     * Two lists: the vertical one shows areas and, after a tap, that area's children; the
     * horizontal strip shows the chosen tags. The cancel view's text is the navigation state:
     * s_cancel means the top level is showing, and any other text is the name of the opened
     * parent. selectedCareers and tagBeans are kept index-aligned, since every add or remove on
     * one is mirrored on the other.
     */
    public void showTagPicker(List<AreaBean> areas, HashMap<String, List<AreaBean>> childAreaMap,
                              List<AreaBean> selectedCareers, CommonDialog.OnTagsConfirmListener callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_wheel_view_cancel);
        TextView mConfirmView = contentView.findViewById(R.id.tv_wheel_view_ok);
        RecyclerView mFirstWheelRecyclerView = contentView.findViewById(R.id.rv_first_choice);
        RecyclerView mSecondWheelRecyclerView = contentView.findViewById(R.id.rv_second_choice);

        // areas为第一级列表，childAreaMap为各项对应的下一级列表
        AreaAdapter provinceAdapter = new AreaAdapter(areas);
        mFirstWheelRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With no areas, the first list gets no adapter or item listeners, while confirm and
        // cancel are still wired.
        int size = areas == null ? 0 : areas.size();

        List<TagBean> tagBeans = new ArrayList<>();
        // A null or empty selection is replaced by a new list. A non-empty one is the caller's own
        // list, which the handlers below add to and remove from in place.
        if (ObjectUtils.isEmpty(selectedCareers)) {
            selectedCareers = new ArrayList<>();
        } else {
            for (AreaBean areaBean : selectedCareers) {
                TagBean tagBean = new TagBean();
                tagBean.setTag(areaBean.getName());
                tagBean.setId(Integer.valueOf(areaBean.getId()));
                tagBeans.add(tagBean);
            }
        }
        TagAdapter tagAdapter = new TagAdapter(tagBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSecondWheelRecyclerView.setLayoutManager(layoutManager);
        mSecondWheelRecyclerView.setAdapter(tagAdapter);

        if (size > 0) {
            mFirstWheelRecyclerView.setAdapter(provinceAdapter);
            // These copies exist only because lambdas need effectively final locals. All of them
            // point to the same list object, so each handler sees the others' changes.
            List finalSelectedCareers = selectedCareers;
            provinceAdapter.setOnItemClickListener((v, viewType, data, position) -> onTagToggled(mCancelView, childAreaMap, areas, finalSelectedCareers, provinceAdapter, tagBeans, tagAdapter, v, viewType, data, position));

            List selectedFinal = selectedCareers;
            tagAdapter.setOnItemClickListener((v, viewType, data, position) -> onTagRemoved(selectedFinal, tagBeans, tagAdapter, mCancelView, provinceAdapter, v, viewType, data, position));
        }

        List finalCareers = selectedCareers;
        View.OnClickListener clickListener = v -> onTagPanelClick(callback, finalCareers, childAreaMap, areas, mCancelView, provinceAdapter, v);

        mConfirmView.setOnClickListener(clickListener);
        mCancelView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * At the top level, tapping a parent loads its children, clears their selected flags and
     * re-marks those whose name matches a selected entry. It then puts the parent's name in the
     * cancel view and shows the children; a parent with no children does nothing. At the child
     * level, toggleSelected flips the tapped item and returns it, which is then added to or
     * removed from both lists.
     */
    void onTagToggled(TextView mCancelView, HashMap childAreaMap, List areas, List selectedCareers, AreaAdapter provinceAdapter, List tagBeans, TagAdapter tagAdapter, View v, int viewType, Object data, int position) {
        int size;
        TagBean tagBean;

        // 取消按钮文字为 s_cancel 时，当前显示的是第一级列表，点击进入下一级
        if (mCancelView.getText().toString().equals(context.getString(R.string.s_cancel))) {
            // The map is looked up with the parent's id converted by String.valueOf.
            childAreas = (List<AreaBean>) childAreaMap.get(String.valueOf(((AreaBean) areas.get(position)).getId()));
            if (childAreas != null) {
                for (AreaBean areaBean : childAreas) {
                    areaBean.setSelected(false);
                }
            }
            size = childAreas == null ? 0 : childAreas.size();

            if (size > 0) {
                if (ObjectUtils.isNotEmpty(selectedCareers)) {
                    for (AreaBean careerBean : (List<AreaBean>) selectedCareers) {
                        for (AreaBean childBean : childAreas) {
                            // Matching is by name, not id, so two children with the same name
                            // would both be marked.
                            if (careerBean.getName().equals(childBean.getName())) {
                                childBean.setSelected(true);
                            }
                        }
                    }
                }
                mCancelView.setText(((AreaBean) areas.get(position)).getName());
                provinceAdapter.setAreas(childAreas);
            }
        } else {
            // With nothing selected yet, the toggled item is appended without checking its new
            // selected state.
            if (ObjectUtils.isEmpty(selectedCareers)) {
                AreaBean areaBean = provinceAdapter.toggleSelected(position);
                selectedCareers.add(areaBean);

                tagBean = new TagBean();
                tagBean.setTag(areaBean.getName());
                tagBean.setId(Integer.valueOf(areaBean.getId()));
                tagBeans.add(tagBean);

                tagAdapter.setTags(tagBeans);
            } else {
                AreaBean areaBean = provinceAdapter.toggleSelected(position);
                if (!areaBean.isSelected()) {
                    // Removes the first entry with the same name, using index i in both lists
                    // because they are aligned.
                    for (int i = 0; i < selectedCareers.size(); i++) {
                        if (((AreaBean) selectedCareers.get(i)).getName().equals(areaBean.getName())) {
                            selectedCareers.remove(i);
                            tagBeans.remove(i);
                            break;
                        }
                    }
                    tagAdapter.setTags(tagBeans);
                    return;
                }
                selectedCareers.add(areaBean);

                tagBean = new TagBean();
                tagBean.setTag(areaBean.getName());
                tagBean.setId(Integer.valueOf(areaBean.getId()));
                tagBeans.add(tagBean);

                tagAdapter.setTags(tagBeans);
            }
        }
    }

    /**
     * The strip position equals the selection index because the two lists are aligned, so both are
     * removed at position. At the child level, the child whose name equals the removed tag is
     * toggled so its mark clears. At the top level, flags are left alone; onTagToggled resets them
     * when a parent is next opened.
     */
    private void onTagRemoved(List selectedCareers, List tagBeans, TagAdapter tagAdapter, TextView mCancelView, AreaAdapter provinceAdapter, View v, int viewType, Object data, int position) {
        selectedCareers.remove(position);
        tagBeans.remove(position);
        tagAdapter.setTags(tagBeans);

        if (ObjectUtils.isNotEmpty(childAreas)) {
            for (int i = 0; i < childAreas.size(); i++) {
                if (((TagBean) data).getTag().equals(childAreas.get(i).getName())) {
                    if (!mCancelView.getText().toString().equals(context.getString(R.string.s_cancel))) {
                        provinceAdapter.toggleSelected(i);
                    }
                }
            }
        }
    }

    /**
     * At the top level, cancel dismisses. At the child level, it returns to the parent list and
     * restores the s_cancel text, keeping the dialog open. Confirm reports the selection as tags.
     * With nothing selected, it reports the first child of areas[0], so the map must hold a
     * non-empty list for that id.
     */
    private void onTagPanelClick(CommonDialog.OnTagsConfirmListener callback, List selectedCareers, HashMap childAreaMap, List areas, TextView mCancelView, AreaAdapter provinceAdapter, View v) {
        switch (v.getId()) {
            case R.id.tv_wheel_view_cancel:
                if (mCancelView.getText().toString().equals(context.getString(R.string.s_cancel))) {
                    dismiss();
                } else {
                    provinceAdapter.setAreas(areas);
                    mCancelView.setText(context.getString(R.string.s_cancel));
                }
                break;
            case R.id.tv_wheel_view_ok:
                List<TagBean> tagBeans = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(callback)) {
                    if (!ObjectUtils.isEmpty(selectedCareers)) {
                        for (AreaBean areaBean : (List<AreaBean>) selectedCareers) {
                            TagBean tagBean = new TagBean();
                            tagBean.setTag(areaBean.getName());
                            tagBean.setId(Integer.valueOf(areaBean.getId()));
                            tagBeans.add(tagBean);
                        }
                    } else {
                        // 未选择时默认取第一项下的第一个子项
                        TagBean tagBean = new TagBean();
                        AreaBean mRandomCareer = ((List<AreaBean>) childAreaMap.get(((AreaBean) areas.get(0)).getId())).get(0);
                        tagBean.setId(Integer.valueOf(mRandomCareer.getId()));
                        tagBean.setTag(mRandomCareer.getName());
                        tagBeans.add(tagBean);
                    }

                    if (ObjectUtils.isNotEmpty(callback)) {
                        callback.onTagsConfirm(tagBeans);
                    }

                    dismiss();
                }
                break;
        }
    }

    /**
     * Both options share one listener, and money is passed through unchanged to whichever callback
     * method is chosen.
     */
    public void showPayTools(float money, PayToolCallback callback) {
        TextView mWechatPayTool = contentView.findViewById(R.id.tv_pay_tool_wechat);
        TextView mAlipayTool = contentView.findViewById(R.id.tv_pay_tool_alipay);

        View.OnClickListener clickListener = v -> onPayToolClick(callback, money, v);
        mAlipayTool.setOnClickListener(clickListener);
        mWechatPayTool.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * A click for which ClickGuard.isRapidClick returns true skips the callback, but the dialog is
     * dismissed in every case.
     */
    private void onPayToolClick(PayToolCallback callback, float money, View v) {
        switch (v.getId()) {
            case R.id.tv_pay_tool_wechat:
                if (!ClickGuard.isRapidClick()) {
                    if (!ObjectUtils.isEmpty(callback))
                        callback.payWithWechat(money);
                }
                break;
            case R.id.tv_pay_tool_alipay:
                if (!ClickGuard.isRapidClick()) {
                    if (!ObjectUtils.isEmpty(callback))
                        callback.payWithAlipay(money);
                }
                break;
        }
        dismiss();
    }

    /**
     * A null or empty tags list shows a toast and returns without showing the dialog.
     */
    public void showSingleChoice(List<TagBean> tags, String title, TagSelectCallback callback) {
        if (ObjectUtils.isEmpty(tags)) {
            ToastUtils.showShort("");
            return;
        }
        TextView mCancelView = contentView.findViewById(R.id.tv_wheel_view_cancel);
        TextView mConfirmView = contentView.findViewById(R.id.tv_wheel_view_ok);
        WheelView mChoiceWheelView = contentView.findViewById(R.id.wv_job);
        TextView mTitleView = contentView.findViewById(R.id.tv_wheel_view_title);

        if (ObjectUtils.isNotEmpty(title))
            mTitleView.setText(title);
        int size = tags.size();
        // The adapter is built from tags in order, so the wheel position indexes tags directly
        // when confirm is clicked.
        mChoiceWheelView.setAdapter(new ArrayWheelAdapter<>(tags.toArray(new TagBean[size])));
        mChoiceWheelView.setCurrentItem(0);
        mChoiceWheelView.setCyclic(false);
        mChoiceWheelView.setVisibleItems(5);

        View.OnClickListener clickListener = v -> onSingleChoiceClick(mChoiceWheelView, callback, tags, v);
        mCancelView.setOnClickListener(clickListener);
        mConfirmView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * Confirm reports the id and text of the tag at the wheel's current position. Cancel only
     * dismisses.
     */
    private void onSingleChoiceClick(WheelView mChoiceWheelView, TagSelectCallback callback, List tags, View v) {
        switch (v.getId()) {
            case R.id.tv_wheel_view_ok:
                int currentPosition = mChoiceWheelView.getCurrentItem();
                if (!ObjectUtils.isEmpty(callback))
                    callback.onTagSelected(((TagBean) tags.get(currentPosition)).getId(), ((TagBean) tags.get(currentPosition)).getTag());
                break;
        }
        dismiss();
    }

    /**
     * When postType is false, both item texts are replaced and the extra divider is shown. When it
     * is true, the layout's own texts stay.
     */
    public void showPublishTypes(boolean postType, PublishTypeCallback callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_cancel);
        TextView mNormalTypeView = contentView.findViewById(R.id.tv_first_item);
        TextView mEnrollTypeView = contentView.findViewById(R.id.tv_second_item);
        View mDividerExtra = contentView.findViewById(R.id.v_cancel_divider_extra);

        if (!postType) {
            mNormalTypeView.setText(context.getString(R.string.s_publish_circle_title_normal));
            mEnrollTypeView.setText(context.getString(R.string.s_publish_circle_title_enroll));
            mDividerExtra.setVisibility(View.VISIBLE);
        }

        View.OnClickListener clickListener = v -> onPublishTypeClick(callback, v);
        mCancelView.setOnClickListener(clickListener);
        mEnrollTypeView.setOnClickListener(clickListener);
        mNormalTypeView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * dismiss runs before the callback, so the sheet is closed by the time openCamera or
     * openImageSelector runs. Cancel matches no case.
     */
    private void onPublishTypeClick(PublishTypeCallback callback, View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_first_item:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.openCamera();
                break;
            case R.id.tv_second_item:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.openImageSelector();
                break;
        }
    }

    /**
     * The blacklist label reflects inBlacklist, but the callback is not told which state it was
     * in.
     */
    public void showUserActions(int userId, boolean inBlacklist, BlacklistCallback callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_item_cancel);
        TextView mBlackListView = contentView.findViewById(R.id.tv_item_black_list);
        TextView mAccusationView = contentView.findViewById(R.id.tv_item_accusation);

        if (inBlacklist)
            mBlackListView.setText(context.getString(R.string.s_cancel_black_list));
        else
            mBlackListView.setText(context.getString(R.string.s_black_list));

        View.OnClickListener clickListener = v -> onUserActionClick(callback, userId, v);
        mCancelView.setOnClickListener(clickListener);
        mBlackListView.setOnClickListener(clickListener);
        mAccusationView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * The report item starts AccusationActivity with userId under the "targetId" extra without
     * involving the callback. The blacklist item only notifies the callback.
     */
    private void onUserActionClick(BlacklistCallback callback, int userId, View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_item_accusation:
                Intent intent = new Intent(context, AccusationActivity.class);
                intent.putExtra("targetId", userId);
                com.jess.arms.utils.ArmsUtils.startActivity(intent);
                break;
            case R.id.tv_item_black_list:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onBlacklistClick();
                break;
        }
    }

    public void showContactOptions(int type, RefreshListener callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_item_cancel);
        TextView mContactNormalView = contentView.findViewById(R.id.tv_first_item);
        TextView mContactPayView = contentView.findViewById(R.id.tv_second_item);
        TextView mContactThroughView = contentView.findViewById(R.id.tv_third_item);

        View.OnClickListener clickListener = v -> onContactOptionClick(type, callback, v);
        mCancelView.setOnClickListener(clickListener);
        mContactNormalView.setOnClickListener(clickListener);
        mContactPayView.setOnClickListener(clickListener);
        mContactThroughView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * The first item returns without notifying the callback when originType is 1. The second and
     * third items open a CommonDialog confirmation whose button leads to one of the two handlers
     * below. This sheet is dismissed before any of them.
     */
    private void onContactOptionClick(int originType, RefreshListener callback, View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_first_item:
                if (originType == 1) return;
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onPublicSelected();
                break;
            case R.id.tv_second_item:
                CommonDialog.showCommonDialog(context, null, context.getString(R.string.s_set_pay_for_photo_dialog_tip), null, context.getString(R.string.s_continue), v1 -> onPayForPhotoConfirmed(callback, v1));
                break;
            case R.id.tv_third_item:
                CommonDialog.showSimpleDialog(context, null, context.getString(R.string.s_set_check_through_me_dialog_tip), v1 -> onCheckThroughConfirmed(callback, v1));
                break;
        }
    }

    /**
     * Closes CommonDialog's current dialog before notifying, so the callback runs with that
     * confirmation gone.
     */
    private static void onCheckThroughConfirmed(RefreshListener callback, View v1) {
        CommonDialog.dismissCurrentDialog();
        if (ObjectUtils.isNotEmpty(callback)) {
            callback.onCheckThroughMeSelected();
        }
    }

    /**
     * Replaces the confirmation with the money-set dialog and hands the same callback on to it.
     */
    private void onPayForPhotoConfirmed(RefreshListener callback, View v1) {
        CommonDialog.dismissCurrentDialog();
        CommonDialog.showMoneySetDialog(context, false, 100, callback);
    }

    /**
     * Only types 1 and 0 set option texts; any other type keeps the layout's own texts. The title
     * is hidden and the extra divider shown for every type.
     */
    public void showFilterOptions(int type, ChoiceCallback callback) {
        TextView mCancelView = contentView.findViewById(R.id.tv_item_cancel);
        TextView mFirstOptionView = contentView.findViewById(R.id.tv_first_item);
        TextView mSecondOptionView = contentView.findViewById(R.id.tv_second_item);
        TextView mThirdOptionView = contentView.findViewById(R.id.tv_third_item);
        TextView mTitleView = contentView.findViewById(R.id.tv_item_title);

        contentView.findViewById(R.id.v_divider_extra).setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);

        switch (type) {
            case 1:
                mFirstOptionView.setText(context.getString(R.string.s_time_all_tag));
                mSecondOptionView.setText(context.getString(R.string.s_time_new_tag));
                mThirdOptionView.setText(context.getString(R.string.s_time_far_tag));
                break;
            case 0:
                mFirstOptionView.setText(context.getString(R.string.s_all));
                mSecondOptionView.setText(context.getString(R.string.s_man_tag));
                mThirdOptionView.setText(context.getString(R.string.s_female_tag));
                break;
        }

        View.OnClickListener clickListener = v -> onFilterOptionClick(callback, type, v);
        mCancelView.setOnClickListener(clickListener);
        mFirstOptionView.setOnClickListener(clickListener);
        mSecondOptionView.setOnClickListener(clickListener);
        mThirdOptionView.setOnClickListener(clickListener);

        dialog.show();
    }

    /**
     * Type 0 maps the three options to -1, 0 and 1; any other type maps them to -2, 2 and 4. For
     * example, type 1 with the third option reports 4. Cancel matches no case.
     */
    private void onFilterOptionClick(ChoiceCallback callback, int type, View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_first_item:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onChoiceSelected(type == 0 ? -1 : -2);
                break;
            case R.id.tv_second_item:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onChoiceSelected(type == 0 ? 0 : 2);
                break;
            case R.id.tv_third_item:
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onChoiceSelected(type == 0 ? 1 : 4);
                break;
        }
    }

    /**
     * context must be an Activity, because it is cast for the keyboard checks. The dismiss
     * listener set here stays on this dialog, so any later dismiss of this instance also runs
     * onEditDismissed.
     */
    public void showEditDialog(String content, TextInputCallback callback) {
        EditText mInputContentEditor = contentView.findViewById(R.id.et_bottom_edit);
        ImageView mConfirmEdit = contentView.findViewById(R.id.iv_bottom_edit_confirm);

        if (ObjectUtils.isNotEmpty(content))
            mInputContentEditor.setText(content);
        mConfirmEdit.setOnClickListener(v -> onEditConfirmClick(callback, mInputContentEditor, v));
        dialog.setOnDismissListener(this::onEditDismissed);

        dialog.show();
        // toggleSoftInput flips the keyboard's state, so it is called only when the keyboard is
        // hidden, which opens it.
        if (!KeyboardUtils.isSoftInputVisible((Activity) context))
            KeyboardUtils.toggleSoftInput();
    }

    /**
     * Reports the editor's text as it stands, even when empty, then dismisses, which triggers
     * onEditDismissed.
     */
    private void onEditConfirmClick(TextInputCallback callback, EditText mInputContentEditor, View v) {
        if (ObjectUtils.isNotEmpty(callback))
            callback.onTextInput(mInputContentEditor.getText().toString());
        dismiss();
    }

    /**
     * Checks visibility first, because toggling while the keyboard is hidden would open it instead
     * of closing it.
     */
    private void onEditDismissed(DialogInterface dialog) {
        if (KeyboardUtils.isSoftInputVisible((Activity) context))
            KeyboardUtils.toggleSoftInput();
    }

    /**
     * The Dialog is only closed, not released, so the same instance can be shown again.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public interface BlacklistCallback {
        void onBlacklistClick();
    }

    public interface PayToolCallback {
        void payWithWechat(float money);

        void payWithAlipay(float money);
    }

    public interface PublishTypeCallback {
        void openCamera();

        void openImageSelector();
    }

    /**
     * Receives the id and text of the TagBean chosen in showSingleChoice.
     */
    public interface TagSelectCallback {
        void onTagSelected(int id, String tagContent);
    }

    /**
     * index is the currentIndex given to showAreaPicker. area is
     * "parentId,parentName,childId,childName", or empty from the all-area button.
     */
    public interface AreaSelectCallback {
        void onAreaSelected(int index, String area);
    }

    /**
     * Receives the two code parts from showCodePicker, joined.
     */
    public interface CodeSelectCallback {
        void onCodeSelected(String code);
    }

    /**
     * Receives the number from onFilterOptionClick's mapping, which depends on both the option and
     * the filter type.
     */
    public interface ChoiceCallback {
        void onChoiceSelected(int id);
    }

    public interface TextInputCallback {
        void onTextInput(String content);
    }
}
