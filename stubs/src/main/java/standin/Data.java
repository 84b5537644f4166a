// Stand-in for the server's block data (CraftBlockData): a material plus, for waterloggable ones, the waterlogged state.
package standin;

import java.util.Locale;
import org.bukkit.Material;
import org.bukkit.block.data.*;

public class Data implements BlockData {
    final Material material;
    boolean wet;

    Data(Material material, boolean wet) {
        this.material = material;
        this.wet = wet;
    }

    public static BlockData of(Material m, boolean wet) { return m.waterloggable() ? new Wet(m, wet) : new Data(m, false); }

    @Override
    public Material getMaterial() { return material; }

    @Override
    public String getAsString() { return getAsString(false); }

    /**
     * The argument is ignored and only the waterlogged property is written, whereas the server's
     * string lists every state property the block has.
     */
    @Override
    public String getAsString(boolean hideUnspecified) {
        String s = "minecraft:" + material.name().toLowerCase(Locale.ROOT);
        return this instanceof Wet ? s + "[waterlogged=" + wet + "]" : s;
    }

    @Override
    public BlockData clone() { return of(material, wet); }

    @Override
    public boolean equals(Object o) { return o instanceof Data d && d.material == material && d.wet == wet; }

    @Override
    public int hashCode() { return material.hashCode() * 2 + (wet ? 1 : 0); }

    @Override
    public String toString() { return "CraftBlockData{" + getAsString() + "}"; }

    static class Wet extends Data implements Waterlogged {
        Wet(Material m, boolean wet) { super(m, wet); }

        @Override
        public boolean isWaterlogged() { return wet; }
    }
}
