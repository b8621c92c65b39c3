// Stand-in for Firebase's FirebaseApp (not served here): the remote config server is replaced by
// the in-process database in com.google.firebase.database, so there is nothing to start.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
