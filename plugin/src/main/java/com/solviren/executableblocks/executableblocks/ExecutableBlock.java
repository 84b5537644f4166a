/*
 * Defines a configurable custom block whose settings are held as feature objects, all created
 * fresh in reset() and replaced as a group by clone and reload. The creation type is read first,
 * and it decides which appearance features getFeatures lists and load reads: name, lore and
 * material for basic or display creation, or a single import source otherwise. save writes exactly
 * what getFeatures returns. Every buildItem overload ends in the three-argument form, which picks
 * a base stack by creation type, wraps it in an ExecutableBlockObject, then sets the amount and
 * variables. place hands off to ExecutableBlockObject and, for player placers, runs the place
 * listener and fires ExecutableBlockPlaceEvent unless cancelled.
 */
package com.solviren.executableblocks.executableblocks;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.features.ItemsAdderBlockFeatures;
import com.solviren.executableblocks.editor.ExecutableBlocksEditor;
import com.solviren.executableblocks.events.activators.PlayerBlockPlaceListerner;
import com.solviren.executableblocks.executableblocks.activators.ActivatorEBFeature;
import com.solviren.executableblocks.executableblocks.creations.CreationAbstract;
import com.solviren.executableblocks.executableblocks.creations.Creations;
import com.solviren.executableblocks.executableblocks.display_to_delete.DisplayFeatures;
import com.solviren.executableblocks.executableblocks.editor.ExecutableBlockEditor;
import com.solviren.executableblocks.executableblocks.editor.ExecutableBlockEditorManager;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.score.SCore;
import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.api.executableblocks.config.placed.ExecutableBlockPlacedInterface;
import com.solviren.score.api.executableblocks.events.ExecutableBlockPlaceEvent;
import com.solviren.score.api.executableitems.config.ExecutableItemInterface;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.activators.activator.SActivator;
import com.solviren.score.features.custom.activators.group.ActivatorsFeature;
import com.solviren.score.features.custom.blocktitle.BlockTitleFeatures;
import com.solviren.score.features.custom.brewingstand.BrewingStandFeatures;
import com.solviren.score.features.custom.chiseledbookshelf.ChiseledBookshelfFeatures;
import com.solviren.score.features.custom.container.ContainerFeatures;
import com.solviren.score.features.custom.container.ContainerOptions;
import com.solviren.score.features.custom.directional.DirectionalFeatures;
import com.solviren.score.features.custom.furnace.FurnaceFeatures;
import com.solviren.score.features.custom.hiders.Hiders;
import com.solviren.score.features.custom.hopper.HopperFeatures;
import com.solviren.score.features.custom.variables.base.group.VariablesGroupFeature;
import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.features.types.ColoredStringFeature;
import com.solviren.score.features.types.CreationTypeFeature;
import com.solviren.score.features.types.DropTypeFeature;
import com.solviren.score.features.types.EntityTypeFeature;
import com.solviren.score.features.types.ExecutableItemFeature;
import com.solviren.score.features.types.IntegerFeature;
import com.solviren.score.features.types.ItemsAdderFeature;
import com.solviren.score.features.types.MaterialFeature;
import com.solviren.score.features.types.NexoFeature;
import com.solviren.score.features.types.OraxenFeature;
import com.solviren.score.features.types.list.ListColoredStringFeature;
import com.solviren.score.features.types.list.ListExecutableItemsFeature;
import com.solviren.score.menu.GUI;
import com.solviren.score.sobject.InternalData;
import com.solviren.score.sobject.SObjectWithFileEditable;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.CreationType;
import com.solviren.score.utils.DropType;
import com.solviren.score.utils.FixedMaterial;
import com.solviren.score.utils.itemwriter.ItemKeyWriterReader;
import com.solviren.score.utils.place.OverrideMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lombok generates a getter and setter for every field; reload and clone rely on those setters to
 * swap feature objects between blocks.
 */
@Setter
@Getter
public class ExecutableBlock extends SObjectWithFileEditable<ExecutableBlock, ExecutableBlockEditor, ExecutableBlockEditorManager>  implements ExecutableBlockInterface {

