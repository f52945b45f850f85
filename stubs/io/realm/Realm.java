// Stand-in for io.realm.Realm: the served AAR's native core does not load on this JVM. The app
// only opens the default instance and closes it again.
package io.realm;

import java.io.Closeable;

public class Realm implements Closeable {
    private boolean closed;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
