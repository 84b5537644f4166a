// Stand-in for the Bukkit API (org.bukkit.attribute.AttributeModifier): a named attribute change on an item.
package org.bukkit.attribute;

import java.util.*;

public class AttributeModifier {
    /**
     * Bukkit's Operation has ADD_NUMBER, ADD_SCALAR and MULTIPLY_SCALAR_1, but this stub declares
     * no constants.
     */
    public enum Operation { }

    private final UUID uuid;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID uuid, String name, double amount, Operation operation) {
        this.uuid = uuid;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public String getName() { return name; }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.uuid.equals(uuid) && m.name.equals(name) && m.amount == amount
                && m.operation == operation;
    }

    @Override
    public int hashCode() { return Objects.hash(uuid, name, amount, operation); }
}
