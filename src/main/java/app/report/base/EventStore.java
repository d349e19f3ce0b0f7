/*
 * Offers string-keyed save, load and clear calls for events; loading returns a new empty list each
 * time.
 */
package app.report.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventStore {
    public static void saveEvents(String ss, final List<Serializable> list) {
    }

    public static List<Serializable> loadEvents(final String s) {
        // Wrapped so concurrent adds are synchronized.
        return Collections.synchronizedList((List<Serializable>)new ArrayList<Serializable>());
    }

    public static void clearEvents(final String s) {
    }
}
