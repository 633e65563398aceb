/*
 * Stand-in for the VK sign-in SDK's VKScope: the permissions a sign-in asks for.
 */
package com.vk.api.sdk.auth;

public enum VKScope {
    EMAIL
}
