/*
 * Stand-in for Firebase's FirebaseApp (firebase-common is not on the class path): the default app
 * of the process, made by initializeApp. It hosts no Firebase components and has no project options,
 * so the served FirebaseInstanceId, which asks it for both, refuses to start ("Please set your
 * project ID...") instead of reaching Google Play services.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final FirebaseOptions options = new FirebaseOptions();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Makes the default app once; later calls return it. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Context app = context.getApplicationContext();
                defaultApp = new FirebaseApp(app != null ? app : context);
            }
            return defaultApp;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    /** Empty options: no project is configured. */
    public FirebaseOptions getOptions() {
        return options;
    }

    /** No component is hosted, so every lookup answers null. */
    public <T> T get(Class<T> type) {
        return null;
    }
}
