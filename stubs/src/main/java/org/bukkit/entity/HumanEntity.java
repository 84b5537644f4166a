// Stand-in for the Bukkit API (org.bukkit.entity.HumanEntity): a living entity with an inventory, a game mode and an open view.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final PlayerInventory inventory = new standin.PInv(this);
    private final Inventory crafting = new standin.Inv(this, 5, "Crafting");
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView view;

    protected HumanEntity(Location location, EntityType type, UUID uuid) { super(location, type, uuid); }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) { this.gameMode = mode; }

    public InventoryView getOpenInventory() { return view != null ? view : new InventoryView(crafting, inventory, this, "Crafting"); }

    /**
     * No InventoryOpenEvent is fired here; in Bukkit that event can be cancelled, and
     * openInventory then returns null.
     */
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        view = new InventoryView(inv, inventory, this, inv instanceof standin.Inv i ? i.title : "");
        inv.getViewers().add(this);
        return view;
    }

    public void closeInventory() {
        InventoryView v = view;
        if (v == null) return;
        view = null;
        v.getTopInventory().getViewers().remove(this);
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(v));
    }
}
