/*
 * Stand-in for the VK sign-in SDK's VK: sign-in service, plain stand-in. login() starts, for a
 * result, an activity intent (action "com.vk.api.sdk.action.LOGIN") that no installed app answers
 * here, so nothing reaches the network. onActivityResult() claims only that request code; it reports
 * a sign-in when the result is RESULT_OK and its data hands in a token ("access_token", "user_id",
 * and optionally "email" extras), and a failure otherwise.
 */
package com.vk.api.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.ArrayList;
import java.util.Collection;

public final class VK {

    private static final int AUTH_REQUEST_CODE = 282;
    private static final String ACTION_LOGIN = "com.vk.api.sdk.action.LOGIN";
    private static final String EXTRA_SCOPES = "scopes";
    private static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_EMAIL = "email";

    /** Failure code when the sign-in was cancelled or gave no token. */
    private static final int AUTH_CANCELED = 1;

    private VK() {
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        ArrayList<String> names = new ArrayList<>();
        for (VKScope scope : scopes) names.add(scope.name().toLowerCase(java.util.Locale.ROOT));
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_SCOPES, names);
        try {
            activity.startActivityForResult(intent, AUTH_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No sign-in app: the sign-in never returns, as when the user leaves it.
        }
    }

    /** True when the result belongs to a VK sign-in (the callback has then been called). */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != AUTH_REQUEST_CODE) return false;
        String accessToken = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && accessToken != null) {
            callback.onLogin(new VKAccessToken(
                    data.getIntExtra(EXTRA_USER_ID, 0), accessToken, data.getStringExtra(EXTRA_EMAIL)));
        } else {
            callback.onLoginFailed(AUTH_CANCELED);
        }
        return true;
    }
}
