/*
 * Stands in for the phone's side of Facebook Login: when the app first asks for the served LoginManager
 * (facebook-login), FacebookLoginHost creates the SDK's init provider as the process start would have;
 * when the LoginManager starts a login, FacebookLoginHost starts listening for its FacebookActivity, to
 * answer it as the absent Facebook app or browser would.
 */
package host.facebook;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.login.LoginManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.Collection;

@Implements(LoginManager.class)
public class ShadowLoginManager {

    @RealObject
    private LoginManager realManager;

    @Implementation
    public static LoginManager getInstance() throws PackageManager.NameNotFoundException {
        FacebookLoginHost.startSdk();
        return reflector(ManagerReflector.class).getInstance();
    }

    @Implementation
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookLoginHost.listenForLogin();
        reflector(ManagerReflector.class, realManager).logInWithReadPermissions(activity, permissions);
    }

    @ForType(LoginManager.class)
    interface ManagerReflector {
        @Static
        @Direct
        LoginManager getInstance();

        @Direct
        void logInWithReadPermissions(Activity activity, Collection<String> permissions);
    }
}
