/*
 * Stands in for the Google Play services side of Google Sign-In: when the served GoogleSignInClient
 * (play-services-auth) builds its sign-in intent, GooglePlayServicesHost starts listening for that
 * activity, to answer it as the absent host program would. Sign-out is answered at once (no account
 * is kept here: the answered sign-in is not stored on the device).
 */
package host.gms;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {

    @RealObject
    private GoogleSignInClient realClient;

    @Implementation
    public Intent getSignInIntent() {
        GooglePlayServicesHost.listenForSignIn();
        return reflector(ClientReflector.class, realClient).getSignInIntent();
    }

    @Implementation
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @ForType(GoogleSignInClient.class)
    interface ClientReflector {
        @Direct
        Intent getSignInIntent();
    }
}
