// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the Application-side access point to the AppComponent.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
