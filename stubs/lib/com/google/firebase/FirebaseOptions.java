/*
 * Stand-in for Firebase's FirebaseOptions (firebase-common is not on the class path): the project
 * settings of a FirebaseApp. The stand-in app has none, so each is null.
 */
package com.google.firebase;

public final class FirebaseOptions {

    FirebaseOptions() {
    }

    public String getApiKey() {
        return null;
    }

    public String getApplicationId() {
        return null;
    }

    public String getProjectId() {
        return null;
    }
}
