package com.solviren.executableblocks.executableblocks.display_to_delete;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.splugin.SPlugin;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Settings of the display creation (section displayFeatures): the size of the Interaction entity
 * that takes the clicks, 1 x 1 by default.
 */
public class DisplayFeatures implements FeatureInterface<DisplayFeatures, DisplayFeatures>, FeatureParentInterface {

    @Getter
    private double interactionWidth = 1;
    @Getter
    private double interactionHeight = 1;

    /**
     * The parent is not kept: nothing here reaches it.
     */
    public DisplayFeatures(FeatureParentInterface parent) {
    }

    @Override
    public String getName() {
        return "displayFeatures";
    }

    @Override
    public DisplayFeatures getValue() {
        return this;
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>();
    }

    @Override
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        interactionWidth = section.getDouble(getName() + ".interactionWidth", 1);
        interactionHeight = section.getDouble(getName() + ".interactionHeight", 1);
        return new ArrayList<>();
    }

    @Override
    public void save(ConfigurationSection section) {
        ConfigurationSection s = section.createSection(getName());
        s.set("interactionWidth", interactionWidth);
        s.set("interactionHeight", interactionHeight);
    }

    @Override
    public DisplayFeatures clone(FeatureParentInterface newParent) {
        DisplayFeatures clone = new DisplayFeatures(newParent);
        clone.interactionWidth = interactionWidth;
        clone.interactionHeight = interactionHeight;
        return clone;
    }
}
