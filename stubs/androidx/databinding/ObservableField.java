// Stand-in for androidx.databinding.ObservableField (androidx databinding-runtime, not served).
package androidx.databinding;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * Holds one value and notifies its listeners (property id 0, BR._all) whenever a different value
 * is set.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    /** Stores the value; listeners hear of it only when it is not the object already held. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
