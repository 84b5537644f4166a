// Stand-in for the maker's shared library: base of the composite features, a YAML sub-section holding child features
// (fixed children, or for a "dynamic" group one child per key of the sub-section).
package com.solviren.score.features;

import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class GroupFeature<C extends FeatureInterface, F> implements FeatureInterface<F, F>, FeatureParentInterface, Cloneable {
    protected FeatureParentInterface parent;
    private final String name;
    private final boolean dynamic;
    protected Map<String, C> children = new LinkedHashMap<>();

    protected GroupFeature(FeatureParentInterface parent, String name, boolean dynamic) {
        this.parent = parent;
        this.name = name;
        this.dynamic = dynamic;
    }

    protected GroupFeature(FeatureParentInterface parent, FeatureSettingsSCore settings) {
        this(parent, settings.getName(), false);
    }

    protected <X extends C> X add(X feature) {
        children.put(feature.getName(), feature);
        return feature;
    }

    @SuppressWarnings("unchecked")
    protected <X> X get(FeatureSettingsSCore settings) {
        return (X) children.get(settings.getName());
    }

    /** Dynamic groups: the child for one key of the sub-section. */
    protected C newChild(String id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public F getValue() {
        return (F) this;
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>(children.values());
    }

    @Override
    public String getParentInfo() {
        return parent == null ? name : parent.getParentInfo() + " " + name;
    }

    @Override
    public String getValueAsString() {
        return children.size() + " sub-settings";
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        List<String> errors = new ArrayList<>();
        ConfigurationSection s = section.getConfigurationSection(name);
        if (dynamic) {
            children.clear();
            if (s != null) for (String key : s.getKeys(false)) {
                if (!s.isConfigurationSection(key)) {
                    errors.add("Invalid " + name + " entry " + key + ": not a section");
                    continue;
                }
                C child = newChild(key);
                errors.addAll(child.load(plugin, s, loadDefaults));
                children.put(key, child);
            }
            return errors;
        }
        if (s == null) s = new YamlConfiguration();
        for (C child : children.values()) errors.addAll(child.load(plugin, s, loadDefaults));
        return errors;
    }

    @Override
    public void save(ConfigurationSection section) {
        ConfigurationSection s = section.createSection(name);
        for (C child : children.values()) child.save(s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public F clone(FeatureParentInterface newParent) {
        try {
            GroupFeature<C, F> c = (GroupFeature<C, F>) super.clone();
            c.parent = newParent;
            c.children = new LinkedHashMap<>();
            for (Map.Entry<String, C> e : children.entrySet()) c.children.put(e.getKey(), (C) e.getValue().clone(c));
            return (F) c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
