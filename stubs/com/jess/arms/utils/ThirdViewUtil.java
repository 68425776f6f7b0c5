// Replacement for MVPArms (me.jessyan:arms), which no registry serves: binds a target's ButterKnife fields to a view.
package com.jess.arms.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    public static Unbinder bindTarget(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
