/*
 * Stand-in for the VK sign-in SDK's VKAuthCallback: the outcome of a sign-in.
 */
package com.vk.api.sdk.auth;

public interface VKAuthCallback {

    void onLogin(VKAccessToken token);

    void onLoginFailed(int errorCode);
}
