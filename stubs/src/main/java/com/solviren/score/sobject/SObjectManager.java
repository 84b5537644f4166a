// Stand-in for the maker's shared library: the loaded objects of one kind, with load/reload/add/delete.
package com.solviren.score.sobject;

import com.solviren.score.splugin.SPlugin;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public abstract class SObjectManager<T extends SObjectWithFileEditable<T, ?, ?>> {
    protected final SPlugin plugin;
    private final List<T> loaded = new ArrayList<>();

    public SObjectManager(SPlugin plugin) {
        this.plugin = plugin;
    }

    public void actionOnObjectWhenLoading(T object) {
    }

    public void actionOnObjectWhenReloading(T object) {
    }

    /** Builds the object from its file (empty when it does not exist). */
    public abstract Optional<T> methodObjectLoading(String id);

    /** Replaces every loaded object. */
    public void load(List<T> objects) {
        for (T o : new ArrayList<>(loaded)) actionOnObjectWhenReloading(o);
        loaded.clear();
        for (T o : objects) addLoadedObject(o);
    }

    public List<T> getLoadedObjects() {
        return loaded;
    }

    public List<T> getAllObjects() {
        return loaded;
    }

    public Optional<T> getLoadedObjectWithID(String id) {
        return loaded.stream().filter(o -> o.getId().equals(id)).findFirst();
    }

    public boolean isValidID(String id) {
        return getLoadedObjectWithID(id).isPresent();
    }

    public List<String> getLoadedIds() {
        List<String> ids = new ArrayList<>();
        for (T o : loaded) ids.add(o.getId());
        return ids;
    }

    /** Loaded ids starting with the prefix (ignoring case). */
    public List<String> getLoadedObjectsWith(String prefix) {
        List<String> ids = new ArrayList<>();
        for (String id : getLoadedIds()) if (id.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) ids.add(id);
        return ids;
    }

    /** Reads the object again from its file (removed when the file is gone). */
    public void reloadObject(String id) {
        Optional<T> old = getLoadedObjectWithID(id);
        old.ifPresent(this::actionOnObjectWhenReloading);
        Optional<T> fresh = methodObjectLoading(id);
        int index = old.map(loaded::indexOf).orElse(-1);
        if (index >= 0) loaded.remove(index);
        if (fresh.isPresent()) {
            loaded.add(index >= 0 ? index : loaded.size(), fresh.get());
            actionOnObjectWhenLoading(fresh.get());
        }
    }

    public void addLoadedObject(T object) {
        removeLoadedObject(object.getId());
        loaded.add(object);
        actionOnObjectWhenLoading(object);
    }

    public void removeLoadedObject(String id) {
        Optional<T> old = getLoadedObjectWithID(id);
        old.ifPresent(o -> {
            actionOnObjectWhenReloading(o);
            loaded.remove(o);
        });
    }

    /** Unloads the object and deletes its file. */
    public void deleteObject(String id) {
        Optional<T> old = getLoadedObjectWithID(id);
        removeLoadedObject(id);
        old.ifPresent(o -> new File(o.getPath()).delete());
    }
}
