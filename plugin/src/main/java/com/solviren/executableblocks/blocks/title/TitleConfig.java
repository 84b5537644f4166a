/*
 * Holds a block's title settings: the text, its vertical offset above the block and whether it is
 * shown. ArmorStandTitleManager reads the text and offset when spawning and searching for labels.
 * saveTitleConfig writes all three values into a configuration section.
 */
package com.solviren.executableblocks.blocks.title;

import org.bukkit.configuration.ConfigurationSection;

public class TitleConfig {

    private String title = "§e§lMY CUSTOM TITLE";
    private double titleAjustement = 0.5;
    private boolean activeTitle;

    public TitleConfig(String title, double titleAjustement, boolean activeTitle) {
        this.title = title;
        this.titleAjustement = titleAjustement;
        this.activeTitle = activeTitle;
    }


    /**
     * The default title is inactive, with a 0.5 offset, and its text uses ampersand color codes.
     */
    public static TitleConfig getDefault() {
        return new TitleConfig("&7&oDefault title", 0.5, false);
    }

    public void saveTitleConfig(ConfigurationSection config) {
        config.set("activeTitle", activeTitle);
        config.set("title", title);
        // The offset is stored under the key titleAdjustement, so any loader must read that exact
        // key.
        config.set("titleAdjustement", titleAjustement);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTitleAjustement() {
        return titleAjustement;
    }

    public void setTitleAjustement(double titleAjustement) {
        this.titleAjustement = titleAjustement;
    }

    public boolean isActiveTitle() {
        return activeTitle;
    }

    public void setActiveTitle(boolean activeTitle) {
        this.activeTitle = activeTitle;
    }
}
