// Stand-in for the server's inventory (CraftInventory): slots hold the stored stacks; setItem stores a copy, getItem
// returns the stored stack (changes to it show in the inventory); empty or AIR stacks read as null.
package standin;

import java.util.*;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class Inv implements Inventory {
    public final String title;
    final ItemStack[] items;
    private final InventoryHolder holder;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public Inv(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** Slots addItem fills. */
    int storage() { return items.length; }

    @Override
    public int getSize() { return items.length; }

    @Override
    public ItemStack getItem(int i) {
        ItemStack s = items[i];
        if (s != null && (s.getAmount() <= 0 || s.getType().isAir())) items[i] = s = null;
        return s;
    }

    @Override
    public void setItem(int i, ItemStack s) { items[i] = s == null || s.getType().isAir() ? null : s.clone(); }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack s = add[n];
            int rest = s.getAmount(), max = s.getMaxStackSize();
            for (int i = 0; i < storage() && rest > 0; i++) {
                ItemStack c = getItem(i);
                if (c != null && c.isSimilar(s) && c.getAmount() < max) {
                    int m = Math.min(rest, max - c.getAmount());
                    c.setAmount(c.getAmount() + m);
                    rest -= m;
                }
            }
            for (int i = 0; i < storage() && rest > 0; i++) {
                if (getItem(i) != null) continue;
                items[i] = s.clone();
                items[i].setAmount(Math.min(rest, max));
                rest -= items[i].getAmount();
            }
            if (rest > 0) {
                ItemStack r = s.clone();
                r.setAmount(rest);
                left.put(n, r);
            }
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < remove.length; n++) {
            int rest = remove[n].getAmount();
            for (int i = 0; i < items.length && rest > 0; i++) {
                ItemStack c = getItem(i);
                if (c == null || !c.isSimilar(remove[n])) continue;
                int m = Math.min(rest, c.getAmount());
                c.setAmount(c.getAmount() - m);
                rest -= m;
                getItem(i);
            }
            if (rest > 0) {
                ItemStack r = remove[n].clone();
                r.setAmount(rest);
                left.put(n, r);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] r = new ItemStack[items.length];
        for (int i = 0; i < r.length; i++) r[i] = getItem(i);
        return r;
    }

    @Override
    public void clear() { java.util.Arrays.fill(items, null); }

    @Override
    public List<HumanEntity> getViewers() { return viewers; }

    @Override
    public InventoryHolder getHolder() { return holder; }
}