    /**
     * Holds the activators; getActivator, the cooldown methods and the has-activator checks all
     * iterate its map values.
     */
    private ActivatorsFeature activatorsFeature;
    /**
     * Its value is read before anything else in load, getFeatures and buildItem, because it
     * selects which appearance and import fields are used at all.
     */
    private CreationTypeFeature creationType;
    private ColoredStringFeature displayNameFeature;
    private ListColoredStringFeature lore;
    private MaterialFeature material;
    private IntegerFeature customModelData;
    /**
     * Only loaded and listed, and therefore only saved, when the material resolves to the spawner
     * material.
     */
    private EntityTypeFeature spawnerType;
    private DropTypeFeature dropType;
    private BlockTitleFeatures title;
    /**
     * Default usage copied into the item's internal data by buildItem whenever the caller supplies
     * no usage of its own.
     */
    private IntegerFeature usage;
    private BooleanFeature cancelGravity;
    private BooleanFeature cancelLiquidDestroy;
    private ListExecutableItemsFeature onlyBreakableWithEI;
    private BooleanFeature dropBlockIfItIsBroken;
    private BooleanFeature dropBlockWhenItExplodes;
    private BooleanFeature dropBlockWhenItBurns;
    private BooleanFeature resetInternalDatasWhenBroken;
    private BooleanFeature canBeMoved;
    /**
     * Each of the four import features below is consulted only when the creation type names its
     * source; otherwise it keeps its reset() default.
     */
    private ExecutableItemFeature executableItemFeatures;
    private ItemsAdderFeature itemsAdderFeatures;
    private OraxenFeature oraxenFeatures;
    private NexoFeature nexoFeatures;

    /**
     * Loaded and listed only for DISPLAY_CREATION, in addition to the basic appearance features.
     */
    private DisplayFeatures displayFeatures;
    /**
     * Set in both constructors but not in reset(), so reloading defaults leaves it untouched;
     * clone gets a new one from its constructor rather than a copy.
     */
    private ItemKeyWriterReader itemKeyWriterReader;
    private VariablesGroupFeature variables;

    // Containers
    private ContainerFeatures containerFeatures;
    private HopperFeatures hopperFeatures;
    private FurnaceFeatures furnaceFeatures;
    private BrewingStandFeatures brewingStandFeatures;

    private DirectionalFeatures directionalFeatures;
    private ChiseledBookshelfFeatures chiseledBookshelfFeatures;
    private Hiders hiders;

    /**
     * Takes a parent so that clone can build a copy parented to the source block, which is the
     * link reload follows back.
     */
    protected ExecutableBlock(FeatureParentInterface parent, String id, String path) {
        super(ExecutableBlocks.plugin, id, parent, FeatureSettingsSCore.EXECUTABLEBLOCK, path, ExecutableBlockLoader.getInstance());
        // reset() must run after super(...), since every feature field is null until it assigns
        // them.
        this.itemKeyWriterReader = ItemKeyWriterReader.init();
        this.reset();
    }

    public ExecutableBlock(String id, String path) {
        super(ExecutableBlocks.plugin, id, FeatureSettingsSCore.EXECUTABLEBLOCK, path, ExecutableBlockLoader.getInstance());
        this.itemKeyWriterReader = ItemKeyWriterReader.init();
        this.reset();
    }

    /**
     * Returns the negation of the plugin's isLotOfWork flag; save writes the same negated value
     * under "config_update".
     */
    public boolean isPremium() {
        return !ExecutableBlocks.plugin.isLotOfWork();
    }

    /**
     * Builds one item with no owner, so the chain ends in buildItem with a null stack and the
     * configured usage.
     */
    public ItemStack getIconItem() {
        return this.buildItem(1, Optional.empty());
    }

    /**
     * Lines carry section-sign colour codes; one "- id" line is added per activator, in the order
     * the activator map yields its values, and none when it is empty.
     */
    public List<String> getDescription() {
        List<String> description = new ArrayList<>();
        description.add("§7ID: §f" + this.getId());
        description.add("§7Path: §f" + this.getPath());
        description.add("§7Activators: ");
        for (SActivator activator : activatorsFeature.getActivators().values()) {
            description.add("§7- " + activator.getId());
        }
        return description;
    }

