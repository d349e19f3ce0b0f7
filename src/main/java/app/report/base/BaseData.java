/*
 * Stores a report event's fields as a serializable string map, built from a Bundle or copied from
 * another map.
 */
package app.report.base;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class BaseData implements Serializable{

    public final HashMap<String, String> data;

    public BaseData(Bundle bundle) {
        data = new HashMap<String, String>();
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                // getString yields null for non-String values, so those keys map to null.
                data.put(key, bundle.getString(key));
            }
        }
    }

    public BaseData(HashMap<String, String> map) {
        // Copies so the caller's map can change independently.
        data = new HashMap<String, String>(map);
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "time=" + data.get("time") +
                ", name=" + data.get("interface_name") +
                '}';
    }
}
