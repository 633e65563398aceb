/*
 * Stands in for the Google Play services side of Firebase Instance ID registration: the served
 * firebase-iid client sends its token request through play-services-cloud-messaging's Rpc, which
 * here asks GooglePlayServicesHost instead of the absent host program.
 */
package host.gms;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Rpc.class)
public class ShadowRpc {

    @Implementation
    public Task<Bundle> send(Bundle request) {
        return GooglePlayServicesHost.register(request);
    }
}
