// Stand-in for the Bukkit API (org.bukkit.Material): the block and item types the project and tests use.
// Flags: B block+item (default), W waterloggable block, N block without item, I item, S item stacking to 16, T item stacking to 1.
package org.bukkit;

import java.util.Locale;
import org.bukkit.block.data.BlockData;

public enum Material {
    AIR('N'), CAVE_AIR('N'), VOID_AIR('N'), WATER('N'), LAVA('N'), FIRE('N'), REDSTONE_WIRE('N'), PISTON_HEAD('N'),
    NETHER_PORTAL('N'),
    STONE, GRANITE, DIORITE, ANDESITE, DEEPSLATE, DIRT, GRASS_BLOCK, COBBLESTONE, MOSSY_COBBLESTONE, STONE_BRICKS,
    BRICKS, OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, OAK_LEAVES, GLASS, SAND, RED_SAND,
    GRAVEL, CLAY, TNT, BREWING_STAND, FURNACE, BLAST_FURNACE, SMOKER, HOPPER, DROPPER, DISPENSER, PISTON, STICKY_PISTON,
    OBSERVER, REDSTONE_LAMP, REDSTONE_BLOCK, REDSTONE_TORCH, TORCH, LEVER, STONE_BUTTON, OAK_BUTTON, STONE_PRESSURE_PLATE,
    OAK_PRESSURE_PLATE, NOTE_BLOCK, JUKEBOX, SPAWNER, DIAMOND_BLOCK, GOLD_BLOCK, IRON_BLOCK, EMERALD_BLOCK, LAPIS_BLOCK,
    COAL_BLOCK, NETHERITE_BLOCK, DIAMOND_ORE, IRON_ORE, GOLD_ORE, COAL_ORE, BEACON, GLOWSTONE, SEA_LANTERN, SHROOMLIGHT,
    OBSIDIAN, BEDROCK, ICE, PACKED_ICE, BLUE_ICE, SNOW, SNOW_BLOCK, TUBE_CORAL_BLOCK, DEAD_TUBE_CORAL_BLOCK,
    BRAIN_CORAL_BLOCK, DEAD_BRAIN_CORAL_BLOCK, BOOKSHELF, CHISELED_BOOKSHELF, BARRIER, CRAFTING_TABLE, ENCHANTING_TABLE,
    ANVIL, WHITE_WOOL, RED_WOOL, GREEN_WOOL, LIME_WOOL, BLACK_WOOL, WHITE_CONCRETE, SPONGE, WET_SPONGE, PUMPKIN,
    CARVED_PUMPKIN, JACK_O_LANTERN, MELON, HAY_BLOCK, SLIME_BLOCK, HONEY_BLOCK, CACTUS, SUGAR_CANE, NETHERRACK, END_STONE,
    COMMAND_BLOCK, STRUCTURE_BLOCK, PLAYER_HEAD, SKELETON_SKULL, DRAGON_EGG, BARREL, SHULKER_BOX, TARGET,
    DAYLIGHT_DETECTOR, REPEATER, COMPARATOR, TRIPWIRE_HOOK, CAULDRON, COMPOSTER, BELL,
    OAK_SLAB('W'), STONE_SLAB('W'), CHEST('W'), TRAPPED_CHEST('W'), ENDER_CHEST('W'), LADDER('W'), OAK_STAIRS('W'),
    OAK_FENCE('W'), IRON_BARS('W'), LANTERN('W'), CAMPFIRE('W'), OAK_TRAPDOOR('W'), GLASS_PANE('W'),
    WHITE_STAINED_GLASS_PANE('W'), ORANGE_STAINED_GLASS_PANE('W'), LIGHT_BLUE_STAINED_GLASS_PANE('W'),
    YELLOW_STAINED_GLASS_PANE('W'), LIME_STAINED_GLASS_PANE('W'), GRAY_STAINED_GLASS_PANE('W'),
    PURPLE_STAINED_GLASS_PANE('W'), BLUE_STAINED_GLASS_PANE('W'), GREEN_STAINED_GLASS_PANE('W'),
    RED_STAINED_GLASS_PANE('W'), BLACK_STAINED_GLASS_PANE('W'),
    DIAMOND('I'), EMERALD('I'), GOLD_INGOT('I'), IRON_INGOT('I'), NETHERITE_INGOT('I'), COAL('I'), STICK('I'),
    PAPER('I'), APPLE('I'), GOLDEN_APPLE('I'), BREAD('I'), BOOK('I'), WRITABLE_BOOK('T'), ENCHANTED_BOOK('T'),
    ARROW('I'), REDSTONE('I'), BLAZE_POWDER('I'), BLAZE_ROD('I'), BONE('I'), FEATHER('I'), STRING('I'), GUNPOWDER('I'),
    NAME_TAG('I'), CLOCK('I'), COMPASS('I'), NETHER_STAR('I'), SLIME_BALL('I'), GLOWSTONE_DUST('I'), SUGAR('I'),
    LEATHER('I'), EXPERIENCE_BOTTLE('I'), GLASS_BOTTLE('I'), ITEM_FRAME('I'), PAINTING('I'), GHAST_TEAR('I'),
    WHITE_DYE('I'), RED_DYE('I'), LIME_DYE('I'), GREEN_DYE('I'), GRAY_DYE('I'), BLACK_DYE('I'), FLINT('I'),
    BUCKET('S'), SNOWBALL('S'), ENDER_PEARL('S'), EGG('S'), ARMOR_STAND('S'), OAK_SIGN('S'),
    POTION('T'), FLINT_AND_STEEL('T'), WOODEN_PICKAXE('T'), STONE_PICKAXE('T'), IRON_PICKAXE('T'), GOLDEN_PICKAXE('T'),
    DIAMOND_PICKAXE('T'), NETHERITE_PICKAXE('T'), IRON_AXE('T'), DIAMOND_AXE('T'), WOODEN_SWORD('T'), IRON_SWORD('T'),
    DIAMOND_SWORD('T'), DIAMOND_SHOVEL('T'), SHEARS('T'), BOW('T'), FISHING_ROD('T'), WATER_BUCKET('T'),
    LAVA_BUCKET('T'), LEATHER_HELMET('T'), LEATHER_CHESTPLATE('T'), DIAMOND_HELMET('T'), ELYTRA('T'), TRIDENT('T'),
    SHIELD('T');

    private final char kind;

    Material() { this('B'); }

    Material(char kind) { this.kind = kind; }

    public boolean isBlock() { return "BWN".indexOf(kind) > -1; }

    public boolean isItem() { return kind != 'N'; }

    public boolean isAir() { return this == AIR || this == CAVE_AIR || this == VOID_AIR; }

    public int getMaxStackSize() { return kind == 'T' ? 1 : kind == 'S' ? 16 : 64; }

    public BlockData createBlockData() { return standin.Data.of(this, false); }

    /** Stand-in helper: whether the block can hold water. */
    public boolean waterloggable() { return kind == 'W'; }

    public static Material getMaterial(String name) {
        try {
            return name == null ? null : valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Material matchMaterial(String name) {
        String n = name.toUpperCase(Locale.ROOT);
        // This stub upper-cases the name before stripping the prefix, so "MINECRAFT:STONE" gives
        // STONE here, while Bukkit strips only a lower-case "minecraft:" prefix and gives null for
        // that name.
        if (n.startsWith("MINECRAFT:")) n = n.substring(10);
        return getMaterial(n.replaceAll("\\s+", "_").replaceAll("\\W", ""));
    }
}
