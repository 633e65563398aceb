/*
 * Stand-in for AppsFlyer's AppsFlyerConversionListener: attribution callbacks. The stand-in SDK has
 * no attribution server, so it calls none of them.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
