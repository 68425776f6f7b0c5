/*
 * Hosts a RongIM conversation list as a child fragment and, while resumed, acts as RongIM's
 * user-info provider. initData hides the system-message row container and commits a
 * ConversationListFragment into the conversationlist slot. That fragment is built with
 * SystemConversationAdapter and a URI that lists private chats unaggregated. onResume installs
 * loadUserInfo as the provider. loadUserInfo passes only positive numeric ids on to the presenter,
 * which the Dagger component from setupFragmentComponent injects.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerPersonalMessageComponent;
import com.alralix.pro.alralix.di.module.PersonalMessageModule;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.presenter.PersonalMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.SystemConversationAdapter;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Objects;

public class PersonalMessageFragment extends com.jess.arms.base.BaseFragment<PersonalMessagePresenter> implements UserInfoContract.View2 {

    @BindView(R.id.ll_system_message_items_container)
    protected LinearLayout llSystemMessageItemContainer;


    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module that wraps this fragment,
        // then injects mPresenter. loadUserInfo still checks mPresenter before using it.
        DaggerPersonalMessageComponent.builder().initialize(appComponent).personalMessageModule(new PersonalMessageModule(this)).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_personal_message, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the conversation list is meant to appear here, so the system-message rows of this
        // layout stay hidden.
        llSystemMessageItemContainer.setVisibility(View.GONE);
        Fragment fragment = createConversationListFragment();
        // The child fragment manager ties the list to this fragment's lifecycle. commit only
        // schedules the transaction, so the list is attached after this method returns.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist, fragment);
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onResume() {
        // The provider is set again on every resume, before super.onResume, so it points at this
        // fragment whenever the fragment returns to the foreground.
        RongIM.setUserInfoProvider(this::loadUserInfo, true);
        super.onResume();
    }

    /**
     * Always returns null, so RongIM gets nothing back directly. User info can only come through
     * mPresenter.loadUserInfo.
     */
    private UserInfo loadUserInfo(String id) {

        // the customer service account is skipped; numeric ids are fetched through the presenter
        if (ObjectUtils.isNotEmpty(mPresenter) && !id.equals("KEFU153000851814091")) {
            // -1 is the fallback. For a non-numeric id such as "abc", Integer.valueOf throws, the
            // catch swallows it, and the temp > 0 check skips the call. "42" reaches the presenter
            // as 42, while "0" or "-5" parse but are skipped.
            int temp = -1;
            try {
                temp = Integer.valueOf(id);
            } catch (Exception e) {
            }

            if (temp > 0) {
                mPresenter.loadUserInfo(temp);
            }
        }

        return null;
    }

    private Fragment createConversationListFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        SystemConversationAdapter adapter = new SystemConversationAdapter(RongContext.getInstance());
        fragment.setAdapter(adapter);
        Uri uri = Uri.parse("rong://" + Objects.requireNonNull(getActivity()).getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        fragment.setUri(uri);
        return fragment;
    }

}
