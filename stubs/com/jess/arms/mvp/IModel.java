// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the model side of MVP.
package com.jess.arms.mvp;

public interface IModel {
    default void onDestroy() {
    }
}
