/*
 * Stand-in for the VK sign-in SDK's VKAccessToken: what a successful sign-in hands back.
 */
package com.vk.api.sdk.auth;

public final class VKAccessToken {

    private final int userId;
    private final String accessToken;
    private final String email;

    public VKAccessToken(int userId, String accessToken, String email) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.email = email;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Null unless the email scope was granted. */
    public String getEmail() {
        return email;
    }
}
