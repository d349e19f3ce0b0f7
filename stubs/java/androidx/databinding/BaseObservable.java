// Stand-in for androidx.databinding.BaseObservable from the data-binding runtime
// (androidx.databinding:databinding-runtime, not served here). The binding classes call
// notifyPropertyChanged from their setters; registered callbacks hear of it.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the library's notifyChange(); only notifyPropertyChanged reaches the callbacks.
 */
public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (callbacks) {
            if (callbacks.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
