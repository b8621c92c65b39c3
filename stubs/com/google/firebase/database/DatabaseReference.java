// Stand-in for the Firebase Realtime Database's DatabaseReference: addresses a path of the
// in-process tree; setValue replaces what it holds with the object's public fields (null removes it).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + name);
    }

    public void setValue(Object value) {
        JsonElement tree = value == null ? null : new Gson().toJsonTree(value);
        synchronized (database) {
            JsonObject node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JsonObject)) node.add(keys[i], new JsonObject());
                node = node.getAsJsonObject(keys[i]);
            }
            if (tree == null) node.remove(keys[keys.length - 1]);
            else node.add(keys[keys.length - 1], tree);
        }
    }
}
