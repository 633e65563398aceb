/*
 * Stands in for what a phone does for Facebook Login, which the Robolectric host lacks:
 * - At the process start Android creates the manifest's content providers, among them the SDK's
 *   FacebookInitProvider, which initializes the SDK; Robolectric creates a provider only when it is
 *   first resolved, which no one does for that one. So it is created here, from the manifest, when the
 *   app first asks for the SDK's LoginManager.
 * - The served SDK (facebook-login) starts its FacebookActivity, which logs in through the Facebook app
 *   or a browser tab. Here that activity's start is answered at once with the result intent it sends
 *   back after the user's choice: an access token (with the asked permissions) that a test hands in,
 *   or, by default, a cancel.
 * The server stand-in decides what the token is worth. State lives for one test (it starts afresh with
 * each test's new Instrumentation).
 * Use: @RunWith(GooglePlayServicesHostRunner.class), or @Config(shadows = ShadowLoginManager.class).
 */
package host.facebook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class FacebookLoginHost {

    private FacebookLoginHost() {}

    private static String token;
    private static String userId;
    private static int loginRequests;
    private static boolean listening;
    private static Instrumentation testInstrumentation;

    /** From now on a Facebook login answers with this access token of the given Facebook user. */
    public static synchronized void logInToFacebookWith(String accessToken, String facebookUserId) {
        sameTest();
        token = accessToken;
        userId = facebookUserId;
    }

    /** How many Facebook login activities were started. */
    public static synchronized int facebookLoginRequests() {
        sameTest();
        return loginRequests;
    }

    /** Creates the manifest's FacebookInitProvider, as the process start would have, if the SDK is not initialized yet. */
    static void startSdk() throws PackageManager.NameNotFoundException {
        if (FacebookSdk.isInitialized()) return;
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            if (provider.name.equals(FacebookInitProvider.class.getName())) {
                Robolectric.setupContentProvider(FacebookInitProvider.class, provider.authority);
            }
        }
    }

    /** Called when the app starts a login: from then on a started FacebookActivity is answered at once. */
    static synchronized void listenForLogin() {
        sameTest();
        if (listening) return;
        listening = true;
        testInstrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                return intent.getComponent() != null && intent.getComponent().getClassName().equals("com.facebook.FacebookActivity")
                        ? answerLogin(intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request")) : null;
            }
        });
    }

    /** The result as FacebookActivity sends it: a parceled LoginClient.Result under its result key. */
    private static synchronized Instrumentation.ActivityResult answerLogin(Parcelable request) {
        sameTest();
        loginRequests++;
        // The request as parceled: login behavior, permissions, audience, app id, ...
        Parcel asked = Parcel.obtain();
        List<String> permissions = new ArrayList<>();
        String applicationId;
        try {
            request.writeToParcel(asked, 0);
            asked.setDataPosition(0);
            asked.readString();
            asked.readStringList(permissions);
            asked.readString();
            applicationId = asked.readString();
        } finally {
            asked.recycle();
        }
        // Its class, code, token, error message and code, request, and no logging extras or extra data (null maps).
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString("com.facebook.login.LoginClient$Result");
            parcel.writeString(token == null ? "CANCEL" : "SUCCESS");
            parcel.writeParcelable(token == null ? null : new AccessToken(token, applicationId, userId, permissions,
                    Collections.emptyList(), Collections.emptyList(), AccessTokenSource.CHROME_CUSTOM_TAB,
                    new Date(System.currentTimeMillis() + 3600_000L), new Date(), null), 0);
            parcel.writeString(token == null ? "User canceled log in." : null);
            parcel.writeString(null);
            parcel.writeParcelable(request, 0);
            parcel.writeInt(-1);
            parcel.writeInt(-1);
            parcel.setDataPosition(0);
            Bundle extras = new Bundle();
            extras.putParcelable("com.facebook.LoginFragment:Result", parcel.readParcelable(FacebookLoginHost.class.getClassLoader()));
            return new Instrumentation.ActivityResult(token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    new Intent().putExtras(extras));
        } finally {
            parcel.recycle();
        }
    }

    /** Robolectric makes a new Instrumentation for each test: a new one starts the state afresh. */
    private static void sameTest() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (instrumentation == testInstrumentation) return;
        testInstrumentation = instrumentation;
        token = null;
        userId = null;
        loginRequests = 0;
        listening = false;
    }
}
