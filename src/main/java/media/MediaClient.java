/*
 * Holds a shared logger and two listener lists; copy-on-write lists can be iterated while entries
 * are added or removed, with no ConcurrentModificationException.
 */
package media;

import java.util.concurrent.CopyOnWriteArrayList;

import transport.CastLog;

public class MediaClient {
    public static final CastLog log = new CastLog("MediaClient");
    public final CopyOnWriteArrayList<ClientCallback> callbacks = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
