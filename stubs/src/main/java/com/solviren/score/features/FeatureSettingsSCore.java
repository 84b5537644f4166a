// Stand-in for the maker's shared library: the feature settings, whose getName() is the YAML key.
package com.solviren.score.features;

public enum FeatureSettingsSCore {
    EXECUTABLEBLOCK, creationType, name, lore, material, customModelData, spawnerType, dropType, usage,
    cancelGravity, cancelLiquidDestroy, onlyBreakableWithEI, dropBlockIfItIsBroken, dropBlockWhenItExplodes,
    dropBlockWhenItBurns, resetInternalDatasWhenBroken, canBeMoved, executableItem, itemsAdderID, oraxenID, nexoID,
    // sub-features of the composite features
    hiders, hidePotionEffects, hideAttributes, hideEnchantments, hideUnbreakable, hideDye, hideArmorTrim,
    blockTitle, activeTitle, title, brewingStandFeatures, brewingStandSpeed, chiseledBookshelfFeatures, occupiedSlots,
    containerFeatures, whitelistMaterials, blacklistMaterials, directionalFeatures, furnaceFeatures, infiniteFuel,
    infiniteVisualLit, hopperFeatures, amountItemsTransferred, variables, variableName, type, defaultValue("default"),
    commands, cancelEvent, delay, inTickDelay, interactionWidth, interactionHeight;

    private final String key;

    FeatureSettingsSCore() {
        this.key = name();
    }

    FeatureSettingsSCore(String key) {
        this.key = key;
    }

    public String getName() {
        return key;
    }
}
