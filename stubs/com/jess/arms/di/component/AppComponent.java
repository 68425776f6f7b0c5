// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the application-wide objects that the
// project's Dagger components take from the Application.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * MVPArms' AppComponent also exposes okHttpClient, imageLoader, cacheFile and more.
 */
public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    Cache<String, Object> extras();

    AppManager appManager();

    Gson gson();
}
