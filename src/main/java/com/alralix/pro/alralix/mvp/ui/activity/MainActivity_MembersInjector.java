/*
 * Populates a MainActivity with its presenter, four fragment instances and a fragment manager,
 * each drawn from its own provider. injectMembers sets the presenter through the base activity's
 * injector and the five other fields through the static setters, each a bare field assignment.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v4.app.FragmentManager;

import com.alralix.pro.alralix.mvp.presenter.MainPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * The fields hold providers, not values, so instances are obtained only when injectMembers
     * runs.
     */
    private Provider<CircleFragment> circleFragmentProvider;

    private Provider<FragmentManager> fragmentManagerProvider;

    private Provider<MainPresenter> presenterProvider;

    private Provider<MessageFragment> messageFragmentProvider;

    private Provider<PersonalFragment> personalFragmentProvider;

    private Provider<UserFragment> userFragmentProvider;

    /**
     * The parameter order differs from the injection order; the providers are only stored here and
     * are first queried in injectMembers.
     */
    public MainActivity_MembersInjector(
            Provider<CircleFragment> circleFragmentProvider,
            Provider<FragmentManager> fragmentManagerProvider,
            Provider<MainPresenter> presenterProvider,
            Provider<MessageFragment> messageFragmentProvider,
            Provider<PersonalFragment> personalFragmentProvider,
            Provider<UserFragment> userFragmentProvider) {
        this.circleFragmentProvider = circleFragmentProvider;
        this.fragmentManagerProvider = fragmentManagerProvider;
        this.presenterProvider = presenterProvider;
        this.messageFragmentProvider = messageFragmentProvider;
        this.personalFragmentProvider = personalFragmentProvider;
        this.userFragmentProvider = userFragmentProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Sets the presenter first, then the user, message, personal and circle fragments, then
        // the fragment manager; each provider is asked once per call, so repeated injection
        // replaces every field.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        injectUserFragment(instance, userFragmentProvider.get());
        injectMessageFragment(instance, messageFragmentProvider.get());
        injectPersonalFragment(instance, personalFragmentProvider.get());
        injectCircleFragment(instance, circleFragmentProvider.get());
        injectFragmentManager(instance, fragmentManagerProvider.get());
    }

    /**
     * These static setters let a component assign any one field without the other five; none of
     * them checks for null.
     */
    public static void injectUserFragment(MainActivity instance, UserFragment userFragment) {
        instance.userFragment = userFragment;
    }

    public static void injectMessageFragment(MainActivity instance, MessageFragment messageFragment) {
        instance.messageFragment = messageFragment;
    }

    public static void injectPersonalFragment(MainActivity instance,
                                              PersonalFragment personalFragment) {
        instance.personalFragment = personalFragment;
    }

    public static void injectCircleFragment(MainActivity instance, CircleFragment circleFragment) {
        instance.circleFragment = circleFragment;
    }

    /**
     * The fragment manager is set last, after all four fragments are in place.
     */
    public static void injectFragmentManager(MainActivity instance, FragmentManager fragmentManager) {
        instance.fragmentManager = fragmentManager;
    }
}
