// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration: the (empty) configuration passed to onSdkInitialized.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() { }
}
