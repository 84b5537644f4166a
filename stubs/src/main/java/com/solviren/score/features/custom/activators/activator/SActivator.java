// Stand-in for the maker's shared library: base of an activator (an id, an option, and what the subclass loads).
package com.solviren.score.features.custom.activators.activator;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.sobject.sactivator.SOption;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.configuration.ConfigurationSection;

public abstract class SActivator implements FeatureInterface<SActivator, SActivator>, FeatureParentInterface {
    private final FeatureParentInterface parent;
    private final String id;
    private SOption option;

    public SActivator(FeatureParentInterface parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    /** A new empty activator of the same kind; ActivatorsFeature.load then calls its load. */
    public abstract SActivator getBuilderInstance(FeatureParentInterface parent, String id);

    /** section = the activator's own section. */
    @Override
    public abstract List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults);

    @Override
    public abstract void save(ConfigurationSection section);

    @Override
    public abstract SActivator clone(FeatureParentInterface newParent);

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return id;
    }

    public FeatureParentInterface getParent() {
        return parent;
    }

    public SOption getOption() {
        return option;
    }

    public void setOption(SOption option) {
        this.option = option;
    }

    @Override
    public SActivator getValue() {
        return this;
    }

    @Override
    public String getValueAsString() {
        return id + (option == null ? "" : " (" + option.name() + ")");
    }

    @Override
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>();
    }

    @Override
    public String getParentInfo() {
        return (parent == null ? "" : parent.getParentInfo() + " ") + "(Activator: " + id + ")";
    }

    /** Loop activators: LoopManager calls runLoop() every getLoopDelayInTicks() ticks. */
    public int getLoopDelayInTicks() {
        return 20;
    }

    public void runLoop() {
    }
}
