/*
 * Supplies AppLovin test ad unit ids by returning each given id unchanged for every format. Test
 * builds therefore request the same unit ids as live builds, and no separate test id is swapped
 * in.
 */
package com.library.libraryapplovin;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import unnamed.TestKeyProvider;

@Keep
public final class AppLovinTestKeys extends TestKeyProvider {
    @NonNull
    @Override
    public String getAppOpenTestId(@NonNull String id) {
        return id;
    }
    
    @Override
    public String getBannerTestId(@NonNull String id) {
        return id;
    }
    
    @Override
    public String getInterstitialTestId(@NonNull String id) {
        return id;
    }
    
    @Override
    public String getMRecTestId(@NonNull String id) {
        return id;
    }
    
    @Override
    public String getNativeTestId(@NonNull String id) {
        return id;
    }
    
    @Override
    public String getRewardedTestIt(@NonNull String id) {
        return id;
    }
}
