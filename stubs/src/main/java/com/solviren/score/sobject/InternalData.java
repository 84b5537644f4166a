// Stand-in for the maker's shared library: the per-item / per-placed-block data (owner, usage, variables).
package com.solviren.score.sobject;

import com.solviren.score.features.custom.variables.real.VariableReal;
import com.solviren.score.features.custom.variables.real.VariableRealsList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class InternalData {
    private UUID ownerUUID;
    private Integer usage;
    private HashMap<String, String> variables = new HashMap<>();
    private VariableRealsList variableRealsList = new VariableRealsList();

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public Optional<UUID> getOwnerUUIDOptional() {
        return Optional.ofNullable(ownerUUID);
    }

    /** Present only while the owner is online. */
    public Optional<Player> getOwnerOptional() {
        return ownerUUID == null ? Optional.empty() : Optional.ofNullable(Bukkit.getPlayer(ownerUUID));
    }

    public InternalData setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
        return this;
    }

    /** -1 when unset. */
    public int getUsage() {
        return usage == null ? -1 : usage;
    }

    public Optional<Integer> getUsageOptional() {
        return Optional.ofNullable(usage);
    }

    public InternalData setUsage(int usage) {
        this.usage = usage;
        return this;
    }

    /** Live map name -> value; the values of the variables read from the item are added to it (names not yet in it). */
    public Map<String, String> getVariables() {
        for (VariableReal real : variableRealsList) {
            String name = real.getConfig().getVariableName().getValue().orElse("").toUpperCase();
            if (variables.keySet().stream().noneMatch(name::equalsIgnoreCase)) variables.put(name, real.getValue());
        }
        return variables;
    }

    public InternalData setVariables(Map<String, String> variables) {
        this.variables = new HashMap<>(variables);
        return this;
    }

    public VariableRealsList getVariableRealsList() {
        return variableRealsList;
    }

    public void setVariableRealsList(VariableRealsList variableRealsList) {
        this.variableRealsList = variableRealsList;
    }

    @Override
    public InternalData clone() {
        InternalData c = new InternalData();
        c.ownerUUID = ownerUUID;
        c.usage = usage;
        c.variables = new HashMap<>(getVariables());
        return c;
    }

    /** Keys ownerUUID (absent when none), usage, variables (map). */
    public void save(ConfigurationSection section) {
        section.set("ownerUUID", ownerUUID == null ? null : ownerUUID.toString());
        section.set("usage", getUsage());
        ConfigurationSection vars = section.createSection("variables");
        getVariables().forEach(vars::set);
    }

    public static InternalData load(ConfigurationSection section) {
        InternalData data = new InternalData();
        try {
            if (section.isString("ownerUUID")) data.ownerUUID = UUID.fromString(section.getString("ownerUUID"));
        } catch (IllegalArgumentException ignored) {
        }
        if (section.getInt("usage", -1) != -1) data.usage = section.getInt("usage");
        ConfigurationSection vars = section.getConfigurationSection("variables");
        if (vars != null) for (String k : vars.getKeys(false)) data.variables.put(k, vars.getString(k));
        return data;
    }
}
