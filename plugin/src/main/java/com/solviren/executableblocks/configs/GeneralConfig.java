/*
 * Holds plugin settings read from config.yml: a version-message flag that defaults to true and a
 * list of world names. getInstance creates one shared instance lazily, but its fields stay at Java
 * defaults (false and an empty list) until load is called.
 */
package com.solviren.executableblocks.configs;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.score.config.Config;

import java.util.ArrayList;
import java.util.List;

public class GeneralConfig extends Config {
	
	private static GeneralConfig instance;

	private boolean checkVersionMsg;

	// Worlds where placed blocks are allowed; empty = every world.
	private List<String> whitelistedWorlds = new ArrayList<>();
	
	public GeneralConfig() {
		super("config.yml");
		super.setup(ExecutableBlocks.plugin);
	}

	public void load() {
		this.checkVersionMsg = config.getBoolean("checkVersionMsg", true);
		// The list is replaced wholesale, so a reload drops the earlier values.
		this.whitelistedWorlds = config.getStringList("whitelistedWorlds");
	}
	

	public boolean isCheckVersionMsg() {
		return checkVersionMsg;
	}

	public void setCheckVersionMsg(boolean checkVersionMsg) {
		this.checkVersionMsg = checkVersionMsg;
	}

	public List<String> getWhitelistedWorlds() {
		return whitelistedWorlds;
	}


	/**
	 * Get the instance
	 * @return the instance
	 */
	public static GeneralConfig getInstance() {
		if(instance == null) {
			instance = new GeneralConfig();
		}
		return instance;
	}
}
