// Stand-in for the maker's shared library: the activators of an object (sub-section "activators", one per id).
package com.solviren.score.features.custom.activators.group;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;

public class ActivatorsFeature implements FeatureInterface<Map<String, SActivator>, ActivatorsFeature>, FeatureParentInterface {
    private final FeatureParentInterface parent;
    private final SActivator template;
    private final Map<String, SActivator> activators = new LinkedHashMap<>();

    public ActivatorsFeature(FeatureParentInterface parent, SActivator template) {
        this.parent = parent;
        this.template = template;
    }

    public Map<String, SActivator> getActivators() {
        return activators;
    }

    @Override
    public String getName() {
        return "activators";
    }

    @Override
    public Map<String, SActivator> getValue() {
        return activators;
    }

    @Override
    public String getValueAsString() {
        return String.join(", ", activators.keySet());
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>(activators.values());
    }

    @Override
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        List<String> errors = new ArrayList<>();
        activators.clear();
        ConfigurationSection s = section.getConfigurationSection(getName());
        if (s == null) return errors;
        for (String id : s.getKeys(false)) {
            if (!s.isConfigurationSection(id)) {
                errors.add("Invalid activator " + id + ": not a section");
                continue;
            }
            SActivator activator = template.getBuilderInstance(parent, id);
            errors.addAll(activator.load(plugin, s.getConfigurationSection(id), loadDefaults));
            activators.put(id, activator);
        }
        return errors;
    }

    @Override
    public void save(ConfigurationSection section) {
        ConfigurationSection s = section.createSection(getName());
        for (SActivator a : activators.values()) a.save(s.createSection(a.getId()));
    }

    @Override
    public ActivatorsFeature clone(FeatureParentInterface newParent) {
        ActivatorsFeature c = new ActivatorsFeature(newParent, template);
        for (SActivator a : activators.values()) c.activators.put(a.getId(), a.clone(newParent));
        return c;
    }
}
