// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the AppComponent (stands in for the generated
// DaggerAppComponent), built from the GlobalConfigModule by BaseApplication.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.MapCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponentImpl implements AppComponent {
    private final Application application;
    private final Gson gson;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Cache<String, Object> extras = new MapCache<>();
    private final AppManager appManager;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.application = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        AppModule.GsonConfiguration gsonConfiguration = config.provideGsonConfiguration();
        if (gsonConfiguration != null) {
            gsonConfiguration.configGson(application, gsonBuilder);
        }
        this.gson = gsonBuilder.create();
        this.repositoryManager = new RepositoryManager(application, config, gson);
        this.rxErrorHandler = new RxErrorHandler(application, config.provideResponseErrorListener());
        this.appManager = AppManager.getAppManager().init(application);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public Cache<String, Object> extras() {
        return extras;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public Gson gson() {
        return gson;
    }
}
