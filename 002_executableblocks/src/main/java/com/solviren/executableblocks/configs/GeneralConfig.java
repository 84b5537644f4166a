package com.solviren.executableblocks.configs;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.score.config.Config;

/**
 * Settings read from config.yml. load() must run before isCheckVersionMsg is read; until then the
 * flag is false.
 */
public class GeneralConfig extends Config {
	
	private static GeneralConfig instance;

	private boolean checkVersionMsg;
	
	public GeneralConfig() {
		super("config.yml");
		super.setup(ExecutableBlocks.plugin);
	}

	public void load() {
		// Defaults to true when the key is absent.
		this.checkVersionMsg = config.getBoolean("checkVersionMsg", true);
	}
	

	public boolean isCheckVersionMsg() {
		return checkVersionMsg;
	}

	public void setCheckVersionMsg(boolean checkVersionMsg) {
		this.checkVersionMsg = checkVersionMsg;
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
