// Stand-in for the server's player inventory (CraftInventoryPlayer): 36 storage slots, armour 36-39, off hand 40.
package standin;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class PInv extends Inv implements PlayerInventory {
    private int held;

    public PInv(HumanEntity owner) { super(owner, 41, "Inventory"); }

    @Override
    int storage() { return 36; }

    private int slot(EquipmentSlot s) {
        return switch (s) {
            case HAND -> held;
            case OFF_HAND -> 40;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            default -> 39;
        };
    }

    @Override
    public ItemStack getItem(EquipmentSlot s) {
        ItemStack i = getItem(slot(s));
        return i != null ? i : new ItemStack(Material.AIR, 0);
    }

    @Override
    public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }

    @Override
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }

    @Override
    public ItemStack getItemInOffHand() { return getItem(EquipmentSlot.OFF_HAND); }

    @Override
    public void setItemInOffHand(ItemStack item) { setItem(40, item); }

    @Override
    public int getHeldItemSlot() { return held; }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = slot;
    }

    @Override
    public HumanEntity getHolder() { return (HumanEntity) super.getHolder(); }
}
