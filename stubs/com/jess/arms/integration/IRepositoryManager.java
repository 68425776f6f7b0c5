// Replacement for MVPArms (me.jessyan:arms), which no registry serves: hands out Retrofit services and cache services.
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);

    Context getContext();
}
