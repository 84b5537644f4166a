// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): name, lore, custom model data, flags, attribute
// modifiers and persistent data of an item.
package org.bukkit.inventory.meta;

import java.util.*;
import com.google.common.collect.*;
import org.bukkit.attribute.*;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.*;

/**
 * A concrete class built with new; in Bukkit ItemMeta is an interface whose instances come from
 * the item factory, with subtypes for particular materials.
 */
public class ItemMeta implements Cloneable, PersistentDataHolder {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Multimap<Attribute, AttributeModifier> modifiers;
    private PersistentDataContainer pdc = new PersistentDataContainer();

    public boolean hasDisplayName() { return displayName != null; }

    public String getDisplayName() { return displayName == null ? "" : displayName; }

    public void setDisplayName(String name) { this.displayName = name; }

    public boolean hasLore() { return lore != null; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }

    public boolean hasCustomModelData() { return customModelData != null; }

    public int getCustomModelData() { return customModelData == null ? 0 : customModelData; }

    public void setCustomModelData(Integer data) { this.customModelData = data; }

    public void addItemFlags(ItemFlag... f) { flags.addAll(List.of(f)); }

    /**
     * Flags can be added and removed but not read, unlike Bukkit's getItemFlags() and
     * hasItemFlag().
     */
    public void removeItemFlags(ItemFlag... f) { List.of(f).forEach(flags::remove); }

    public boolean hasAttributeModifiers() { return modifiers != null && !modifiers.isEmpty(); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers() {
        return hasAttributeModifiers() ? ImmutableMultimap.copyOf(modifiers) : null;
    }

    public Collection<AttributeModifier> getAttributeModifiers(Attribute a) {
        return hasAttributeModifiers() ? ImmutableList.copyOf(modifiers.get(a)) : null;
    }

    /**
     * Modifiers can only be replaced as a whole multimap; Bukkit also has addAttributeModifier()
     * and removeAttributeModifier().
     */
    public void setAttributeModifiers(Multimap<Attribute, AttributeModifier> m) { modifiers = m == null ? null : LinkedHashMultimap.create(m); }

    @Override
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }

    /** Stand-in helper: nothing set. */
    public boolean isEmpty() {
        return displayName == null && lore == null && customModelData == null && flags.isEmpty() && !hasAttributeModifiers() && pdc.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta c = (ItemMeta) super.clone();
            c.lore = lore == null ? null : new ArrayList<>(lore);
            c.flags = EnumSet.copyOf(flags);
            c.modifiers = modifiers == null ? null : LinkedHashMultimap.create(modifiers);
            c.pdc = new PersistentDataContainer();
            pdc.copyTo(c.pdc, true);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta m && Objects.equals(m.displayName, displayName) && Objects.equals(m.lore, lore)
                && Objects.equals(m.customModelData, customModelData) && m.flags.equals(flags)
                && Objects.equals(m.getAttributeModifiers(), getAttributeModifiers()) && m.pdc.equals(pdc);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, customModelData, flags, pdc); }

    @Override
    public String toString() {
        return "ItemMeta{name=" + displayName + ", lore=" + lore + ", customModelData=" + customModelData + ", flags=" + flags + ", pdc=" + pdc + "}";
    }
}
