// Stand-in for the maker's shared library: base of an object defined by one YAML file (id = file name), editable in menus.
package com.solviren.score.sobject;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.menu.GUI;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.messages.SendMessage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** T = the object type itself; E and EM = its editor types (not used here). */
public abstract class SObjectWithFileEditable<T, E, EM> implements FeatureInterface<T, T>, FeatureParentInterface {
    private final SPlugin sPlugin;
    private final FeatureParentInterface parent;
    private final FeatureSettingsSCore settings;
    private String id;
    private String path;

    public SObjectWithFileEditable(SPlugin plugin, String id, FeatureParentInterface parent, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
        this.sPlugin = plugin;
        this.id = id;
        this.parent = parent;
        this.settings = settings;
        this.path = path;
    }

    public SObjectWithFileEditable(SPlugin plugin, String id, FeatureSettingsSCore settings, String path, SObjectLoader<?> loader) {
        this(plugin, id, null, settings, path, loader);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The file, relative to the server folder, e.g. plugins/MyPlugin/objects/sub/id.yml. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FeatureParentInterface getParent() {
        return parent;
    }

    @Override
    public String getName() {
        return id;
    }

    @Override
    public String getValueAsString() {
        return settings.getName() + " " + id;
    }

    @Override
    public abstract List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults);

    public abstract void openEditor(Player player);

    public abstract T initItemParentEditor(GUI gui, int slot);

    /** Writes save(yaml) to the file at getPath(). */
    public void save() {
        YamlConfiguration yaml = new YamlConfiguration();
        save(yaml);
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try {
            yaml.save(file);
        } catch (IOException e) {
            sPlugin.getLogger().severe("Error in " + id + ": can't save " + path + " (" + e.getMessage() + ")");
        }
    }

    /** Refused only when the player holds the granted negative node -<plugin>.use.<id>. */
    public boolean hasPermission(Player player, boolean showError) {
        String node = "-" + sPlugin.getName().toLowerCase(Locale.ROOT) + ".use." + id.toLowerCase(Locale.ROOT);
        for (PermissionAttachmentInfo info : player.getEffectivePermissions())
            if (info.getValue() && info.getPermission().equalsIgnoreCase(node)) {
                if (showError) SendMessage.sendMessageNoPlch(player, "&cYou don't have the permission to use this block");
                return false;
            }
        return true;
    }
}
