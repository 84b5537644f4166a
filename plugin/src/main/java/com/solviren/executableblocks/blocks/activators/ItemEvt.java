/*
 * Base class for activator handlers that check a player against an activator's money, level and
 * item requirements and then take them, sending a message when a check fails. Money goes through
 * VaultAPI, levels through the player's experience level, and items through a scan of plain
 * inventory stacks. The money and item take methods do not check again, so callers run the
 * matching verify method first. It also rewrites a command list so that each ACTIONBAR ON block
 * carries the block's name and total delay.
 */
package com.solviren.executableblocks.blocks.activators;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.blocks.ExecutableBlock;
import com.solviren.executableblocks.configs.messages.Message;
import com.solviren.executableitems.api.ExecutableItemsAPI;
import com.solviren.score.SCore;
import com.solviren.score.configs.messages.MessageMain;
import com.solviren.score.usedapi.VaultAPI;
import com.solviren.score.utils.SendMessage;
import com.solviren.score.utils.StringConverter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class ItemEvt {

	/**
	 * Sender shared by the verify methods for their failure messages.
	 */
	public SendMessage sm = new SendMessage();

	public boolean verifyRequiredMoney(ActivatorEB activator, Player p) {
		VaultAPI v = new VaultAPI();
		if (activator.hasRequiredMoney()) {
			v.verifEconomy(p);
			// A non-empty custom message goes to hasMoney; otherwise an empty string is passed.
			if (!activator.getRequiredMoneyMsg().isEmpty()) {
				if (!v.hasMoney(p, activator.getRequiredMoney(), activator.getRequiredMoneyMsg()))
					return false;
			} else {
				if (!v.hasMoney(p, activator.getRequiredMoney(), ""))
					return false;
			}
		}
		return true;
	}

	public void takeRequiredMoney(ActivatorEB activator, Player p) {
		VaultAPI v = new VaultAPI();
		if (activator.hasRequiredMoney()) {
			v.takeMoney(p, activator.getRequiredMoney());
		}
	}

	public boolean verifyRequiredLevel(ActivatorEB activator, Player p) {

		if (activator.hasRequiredLevel()) {
			if (p.getLevel() < activator.getRequiredLevel()) {
				// With no custom message, the configured REQUIRED_LEVEL text is used; in both
				// cases %level% becomes the required level.
				if (activator.getRequiredLevelMsg().isEmpty())
					sm.sendMessage(p, StringConverter.coloredString(MessageMain.getInstance().getMessage(ExecutableBlocks.getPluginSt(), Message.REQUIRED_LEVEL)
							.replaceAll("%level%", activator.getRequiredLevel() + "")));
				else
					sm.sendMessage(p, StringConverter.coloredString((activator.getRequiredLevelMsg().replaceAll("%level%", activator.getRequiredLevel() + ""))));
				return false;
			}
		}

		return true;
	}

	public void takeRequiredLevel(ActivatorEB activator, Player p) {
		if (activator.hasRequiredLevel()) {
			// This guard keeps the level from going negative; a player below the requirement loses
			// nothing.
			if (p.getLevel() >= activator.getRequiredLevel())
				p.setLevel(p.getLevel() - activator.getRequiredLevel());
		}

	}

	public boolean verifyRequiredItems(ActivatorEB activator, Player p) {

		if (!activator.getRequiredItems().isEmpty()) {
			boolean oneIsNeeded = false;
			StringBuilder sb = new StringBuilder();
			sb.append(MessageMain.getInstance().getMessage(ExecutableBlocks.getPluginSt(), Message.REQUIRED_ITEMS_FIRST_PART));
			for (Material m : activator.getRequiredItems().keySet()) {
				int needed = activator.getRequiredItems().get(m);
				// The inventory is walked, and each matching stack's amount is taken off the count
				// still needed, so 10 stone against stacks of 4 and 8 goes from 10 to 6 to 0.
				// Items recognised as ExecutableItems are skipped when that plugin is present.
				for (ItemStack it : p.getInventory().getContents()) {
					if (it != null) {
						if (!SCore.hasExecutableItems || !ExecutableItemsAPI.isExecutableItem(it)) {
							if (m == it.getType()) {
								if (needed <= it.getAmount())
									needed = 0;
								else
									needed = needed - it.getAmount();
							}
						}
					}
				}
				if (needed > 0) {
					// Each shortfall is added as the material, the quantity text, the missing
					// count and a separator.
					sb.append(m.toString() + MessageMain.getInstance().getMessage(ExecutableBlocks.getPluginSt(), Message.REQUIRED_ITEMS_QUANTITY) + needed
							+ MessageMain.getInstance().getMessage(ExecutableBlocks.getPluginSt(), Message.REQUIRED_ITEMS_SEPARATOR));
					oneIsNeeded = true;
				}
			}
			if (oneIsNeeded) {
				// Deletes as many characters as the separator is long, which removes the separator
				// after the last entry.
				for (int k = 0; k < MessageMain.getInstance().getMessage(ExecutableBlocks.getPluginSt(), Message.REQUIRED_ITEMS_SEPARATOR).length(); k++)
					sb.deleteCharAt(sb.length() - 1);

				// A custom message replaces the whole built list.
				if (!activator.getRequiredItemsMsg().isEmpty()) {
					sm.sendMessage(p, StringConverter.coloredString(activator.getRequiredItemsMsg()));
				} else {
					sm.sendMessage(p, StringConverter.coloredString(sb.toString()));
				}
				return false;
			}
		}
		return true;
	}

	public void takeRequiredItems(ActivatorEB activator, Player p) {

		if (!activator.getRequiredItems().isEmpty()) {
			for (Material m : activator.getRequiredItems().keySet()) {
				int needed = activator.getRequiredItems().get(m);
				for (ItemStack it : p.getInventory().getContents()) {
					if (it != null) {
						if (!SCore.hasExecutableItems || !ExecutableItemsAPI.isExecutableItem(it)) {
							if (m == it.getType()) {
								// A stack that covers the rest is reduced and ends the scan for
								// this material; a smaller stack is emptied and the remainder
								// carries on. For 10 needed against stacks of 4 and 8, the first
								// goes to 0 and the second to 2.
								if (needed <= it.getAmount()) {
									it.setAmount(it.getAmount() - needed);
									break;
								} else {
									needed = needed - it.getAmount();
									it.setAmount(0);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Always returns false here.
	 */
	public boolean verifClick(ActivatorEB activator, DetailedClick dC) {
		return false;
	}

	/**
	 * Each ACTIONBAR ON is replaced by "ACTIONBAR <name> <seconds>", where seconds is the delay
	 * ticks summed up to its OFF, divided by 20 with integer division. For example, ON, DELAY 2,
	 * DELAYTICK 10, OFF gives 40+10=50 ticks, which becomes "ACTIONBAR name 2".
	 */
	public List<String> prepareActionbarArgs(List<String> commands, ExecutableBlock eBlock) {
		List<String> result = new ArrayList<>();
		int cpt = 0, placeActionbar = -1, delay = 0;
		boolean isInActionbar = false;
		for (String s : commands) {
			if (s.equalsIgnoreCase("ACTIONBAR ON")) {
				isInActionbar = true;
				placeActionbar = cpt;
				result.add(s);
				cpt++;
			} else if (s.equalsIgnoreCase("ACTIONBAR OFF") && isInActionbar) {
				if (placeActionbar != -1) {
					delay = delay / 20;
					String actionbarWithArgs = "ACTIONBAR " + eBlock.getName() + " " + delay;
					result.set(placeActionbar, actionbarWithArgs); // Set the command to ACTIONBAR name
					// delay
					placeActionbar = -1;
					delay = 0;
				}
			} else {
				if (s.contains("DELAYTICK ")) {
					// DELAYTICK values are added as ticks, and DELAY values are seconds times 20.
					delay += Integer.valueOf(s.replaceAll("DELAYTICK ", ""));
				} else if (s.contains("DELAY ")) {
					delay += Integer.valueOf(s.replaceAll("DELAY ", "")) * 20;
				}
				result.add(s);
				cpt++;
			}
		}

		// A block still open at the end of the list is closed in the same way.
		if (placeActionbar != -1) {
			delay = delay / 20;
			String actionbarWithArgs = "ACTIONBAR " + eBlock.getName() + " " + delay;
			result.set(placeActionbar, actionbarWithArgs); // Set the command to ACTIONBAR name
			// delay
			placeActionbar = -1;
			delay = 0;

		}
		return result;
	}

	/**
	 * Returns true as soon as any activator's option is identical to the one given.
	 */
	public boolean containsActivatorWithOption(List<ActivatorEB> activators, Option option) {
		for (ActivatorEB activator : activators)
			if (activator.getOption() == option)
				return true;

		return false;
	}

}
