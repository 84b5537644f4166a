// Stand-in for the maker's shared library: reads the object files under plugins/<Plugin>/<folder>/ (recursive, id = file name).
package com.solviren.score.sobject;

import com.solviren.score.splugin.SPlugin;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class SObjectLoader<T extends SObjectWithFileEditable<T, ?, ?>> {
    protected final SPlugin plugin;
    private final String folderName;
    private final List<String> defaultFiles;

    public SObjectLoader(SPlugin plugin, String folderName, List<String> defaultFiles) {
        this.plugin = plugin;
        this.folderName = folderName;
        this.defaultFiles = defaultFiles;
    }

    /** One empty object; load fills it. */
    public abstract T createObject(String id, String path);

    public abstract SObjectManager<T> getManager();

    private File root() {
        return new File(plugin.getDataFolder(), folderName);
    }

    private static List<File> files(File dir, boolean folders) {
        List<File> out = new ArrayList<>();
        File[] list = dir.listFiles();
        if (list == null) return out;
        Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory()) {
                if (folders) out.add(f);
                out.addAll(files(f, folders));
            } else if (!folders && f.getName().endsWith(".yml")) out.add(f);
        }
        return out;
    }

    private static String idOf(File f) {
        return f.getName().substring(0, f.getName().length() - 4);
    }

    private T build(File f) {
        String id = idOf(f);
        T object = createObject(id, f.getPath().replace(File.separatorChar, '/'));
        for (String error : object.load(plugin, YamlConfiguration.loadConfiguration(f), true))
            plugin.getLogger().severe("Error in " + id + ": " + error);
        return object;
    }

    /** Ids of every object file. */
    public List<String> getAllObjects() {
        List<String> ids = new ArrayList<>();
        for (File f : files(root(), false)) ids.add(idOf(f));
        return ids;
    }

    public Optional<T> getObjectById(String id, boolean showError) {
        for (File f : files(root(), false)) if (idOf(f).equals(id)) return Optional.of(build(f));
        if (showError) plugin.getLogger().severe("Error in " + id + ": no file " + id + ".yml in " + root().getPath());
        return Optional.empty();
    }

    public List<T> loadAllObjects() {
        List<T> objects = new ArrayList<>();
        for (File f : files(root(), false)) objects.add(build(f));
        return objects;
    }

    /** Sub-folders, relative to the objects folder, '/' separated. */
    public List<String> getAllFoldersName() {
        List<String> names = new ArrayList<>();
        int start = root().getPath().length() + 1;
        for (File f : files(root(), true)) names.add(f.getPath().substring(start).replace(File.separatorChar, '/'));
        return names;
    }

    /** False when the folder does not exist; else reloads each of its objects through the manager. */
    public boolean reloadFolder(String folder) {
        File dir = new File(root(), folder);
        if (!dir.isDirectory()) return false;
        for (File f : files(dir, false)) getManager().reloadObject(idOf(f));
        return true;
    }

    /** Copies the default files (jar resources <folder>/<file>) into the folder; replace=false keeps existing files. */
    public void createDefaultObjectsFile(boolean premium, boolean replace) {
        for (String name : defaultFiles) {
            File out = new File(root(), name);
            if (out.exists() && !replace) continue;
            try (InputStream in = plugin.getResource(folderName + "/" + name)) {
                if (in == null) continue;
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                plugin.getLogger().severe("Error in " + name + ": can't write the default file (" + e.getMessage() + ")");
            }
        }
    }
}