    @Override
    public List<FeatureInterface> getFeatures() {

        // The order of this list is the order save writes features in, so new entries should be
        // placed with that in mind.
        List<FeatureInterface> features = new ArrayList<FeatureInterface>();

        features.add(creationType);
        // Basic and display creation share the hand-made appearance features; each import type
        // lists only its own source feature, and any other type lists none.
        if (creationType.getValue().get().equals(CreationType.BASIC_CREATION) || creationType.getValue().get().equals(CreationType.DISPLAY_CREATION)) {
            features.add(displayNameFeature);
            features.add(lore);
            features.add(material);
            features.add(customModelData);
            // FixedMaterial resolves whichever of the two spawner names exists; for the default
            // STONE the test fails and spawnerType is left out of the list.
            if (material.getValue().get().equals(FixedMaterial.getMaterial(Arrays.asList("SPAWNER", "MOB_SPAWNER")))) {
                features.add(spawnerType);
            }
            features.add(hiders);
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_ORAXEN)) {
            features.add(oraxenFeatures);
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_NEXO)) {
            features.add(nexoFeatures);
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_EXECUTABLE_ITEMS)) {
            features.add(executableItemFeatures);
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_ITEMS_ADDER)) {
            features.add(itemsAdderFeatures);
        }
        // Display creation therefore ends up with both the basic appearance features and
        // displayFeatures.
        if(creationType.getValue().get().equals(CreationType.DISPLAY_CREATION))
            features.add(displayFeatures);
        // Everything from here on is listed regardless of creation type.
        features.add(title);
        features.add(dropType);
        features.add(usage);
        features.add(cancelGravity);
        features.add(cancelLiquidDestroy);
        features.add(onlyBreakableWithEI);
        features.add(dropBlockIfItIsBroken);
        features.add(dropBlockWhenItExplodes);
        features.add(dropBlockWhenItBurns);
        features.add(resetInternalDatasWhenBroken);
        features.add(canBeMoved);
        features.add(activatorsFeature);
        features.add(variables);
        features.add(containerFeatures);
        features.add(hopperFeatures);
        features.add(furnaceFeatures);
        features.add(brewingStandFeatures);
        features.add(directionalFeatures);
        features.add(chiseledBookshelfFeatures);

        return features;
    }

    @Override
    public String getParentInfo() {
        // Produces, for example, "(Block: my_block)" for a block with id my_block.
        return "(Block: " + this.getId() + ")";
    }

    /**
     * Pushes this object's feature references into the parent block when the parent is an
     * ExecutableBlock, which is how a copy from clone writes its edits back. Objects are shared,
     * not copied, and id, path and itemKeyWriterReader stay as they were.
     */
    public void reload() {
        if (this.getParent() instanceof ExecutableBlock) {
            ExecutableBlock eB = (ExecutableBlock) this.getParent();
            eB.setActivatorsFeature(activatorsFeature);
            eB.setCreationType(creationType);
            eB.setDisplayNameFeature(displayNameFeature);
            eB.setLore(lore);
            eB.setMaterial(material);
            eB.setHiders(hiders);
            eB.setCustomModelData(customModelData);
            eB.setSpawnerType(spawnerType);
            eB.setTitle(title);
            eB.setDropType(dropType);
            eB.setUsage(usage);
            eB.setCancelGravity(cancelGravity);
            eB.setCancelLiquidDestroy(cancelLiquidDestroy);
            eB.setOnlyBreakableWithEI(onlyBreakableWithEI);
            eB.setDropBlockIfItIsBroken(dropBlockIfItIsBroken);
            eB.setDropBlockWhenItExplodes(dropBlockWhenItExplodes);
            eB.setDropBlockWhenItBurns(dropBlockWhenItBurns);
            eB.setResetInternalDatasWhenBroken(resetInternalDatasWhenBroken);
            eB.setCanBeMoved(canBeMoved);
            eB.setExecutableItemFeatures(executableItemFeatures);
            eB.setItemsAdderFeatures(itemsAdderFeatures);
            eB.setOraxenFeatures(oraxenFeatures);
            eB.setNexoFeatures(nexoFeatures);
            eB.setDisplayFeatures(displayFeatures);
            eB.setVariables(variables);
            eB.setContainerFeatures(containerFeatures);
            eB.setHopperFeatures(hopperFeatures);
            eB.setFurnaceFeatures(furnaceFeatures);
            eB.setBrewingStandFeatures(brewingStandFeatures);
            eB.setDirectionalFeatures(directionalFeatures);
            eB.setChiseledBookshelfFeatures(chiseledBookshelfFeatures);
        }
    }

    @Override
    public ExecutableBlock clone(FeatureParentInterface newParent) {
        // The copy is parented to this block whatever newParent is, so a later reload on it writes
        // back here; its constructor's reset() defaults are then overwritten by clones re-parented
        // to eB.
        ExecutableBlock eB = new ExecutableBlock(this, this.getId(), this.getPath());
        eB.setActivatorsFeature(activatorsFeature.clone(eB));
        eB.setCreationType(creationType.clone(eB));
        eB.setDisplayNameFeature(displayNameFeature.clone(eB));
        eB.setLore(lore.clone(eB));
        eB.setMaterial(material.clone(eB));
        eB.setHiders(hiders.clone(eB));
        eB.setCustomModelData(customModelData.clone(eB));
        eB.setSpawnerType(spawnerType.clone(eB));
        eB.setTitle(title.clone(eB));
        eB.setDropType(dropType.clone(eB));
        eB.setUsage(usage.clone(eB));
        eB.setCancelGravity(cancelGravity.clone(eB));
        eB.setCancelLiquidDestroy(cancelLiquidDestroy.clone(eB));
        eB.setOnlyBreakableWithEI(onlyBreakableWithEI.clone(eB));
        eB.setDropBlockIfItIsBroken(dropBlockIfItIsBroken.clone(eB));
        eB.setDropBlockWhenItExplodes(dropBlockWhenItExplodes.clone(eB));
        eB.setDropBlockWhenItBurns(dropBlockWhenItBurns.clone(eB));
        eB.setResetInternalDatasWhenBroken(resetInternalDatasWhenBroken.clone(eB));
        eB.setCanBeMoved(canBeMoved.clone(eB));
        eB.setExecutableItemFeatures(executableItemFeatures.clone(eB));
        eB.setItemsAdderFeatures(itemsAdderFeatures.clone(eB));
        eB.setOraxenFeatures(oraxenFeatures.clone(eB));
        eB.setNexoFeatures(nexoFeatures.clone(eB));
        eB.setDisplayFeatures(displayFeatures.clone(eB));
        eB.setVariables(variables.clone(eB));
        eB.setContainerFeatures(containerFeatures.clone(eB));
        eB.setHopperFeatures(hopperFeatures.clone(eB));
        eB.setFurnaceFeatures(furnaceFeatures.clone(eB));
        eB.setBrewingStandFeatures(brewingStandFeatures.clone(eB));
        eB.setDirectionalFeatures(directionalFeatures.clone(eB));
        eB.setChiseledBookshelfFeatures(chiseledBookshelfFeatures.clone(eB));

        return eB;
    }

    @Override
    public void openEditor(@NotNull Player player) {
        // Editing goes through the per-block editor manager, while openBackEditor returns the
        // player to the list editor of all blocks.
        ExecutableBlockEditorManager.getInstance().startEditing(player, this);
    }

    public void openBackEditor(@NotNull Player player) {
        NewSObjectsManagerEditor.getInstance().startEditing(player, new ExecutableBlocksEditor());
    }

    @Override
    public List<String> load(SPlugin sPlugin, ConfigurationSection configurationSection, boolean loadDefaults) {
        // Errors from every feature are collected into one list instead of stopping at the first
        // failure.
        List<String> errors = new ArrayList<>();

        // creationType is loaded first because its value, read on the next line, picks the branch
        // below.
        errors.addAll(creationType.load(sPlugin, configurationSection, loadDefaults));
        CreationType cT = creationType.getValue().get();

        // Only the features matching the creation type are read, mirroring getFeatures, so keys
        // for other creation types in the section are not read.
        if (cT.equals(CreationType.BASIC_CREATION) || cT.equals(CreationType.DISPLAY_CREATION)) {
            errors.addAll(displayNameFeature.load(sPlugin, configurationSection, loadDefaults));
            errors.addAll(lore.load(sPlugin, configurationSection, loadDefaults));
            errors.addAll(material.load(sPlugin, configurationSection, loadDefaults));
            errors.addAll(customModelData.load(sPlugin, configurationSection, loadDefaults));
            errors.addAll(hiders.load(sPlugin, configurationSection, loadDefaults));
            // Checked after material has loaded, so the spawner test uses the value from the
            // section, not the STONE default.
            if (material.getValue().get().equals(FixedMaterial.getMaterial((Arrays.asList("SPAWNER", "MOB_SPAWNER"))))) {
                errors.addAll(spawnerType.load(sPlugin, configurationSection, loadDefaults));
            }
        } else if (cT.equals(CreationType.IMPORT_FROM_ORAXEN)) {
            errors.addAll(oraxenFeatures.load(sPlugin, configurationSection, loadDefaults));
        } else if (cT.equals(CreationType.IMPORT_FROM_NEXO)) {
            errors.addAll(nexoFeatures.load(sPlugin, configurationSection, loadDefaults));
        } else if (cT.equals(CreationType.IMPORT_FROM_EXECUTABLE_ITEMS)) {
            errors.addAll(executableItemFeatures.load(sPlugin, configurationSection, loadDefaults));
        } else if (cT.equals(CreationType.IMPORT_FROM_ITEMS_ADDER)) {
            // ItemsAdderBlockFeatures refuses the link in the free edition, so the id is then not taken up.
            if (new ItemsAdderBlockFeatures(configurationSection, errors, getId()).isValidItemsAdderBlock())
                errors.addAll(itemsAdderFeatures.load(sPlugin, configurationSection, loadDefaults));
        }
        // Display creation loads these on top of the basic appearance features loaded above.
        if (cT.equals(CreationType.DISPLAY_CREATION))
            errors.addAll(displayFeatures.load(sPlugin, configurationSection, loadDefaults));

        // From here on, features load for every creation type, in the same order each time.
        errors.addAll(title.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(dropType.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(usage.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(cancelGravity.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(cancelLiquidDestroy.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(onlyBreakableWithEI.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(dropBlockIfItIsBroken.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(dropBlockWhenItExplodes.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(dropBlockWhenItBurns.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(resetInternalDatasWhenBroken.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(canBeMoved.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(variables.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(activatorsFeature.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(containerFeatures.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(hopperFeatures.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(furnaceFeatures.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(brewingStandFeatures.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(directionalFeatures.load(sPlugin, configurationSection, loadDefaults));
        errors.addAll(chiseledBookshelfFeatures.load(sPlugin, configurationSection, loadDefaults));

        return errors;
    }

    @Override
    public void save(ConfigurationSection configurationSection) {
        // Only features returned by getFeatures are written, so for an import type the material,
        // name and lore are not saved, and spawnerType is saved only for a spawner material.
        for (FeatureInterface feature : getFeatures()) feature.save(configurationSection);
        // "config_3" is written as true on every save, together with the negated isLotOfWork flag.
        configurationSection.set("config_3", true);
        configurationSection.set("config_update", !ExecutableBlocks.plugin.isLotOfWork());
    }

    @Override
    public ExecutableBlock getValue() {
        // The block is its own value, as required by the feature interface it implements.
        return this;
    }

    @Override
    public ExecutableBlock initItemParentEditor(GUI gui, int index) {
        return null;
    }

    public void updateItemParentEditor(GUI gui) {
    }


    public void reset() {
        // Defaults: basic creation, STONE material, usage -1, drop into the inventory, gravity and
        // liquid destruction not cancelled, all three drop flags and movement enabled.
        creationType = new CreationTypeFeature(this, Optional.of(CreationType.BASIC_CREATION), FeatureSettingsSCore.creationType);
        // The activator group is given an ActivatorEBFeature with a null parent and id "null" as
        // its template.
        activatorsFeature = new ActivatorsFeature(this, new ActivatorEBFeature(null, "null"));

        displayNameFeature = new ColoredStringFeature(this, Optional.of("&eDefault name"), FeatureSettingsSCore.name, false);
        lore = new ListColoredStringFeature(this, new ArrayList<>(Arrays.asList("&b&oDefault lore")), FeatureSettingsSCore.lore, false, Optional.empty());
        material = new MaterialFeature(this, Optional.of(Material.STONE), FeatureSettingsSCore.material, false);
        customModelData = new IntegerFeature(this, Optional.empty(), FeatureSettingsSCore.customModelData);
        hiders = new Hiders(this);
        spawnerType = new EntityTypeFeature(this, Optional.of(EntityType.ZOMBIE), FeatureSettingsSCore.spawnerType);
        title = new BlockTitleFeatures(this);
        dropType = new DropTypeFeature(this, Optional.of(DropType.IN_THE_INVENTORY), FeatureSettingsSCore.dropType);
        usage = new IntegerFeature(this, Optional.of(-1), FeatureSettingsSCore.usage);
        cancelGravity = new BooleanFeature(this, false, FeatureSettingsSCore.cancelGravity, false);
        cancelLiquidDestroy = new BooleanFeature(this, false, FeatureSettingsSCore.cancelLiquidDestroy, false);
        onlyBreakableWithEI = new ListExecutableItemsFeature(this, new ArrayList<>(), FeatureSettingsSCore.onlyBreakableWithEI, false);
        dropBlockIfItIsBroken = new BooleanFeature(this, true, FeatureSettingsSCore.dropBlockIfItIsBroken, false);
        dropBlockWhenItExplodes = new BooleanFeature(this, true, FeatureSettingsSCore.dropBlockWhenItExplodes, false);
        dropBlockWhenItBurns = new BooleanFeature(this, true, FeatureSettingsSCore.dropBlockWhenItBurns, false);
        resetInternalDatasWhenBroken = new BooleanFeature(this, false, FeatureSettingsSCore.resetInternalDatasWhenBroken, false);
        canBeMoved = new BooleanFeature(this, true, FeatureSettingsSCore.canBeMoved, false);
        executableItemFeatures = new ExecutableItemFeature(this, FeatureSettingsSCore.executableItem);
        itemsAdderFeatures = new ItemsAdderFeature(this, FeatureSettingsSCore.itemsAdderID);
        oraxenFeatures = new OraxenFeature(this, FeatureSettingsSCore.oraxenID);
        nexoFeatures = new NexoFeature(this, FeatureSettingsSCore.nexoID);
        displayFeatures = new DisplayFeatures(this);
        variables = new VariablesGroupFeature(this);
        containerFeatures = new ContainerFeatures(this, ContainerOptions.ONLY_BLOCK);
        hopperFeatures = new HopperFeatures(this);
        furnaceFeatures = new FurnaceFeatures(this);
        brewingStandFeatures = new BrewingStandFeatures(this);
        directionalFeatures = new DirectionalFeatures(this);
        chiseledBookshelfFeatures = new ChiseledBookshelfFeatures(this);
    }

    public Item dropItem(Location location, int amount) {
        // Passing null internal data means buildItem creates an empty one and fills in the
        // configured usage.
        return this.dropItem(location, amount, null);
    }

    public Optional<ExecutableBlockPlacedInterface> place(@NotNull final Location location, boolean placeBlock, final OverrideMode overrideMode,
                                                          @Nullable final Entity entity, @Nullable InternalData internalData) {
        // Places without a creation object; the typed result from the six-argument place is
        // returned unchanged but typed as the interface.
        Optional<ExecutableBlockPlaced> eBPlacedOpt = this.place(location, placeBlock, overrideMode, entity, null, internalData);
        // Widen it to the interface type
        return eBPlacedOpt.map(eBPlaced -> eBPlaced);
    }


    /**
     * To drop the custom block as an item
     *
     * @param amount          how much to drop
     * @param location        where to drop
     * @param creatorOpt      the optional creator of the block, not used
     * @param playerVariables a map with settings, see buildItem(int, Optional, Map)
     * @return The Item of the dropped ExecutableBlock
     */
    public Item dropItem(Location location, int amount, Optional<Player> creatorOpt, Map<String, Object> playerVariables) {
        // The item carries no owner; only "Usage" and "Variables" in the map affect the result.
        ItemStack item = this.buildItem(amount, Optional.empty(), playerVariables);
        // Drops the built stack into the location's world at that exact location.
        return location.getWorld().dropItem(location, item);
    }

    public ItemStack buildItem(int amount, @Nullable InternalData internalData) {
        return null;
    }

    /**
     * To build just the custom block
     *
     * @param amount  how much ItemStack to generate
     * @param creator the optional creator of the block, it's used for keep an id in the item
     * @return The ItemStack of the built ExecutableBlock
     */
    public ItemStack buildItem(int amount, Optional<Player> creator) {
        // The creator's UUID becomes the owner in the internal data, or null when the Optional is
        // empty.
        return this.buildItem(amount, (ItemStack) null, new InternalData().setOwnerUUID(creator.map(Entity::getUniqueId).orElse(null)));
    }

    /**
     * To build just the custom block
     *
     * @param amount   how much ItemStack to generate
     * @param creator  the optional creator of the block, it's used for keep an id in the item
     * @param settings a map with settings, actually the following settings are available :
     *                 "Usage" : the usage count of the block
     *                 "Variables" : the variables of the block
     * @return An ItemStack matching this ExecutableBlock
     */
    public ItemStack buildItem(int amount, Optional<Player> creator, Map<String, Object> settings) {
        // "Usage" must be a String holding an integer: "5" yields usage 5, a non-numeric String
        // throws NumberFormatException and any other object type throws ClassCastException.
        Optional<Integer> usageOpt = Optional.empty();
        if (settings.containsKey("Usage")) {
            int usage = Integer.valueOf((String) settings.get("Usage"));
            usageOpt = Optional.of(usage);
        }
        // Each value of the nested "Variables" map is cast to String, so a non-String value throws
        // ClassCastException.
        Map<String, String> variables = new HashMap<>();
        if (settings.containsKey("Variables")) {
            Map<String, Object> read = (Map<String, Object>) settings.get("Variables");
            for (String key : read.keySet()) {
                variables.put(key, (String) read.get(key));
            }
        }
        InternalData internalData = new InternalData().setOwnerUUID(creator.map(Entity::getUniqueId).orElse(null)).setVariables(variables);
        // Usage is set only when given, leaving it absent so the three-argument buildItem falls
        // back to the configured usage.
        usageOpt.ifPresent(internalData::setUsage);
        return buildItem(amount, (ItemStack) null, internalData);
    }

    public boolean canBeStacked() {
        return false;
    }

    public String getItemName() {
        // The item name is the display name that Creations resolves for this block.
        return getDisplayName();
    }

    public Item dropItem(@NotNull final Location location, int amount, @Nullable InternalData overrideInternalData) {
        // A null override is allowed; buildItem substitutes new internal data carrying the
        // configured usage.
        ItemStack item = this.buildItem(amount, (ItemStack) null, overrideInternalData);
        return location.getWorld().dropItem(location, item);
    }

    public ItemStack buildItem(int amount, @Nullable ItemStack itemStack, @Nullable InternalData overrideInternalData) {
        ItemStack item = null;
        // Caller data wins; usage is filled from configuration only when absent, so with usage set
        // to 10 and none in the data, the item gets 10.
        if (overrideInternalData == null) overrideInternalData = new InternalData();
        if (!overrideInternalData.getUsageOptional().isPresent()) overrideInternalData.setUsage(usage.getValue().get());
        // For basic creation only a caller-supplied stack is used; otherwise, and for display
        // creation, which matches no branch, item stays null and getItem below supplies the stack.
        if (creationType.getValue().get().equals(CreationType.BASIC_CREATION)) {
            if (itemStack != null) item = itemStack;
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_ORAXEN)) {
            // Oraxen, Nexo and ItemsAdder imports take their base stack from the linked feature,
            // leaving item null when that feature has none.
            if (oraxenFeatures.getItemStack().isPresent()) item = oraxenFeatures.getItemStack().get();
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_NEXO)) {
            if (nexoFeatures.getItemStack().isPresent()) item = nexoFeatures.getItemStack().get();
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_EXECUTABLE_ITEMS)) {
            // Executable-item import is used only when SCore reports ExecutableItems present and
            // an item is linked; otherwise item stays null.
            if (SCore.hasExecutableItems) {
                Optional<ExecutableItemInterface> eIOpt = executableItemFeatures.getValue();
                if (eIOpt.isPresent()) {
                    ExecutableItemInterface eI = eIOpt.get();
                    // An existing stack only gets the executable-item data and owner added;
                    // without one, a new stack is built with the override usage, owner and
                    // variables.
                    if (itemStack != null)
                        item = eI.addExecutableItemInfos(itemStack, overrideInternalData.getOwnerOptional());
                    else
                        item = eI.buildItem(amount, overrideInternalData.getUsageOptional(), overrideInternalData.getOwnerOptional(), overrideInternalData.getVariables());
                }
            }
        } else if (creationType.getValue().get().equals(CreationType.IMPORT_FROM_ITEMS_ADDER)) {
            if (itemsAdderFeatures.getItemStack().isPresent()) item = itemsAdderFeatures.getItemStack().get();
        }

        overrideInternalData.getVariables();
        // The wrapper is given a clone of the internal data while overrideInternalData is still
        // used below for the variable values and owner.
        ExecutableBlockObject eBObject = new ExecutableBlockObject(item, this, overrideInternalData.clone());
        item = eBObject.getItem();
        // The amount is set after wrapping, so it overrides whatever amount the imported or
        // supplied base stack carried.
        item.setAmount(amount);
        // Update the variables
        eBObject.getInternalData().getVariableRealsList().buildWithCustomValues(overrideInternalData.getVariables(), item, overrideInternalData.getOwnerUUIDOptional().orElse(null));

        return item;
    }

    public Optional<ExecutableBlockPlaced> place(@NotNull final Location location, boolean placeBlock, final OverrideMode overrideMode,
                                                 @Nullable final Entity placer, @Nullable CreationAbstract creation, @Nullable InternalData overrideInternalData) {
        // The wrapper is created with no item and no internal data; the placement itself happens
        // in createExecutableBlockPlaced.
        ExecutableBlockObject nEOB = new ExecutableBlockObject(null, this, null);
        Optional<ExecutableBlockPlaced> eBP = nEOB.createExecutableBlockPlaced(location, placeBlock, overrideMode, placer, creation, overrideInternalData);
        // The listener and event run only when placement succeeded and the placer is a player;
        // other placers get the result as is.
        if (eBP.isPresent() && placer instanceof Player) {
            // A BlockPlaceEvent is built with only the player, canBuild true and the main hand
            // set, and is handed straight to the listener instead of being called through the
            // plugin manager.
            BlockPlaceEvent e = new BlockPlaceEvent(null, null, null, null, (Player) placer, true, EquipmentSlot.HAND);
            PlayerBlockPlaceListerner.onBlockPlaceEvent(e, eBP.get());
            // When the listener cancels the event, the already placed block is removed again and
            // an empty result is returned.
            if (e.isCancelled()) {
                eBP.get().remove();
                return Optional.empty();
            } else {
                ExecutableBlockPlaceEvent eBPE = new ExecutableBlockPlaceEvent(placer, eBP.get());
                // ExecutableBlockPlaceEvent is fired only after the listener let the placement
                // stand.
                ExecutableBlocks.plugin.getServer().getPluginManager().callEvent(eBPE);
            }
        }
        return eBP;
    }

    @Override
    public boolean hasBlockPerm(Player player, boolean showError) {
        // The block permission check delegates to hasPermission, passing showError through.
        return this.hasPermission(player, showError);
    }

    @Nullable
    public SActivator getActivator(String activatorId) {
        // Matching ignores case and returns the first hit in map order; null means no activator
        // has that id.
        for (SActivator acti : activatorsFeature.getActivators().values())
            if (acti.getId().equalsIgnoreCase(activatorId)) return acti;
        return null;
    }

    /******** COOLDOWN ********/

    public void addCooldown(Player player, int cooldown, boolean isInTicks) {
        // Set the cooldown to EB activators
        for (SActivator activator : activatorsFeature.getActivators().values()) {
            // Every ExecutableBlock activator gets the cooldown; activators of other types are
            // skipped.
            if (activator instanceof ActivatorEBFeature) {
                ActivatorEBFeature activatorEB = (ActivatorEBFeature) activator;
                activatorEB.getPlayerCooldown().addCooldown(player, this, cooldown, isInTicks);
            }
        }
    }

    public void addCooldown(Player player, int cooldown, boolean isInTicks, String activatorId) {
        // Set the cooldown to EB activators
        for (SActivator activator : activatorsFeature.getActivators().values()) {
            // Only the first ExecutableBlock activator whose id matches, ignoring case, gets the
            // cooldown; the loop then stops.
            if (activator instanceof ActivatorEBFeature && activatorId.equalsIgnoreCase(activator.getId())) {
                ActivatorEBFeature activatorEB = (ActivatorEBFeature) activator;
                activatorEB.getPlayerCooldown().addCooldown(player, this, cooldown, isInTicks);
                break;
            }
        }
    }

    @Override
    public ActivatorsFeature getActivators() {
        return activatorsFeature;
    }

    public boolean hasActiveTitle() {
        // A missing title counts as no active title instead of failing.
        return title != null && title.getValue().getActiveTitle().getValue();
    }

    /**
     * Get the display name of the custom block for user
     * @return display name
     */
    public String getDisplayName() {
        // The name comes from the Creations lookup for this block, not straight from
        // displayNameFeature.
        return Creations.getCreation(this).getDisplayName();
    }

    public boolean hasALoopActivator() {
        // False when no activators exist; true as soon as any activator's option is a loop option.
        return this.getActivators().getActivators().values().stream().anyMatch(activator -> activator.getOption().isLoopOption());
    }

    public boolean hasACustomTriggerActivator() {
        // Same test as above, but for custom trigger options.
        return this.getActivators().getActivators().values().stream().anyMatch(activator -> activator.getOption().isCustomTriggerOption());
    }

    public boolean hasEnableAFurnaceInfiniteFeature() {
        // True when either infinite fuel or the infinite visual lit flag is enabled.
        return this.getFurnaceFeatures().getInfiniteFuel().getValue() || this.getFurnaceFeatures().getInfiniteVisualLit().getValue();
    }

    public boolean hasEnableAChiseledBookshelfInfiniteFeature() {
        // True when at least one occupied slot is configured.
        return this.getChiseledBookshelfFeatures().getOccupiedSlots().getCurrentValues().size() > 0;
    }

    public boolean hasContainerWhitelistOrBlacklist() {
        // True when either the blacklist or the whitelist has at least one material.
        return !this.getContainerFeatures().getBlacklistMaterials().getValue().isEmpty() || !this.getContainerFeatures().getWhitelistMaterials().getValue().isEmpty();
    }

    public boolean hasHopperCustomTransferFeatures() {
        // An unset amount counts as 1, so unset or 1 gives false, while 3 gives true.
        return this.getHopperFeatures().getAmountItemsTransferred().getValue().orElse(1) != 1;
    }
}
