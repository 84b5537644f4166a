// Stand-in for the maker's shared library: the per-player cooldown of an activator (two keys: amount, in ticks or seconds).
package com.solviren.score.features.custom.cooldowns;

import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.splugin.SPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CooldownFeature implements FeatureInterface<Integer, CooldownFeature> {
    /** (object id, activator id, player) -> tick at which the cooldown ends; shared by clones. */
    private static final Map<String, Integer> ENDS = new HashMap<>();
    private final FeatureParentInterface parent;
    private final String cooldownKey;
    private final String inTickKey;
    private int cooldown;
    private boolean inTicks;

    public CooldownFeature(FeatureParentInterface parent, String cooldownKey, String inTickKey) {
        this.parent = parent;
        this.cooldownKey = cooldownKey;
        this.inTickKey = inTickKey;
    }

    public int getCooldown() {
        return cooldown;
    }

    @Override
    public Integer getValue() {
        return cooldown;
    }

    @Override
    public String getName() {
        return cooldownKey;
    }

    @Override
    public String getValueAsString() {
        return cooldown + (inTicks ? " ticks" : " seconds");
    }

    @Override
    public List<String> load(SPlugin plugin, ConfigurationSection section, boolean loadDefaults) {
        List<String> errors = new ArrayList<>();
        if (section.isSet(cooldownKey) && !section.isInt(cooldownKey)) errors.add("Invalid value for " + cooldownKey + ": not a whole number");
        cooldown = section.getInt(cooldownKey, 0);
        inTicks = section.getBoolean(inTickKey, false);
        return errors;
    }

    @Override
    public void save(ConfigurationSection section) {
        section.set(cooldownKey, cooldown);
        section.set(inTickKey, inTicks);
    }

    @Override
    public CooldownFeature clone(FeatureParentInterface newParent) {
        CooldownFeature c = new CooldownFeature(newParent, cooldownKey, inTickKey);
        c.cooldown = cooldown;
        c.inTicks = inTicks;
        return c;
    }

    private String key(Player p, Object sObject) {
        String object = sObject instanceof SObjectWithFileEditable ? ((SObjectWithFileEditable<?, ?, ?>) sObject).getId() : String.valueOf(sObject);
        String activator = parent instanceof SActivator ? ((SActivator) parent).getId() : String.valueOf(parent);
        return object + "|" + activator + "|" + p.getUniqueId();
    }

    public void addCooldown(Player p, Object sObject, int cooldown, boolean isInTicks) {
        ENDS.put(key(p, sObject), Bukkit.getCurrentTick() + (isInTicks ? cooldown : cooldown * 20));
    }

    public void addCooldown(Player p, Object sObject) {
        addCooldown(p, sObject, cooldown, inTicks);
    }

    public boolean isInCooldown(Player p, Object sObject) {
        return ENDS.getOrDefault(key(p, sObject), 0) > Bukkit.getCurrentTick();
    }

    public double getCooldownLeftInSeconds(Player p, Object sObject) {
        return Math.max(0, ENDS.getOrDefault(key(p, sObject), 0) - Bukkit.getCurrentTick()) / 20.0;
    }
}
