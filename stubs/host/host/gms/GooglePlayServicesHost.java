/*
 * Stands in for Google Play services (the host program com.google.android.gms on a phone), which the
 * Robolectric host lacks. The served clients (play-services-safetynet, play-services-auth,
 * firebase-iid) get their answers from here instead of from that program:
 * - reCAPTCHA (SafetyNetClient.verifyWithRecaptcha): a random token made here.
 * - Google Sign-In (the activity behind GoogleSignInClient.getSignInIntent): answers the started
 *   sign-in activity with the result intent the real host sends back: an account whose server auth
 *   code a test hands in, or, by default, a cancel.
 * - Firebase Instance ID registration (play-services-cloud-messaging's Rpc.send, which firebase-iid
 *   calls for a token): a registration token made here, one per app instance (its installation id).
 * The server stand-in decides what a token or code is worth. State lives for one test (it starts
 * afresh with each test's new Instrumentation).
 * Use: @RunWith(GooglePlayServicesHostRunner.class), or @Config(shadows = {ShadowSafetyNetClient.class,
 * ShadowGoogleSignInClient.class, ShadowRpc.class}).
 */
package host.gms;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GooglePlayServicesHost {

    private GooglePlayServicesHost() {}

    // --- reCAPTCHA ---------------------------------------------------------------------------------

    static synchronized Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        sameTest();
        String token = "host-" + UUID.randomUUID();
        SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
        response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override public String getTokenResult() { return token; }
            @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
        });
        return Tasks.forResult(response);
    }

    // --- Firebase Instance ID registration ---------------------------------------------------------

    private static final Map<String, String> registrationTokens = new HashMap<>();

    /**
     * Answers a token request as the host's registration service does: a bundle whose
     * "registration_id" is the token of the asking app instance ("appid", its installation id).
     */
    static synchronized Task<Bundle> register(Bundle request) {
        sameTest();
        String token = registrationTokens.computeIfAbsent(request.getString("appid"), id -> "host-iid-" + UUID.randomUUID());
        Bundle response = new Bundle();
        response.putString("registration_id", token);
        return Tasks.forResult(response);
    }

    // --- Google Sign-In ----------------------------------------------------------------------------

    private static String serverAuthCode;
    private static String accountEmail;
    private static String accountId;
    private static int signInRequests;
    private static boolean listening;

    /** The sign-in activity answers with an account carrying this server auth code, e-mail and id (id null: one made from the code). */
    public static synchronized void signInToGoogleWith(String code, String email, String id) {
        sameTest();
        serverAuthCode = code;
        accountEmail = email;
        accountId = id != null ? id : "host-" + Integer.toHexString(code.hashCode());
    }

    /** How many sign-in activities were started. */
    public static synchronized int googleSignInRequests() {
        sameTest();
        return signInRequests;
    }

    /**
     * Called when the app builds a sign-in intent: from then on a started sign-in activity is
     * answered at once, as the host's activity would answer after the user's choice.
     */
    static synchronized void listenForSignIn() {
        sameTest();
        if (listening) return;
        listening = true;
        testInstrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                return isSignInIntent(intent) ? answerSignIn() : null;
            }
        });
    }

    /**
     * The client's sign-in intents (GOOGLE_SIGN_IN, APPAUTH_SIGN_IN, or NO_IMPL when it finds no host
     * program installed, as here) all go to its SignInHubActivity; the host answers each of them.
     */
    private static boolean isSignInIntent(Intent intent) {
        String action = intent.getAction();
        return action != null && action.startsWith("com.google.android.gms.auth.");
    }

    private static synchronized Instrumentation.ActivityResult answerSignIn() {
        sameTest();
        signInRequests++;
        Intent data = new Intent();
        if (serverAuthCode == null) {
            data.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
        }
        data.putExtra("googleSignInAccount", account());
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
    }

    /** The account as the host sends it: a safe-parcel (field numbers of GoogleSignInAccount). */
    private static GoogleSignInAccount account() {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, 3);
            SafeParcelWriter.writeString(parcel, 2, accountId, false);
            SafeParcelWriter.writeString(parcel, 4, accountEmail, false);
            SafeParcelWriter.writeString(parcel, 7, serverAuthCode, false);
            SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600);
            SafeParcelWriter.writeString(parcel, 9, "host-" + accountId, false);
            SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<com.google.android.gms.common.api.Scope>(), false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // -----------------------------------------------------------------------------------------------

    private static Instrumentation testInstrumentation;

    /** Robolectric makes a new Instrumentation for each test: a new one starts the state afresh. */
    private static void sameTest() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (instrumentation == testInstrumentation) return;
        testInstrumentation = instrumentation;
        serverAuthCode = null;
        accountEmail = null;
        accountId = null;
        signInRequests = 0;
        listening = false;
        registrationTokens.clear();
    }
}
