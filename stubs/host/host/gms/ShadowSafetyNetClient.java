/*
 * Stands in for the Google Play services side of SafetyNet reCAPTCHA: the served SafetyNetClient
 * (play-services-safetynet) asks GooglePlayServicesHost for the token instead of binding to the
 * absent host program.
 */
package host.gms;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SafetyNetClient.class)
public class ShadowSafetyNetClient {

    @Implementation
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return GooglePlayServicesHost.verifyWithRecaptcha(siteKey);
    }
}
