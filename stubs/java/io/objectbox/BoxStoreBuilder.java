// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder: collects the model, the entities and the
// directory, then opens the stand-in BoxStore there.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private Object context;
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        this.directory = directory;
        return this;
    }

    /** Opens the store; without a directory it goes to files/objectbox/objectbox of the context. */
    public BoxStore build() {
        File dir = directory;
        if (dir == null) {
            File base = context instanceof Context ? ((Context) context).getFilesDir() : new File(".");
            dir = new File(new File(base, "objectbox"), "objectbox");
        }
        return new BoxStore(this, dir);
    }
}
