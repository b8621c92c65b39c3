// Stand-in for the Firebase Realtime Database's Query: reads what its path holds in the in-process
// tree and answers a single-value listener on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Query {
    final FirebaseDatabase database;
    final String[] keys;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.keys = path.replaceAll("^/+|/+$", "").split("/+");
    }

    JsonElement read() {
        JsonElement node = database.root;
        for (String key : keys) {
            if (!(node instanceof JsonObject)) return null;
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement value;
            synchronized (database) {
                value = read();
                value = value == null ? null : value.deepCopy();
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
