// Stand-in for ObjectBox's io.objectbox.BoxStore (io.objectbox:objectbox-java). Its JVM native
// library is x86-64 only, so this store keeps the entities itself: one row of property values per
// object, by property id, held in memory and written to <directory>/objects.ser after each change.
// It checks the generated EntityInfo classes against the model bytes, as the real store does.
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private static final String DATA_FILE = "objects.ser";

    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private HashMap<String, Table> tables = new HashMap<>();

    private static final class Table implements Serializable {
        private static final long serialVersionUID = 1L;
        long lastId;
        final TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
    }

    BoxStore(BoxStoreBuilder builder, File directory) {
        this.directory = directory;
        Map<String, Map<Integer, String>> model = parseModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            checkAgainstModel(info, model);
            entityInfos.put(info.getEntityClass(), info);
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create directory: " + directory.getAbsolutePath());
        }
        load();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    Transaction beginTx() {
        return new Transaction(this);
    }

    /** Stores a row under id, or under a new id when id is 0; returns the id. */
    synchronized long putRow(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        Table table = table(info);
        if (id == 0) {
            id = ++table.lastId;
        } else if (id > table.lastId) {
            table.lastId = id;
        }
        table.rows.put(id, new HashMap<>(values));
        return id;
    }

    synchronized Map<Long, Map<Integer, Object>> rows(EntityInfo<?> info) {
        Map<Long, Map<Integer, Object>> copy = new LinkedHashMap<>();
        for (Map.Entry<Long, HashMap<Integer, Object>> row : table(info).rows.entrySet()) {
            copy.put(row.getKey(), new HashMap<>(row.getValue()));
        }
        return copy;
    }

    synchronized boolean removeRow(EntityInfo<?> info, long id) {
        boolean removed = table(info).rows.remove(id) != null;
        if (removed) {
            save();
        }
        return removed;
    }

    synchronized void removeAllRows(EntityInfo<?> info) {
        table(info).rows.clear();
        save();
    }

    synchronized void save() {
        File file = new File(directory, DATA_FILE);
        File temp = new File(directory, DATA_FILE + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + temp, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Could not replace " + file);
        }
    }

    private Table table(EntityInfo<?> info) {
        Table table = tables.get(info.getDbName());
        if (table == null) {
            table = new Table();
            tables.put(info.getDbName(), table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        File file = new File(directory, DATA_FILE);
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            tables = (HashMap<String, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    /** Entity name -> (property id -> property name), from the lines ModelBuilder wrote. */
    private static Map<String, Map<Integer, String>> parseModel(byte[] bytes) {
        Map<String, Map<Integer, String>> model = new HashMap<>();
        Map<Integer, String> current = null;
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split(" ");
            if (parts[0].equals("entity")) {
                current = new HashMap<>();
                current.put(0, parts[2]);
                model.put(parts[1], current);
            } else if (parts[0].equals("property") && current != null) {
                current.put(Integer.parseInt(parts[3]), parts[1]);
            }
        }
        return model;
    }

    private static void checkAgainstModel(EntityInfo<?> info, Map<String, Map<Integer, String>> model) {
        Map<Integer, String> entity = model.get(info.getEntityName());
        if (entity == null || !String.valueOf(info.getEntityId()).equals(entity.get(0))) {
            throw new IllegalStateException("Entity " + info.getEntityName() + " does not match the model");
        }
        for (Property<?> property : info.getAllProperties()) {
            if (!property.name.equals(entity.get(property.id))) {
                throw new IllegalStateException(property + " of " + info.getEntityName() + " does not match the model");
            }
        }
    }
}
