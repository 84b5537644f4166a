/*
 * Handles the plugin's subcommands and their tab completion. The constructor registers each
 * subcommand name with the shared base class. It also builds the give, give-folder and drop
 * helpers and adds their own command names. runCommand switches on the subcommand to reload or
 * edit block definitions, place and remove placed blocks, take items from inventories, and fire
 * custom triggers, mostly through singleton managers reached with getInstance. Names with no case
 * of their own go to the three helpers. getOnTabCompleteArguments picks suggestions from the
 * subcommand and the position being typed, with the same helpers supplying the rest.
 */
package com.solviren.executableblocks.commands;

import com.solviren.executableblocks.ExecutableBlocks;
import com.solviren.executableblocks.configs.api.PlaceholderAPI;
import com.solviren.executableblocks.editor.ExecutableBlocksEditor;
import com.solviren.executableblocks.editor.ExecutableBlocksPlacedEditor;
import com.solviren.executableblocks.events.EventsManager;
import com.solviren.executableblocks.events.optimize.OptimizedEventsHandler;
import com.solviren.executableblocks.executableblocks.ExecutableBlock;
import com.solviren.executableblocks.executableblocks.ExecutableBlockLoader;
import com.solviren.executableblocks.executableblocks.ExecutableBlockObject;
import com.solviren.executableblocks.executableblocks.ExecutableBlocksManager;
import com.solviren.executableblocks.executableblocks.ItemStackToExecutableBlockConverter;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlockPlaced;
import com.solviren.executableblocks.executableblocks.placedblocks.ExecutableBlocksPlacedManager;
import com.solviren.executableblocks.executableblocks.placedblocks.FilterEBP;
import com.solviren.executableblocks.executableblocks.placedblocks.SortEBP;
import com.solviren.score.SolvirenDev;
import com.solviren.score.actionbar.ActionbarCommands;
import com.solviren.score.api.executableblocks.config.ExecutableBlockInterface;
import com.solviren.score.api.executableitems.events.RemoveItemInPlayerInventoryEvent;
import com.solviren.score.commands.score.CommandsClassAbstract;
import com.solviren.score.commands.score.DropCommand;
import com.solviren.score.commands.score.GiveCommand;
import com.solviren.score.commands.score.GiveFolderCommand;
import com.solviren.score.commands.score.clear.ClearCommand;
import com.solviren.score.commands.score.clear.ClearType;
import com.solviren.score.features.custom.variables.real.VariableReal;
import com.solviren.score.sobject.menu.NewSObjectsManagerEditor;
import com.solviren.score.sobject.sactivator.EventInfo;
import com.solviren.score.sobject.sactivator.OptionGlobal;
import com.solviren.score.usedapi.AllWorldManager;
import com.solviren.score.utils.logging.Utils;
import com.solviren.score.utils.numbers.NTools;
import com.solviren.score.utils.place.OverrideMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Binds the shared command base to this plugin; getSPlugin and getSm used throughout come from
 * that base and supply the plugin instance and the message sender.
 */
public class CommandsClass extends CommandsClassAbstract< ExecutableBlocks> {



	/**
	 * Created once in the constructor and used in two places: runCommand's default branch for
	 * execution and the default branch of tab completion for suggestions.
	 */
	private final GiveCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock> giveCommand;
	private final GiveFolderCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock> giveFolderCommand;
	private final DropCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock> dropCommand;

	/**
	 * Every name registered here except the helpers' names needs a matching case label in
	 * runCommand; "show" and "editor" are separate names that share one branch.
	 */
	public CommandsClass( ExecutableBlocks main) {
		super(main);

		this.addCommand("reload");
		this.addCommand("create");
		this.addCommand("show");
		this.addCommand("show-placed");
		this.addCommand("editor");
		this.addCommand("edit");
		this.addCommand("take");
		this.addCommand("drop");
		this.addCommand("place");
		this.addCommand("remove");
		this.addCommand("we-place");
		this.addCommand("we-replace");
		this.addCommand("we-remove");
		this.addCommand("wg-fill-region");
		this.addCommand("inspect");
		this.addCommand("clear");
		this.addCommand("actionbar");
		this.addCommand("delete");
		this.addCommand("default_blocks");
		this.addCommand("checkevents");
		this.addCommand("modification");
		this.addCommand("test");
		this.addCommand("run-custom-trigger");

		// Each helper is built from the static plugin reference and the manager singleton, and its
		// command names join this class's list, so those names reach the default branch of
		// runCommand.
		giveCommand = new GiveCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock>(ExecutableBlocks.plugin, ExecutableBlocksManager.getInstance());
		this.addCommands(giveCommand.getCommands());

		giveFolderCommand = new GiveFolderCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock>(ExecutableBlocks.plugin, ExecutableBlocksManager.getInstance());
		this.addCommands(giveFolderCommand.getCommands());

		dropCommand = new DropCommand<ExecutableBlocks, ExecutableBlocksManager, ExecutableBlock>(ExecutableBlocks.plugin, ExecutableBlocksManager.getInstance());
		this.addCommands(dropCommand.getCommands());

	}

	/**
	 * command is the subcommand name and args are the tokens after it. player can be null when the
	 * console runs a command, so branches that read the hand or open a menu check it first.
	 */
	@Override
	public void runCommand(final CommandSender sender, final Player player, final String command, final String[] args, final String typedCommand) {

		switch (command) {
			// Accepted as a registered name but performs no action.
			case "test":
				break;
			case "reload":

				// With no argument the whole plugin reloads, both the sender and the console are
				// told, and the branch ends before args[0] would be read.
				if(args.length < 1) {
					getSPlugin().onReload(true);
					getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7has been reloaded !");
					Utils.sendConsoleMsg(getSPlugin().getNameDesign() + " &7Successfully reloaded !");
					break;
				}

				String idToReload = args[0];
				// Any token containing "folder:" is treated as a folder, and every occurrence of
				// that prefix is stripped; for example "folder:ores" reloads the folder "ores".
				// reloadFolder returns false for an unknown folder, which gives the error message.
				if (idToReload.contains("folder:")) {
					String folderName = idToReload.replace("folder:", "");
					if (ExecutableBlockLoader.getInstance().reloadFolder(folderName))
						getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7The folder &e" + folderName + " &7has been reloaded !");
					else
						getSm().sendMessage(sender, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cThe folder &6" + folderName + " &cdoes not exist !");
				} else {
					// A single block is reloaded only if the manager accepts its ID; otherwise
					// nothing reloads and the sender gets an error.
					if(ExecutableBlocksManager.getInstance().isValidID(idToReload)) {
						ExecutableBlocksManager.getInstance().reloadObject(idToReload);
						getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7ExecutableBlock &e"+idToReload+" &7has been reloaded !");
					}else {
						getSm().sendMessage(sender, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cThe ID " + idToReload + " specified is not valid !");
					}
				}
				break;
			case "inspect":
				// Inspect reads only the main-hand item, and the console gets no reply because
				// there is no hand to read.
				if(player != null) {
					ItemStack item = player.getInventory().getItemInMainHand();
					ExecutableBlockObject eb = new ExecutableBlockObject(item);
					// loadExecutableBlockInfos runs only after isValid passes, so the owner, ID
					// and variable details below are read from loaded data.
					if (eb.isValid()) {
						eb.loadExecutableBlockInfos();

						getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &aItem information :");
						getSm().sendMessage(sender, "&6>> &eBlock usage: &6" + eb.getUsage());

						UUID ownerUUID = eb.getInternalData().getOwnerUUID();
						if (ownerUUID != null) {
							getSm().sendMessage(sender, "&6>> &eBlock owner (UUID): &6" + ownerUUID);
							// Resolving the owner's name can throw; any exception just drops the
							// name line, and the UUID line has already been sent.
							try {
								getSm().sendMessage(sender, "&6>> &eBlock owner (name): &6" + Bukkit.getOfflinePlayer(ownerUUID).getName());
							} catch (Exception ignored) {}
						} else {
							getSm().sendMessage(sender, "&6>> &eBlock owner (UUID): &cNo owner");
							getSm().sendMessage(sender, "&6>> &eBlock owner (name): &cNo owner");
						}

						getSm().sendMessage(sender, "&6>> &eBlock id: &6" + eb.getConfig().getId());

						// Each variable is printed as SCORE- plus its upper-cased name, followed
						// by its current value.
						for (VariableReal vR : eb.getInternalData().getVariableRealsList())
							getSm().sendMessage(sender, "&6>> &eVar &aSCORE-" + vR.getConfig().getVariableName().getValue().get().toUpperCase() + ": &6" + vR.getValue());
					} else
						getSm().sendMessage(sender, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError no info for this block, it's not an EB");
				}
				break;
			case "checkevents":
				// The optimisation report goes to the console, so the sender only gets a pointer
				// to it.
				OptimizedEventsHandler.getInstance().displayOptimisation();
				getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7Check events sent in your console !");
				break;
			case "default_blocks":
				// Regenerates the default block files, with the first flag being the inverse of
				// PlaceholderAPI.isLotOfWork(). A full reload follows so the regenerated files are
				// loaded before the sender checks /eb show.
				ExecutableBlockLoader.getInstance().createDefaultObjectsFile(!PlaceholderAPI.isLotOfWork(), true);
				getSPlugin().onReload(true);
				getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7ExecutableBlocks regenerates the default blocks, check them in the &e/eb show &7!");
				break;
			case "create":
				if(player != null) {
					// Exactly one token, the new ID, is accepted; zero or two tokens stop with
					// usage help.
					if(args.length != 1){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cTo create a new block you need to enter &6/eb create ID &7(ID is the id you want for your new block)");
						return;
					}

					// The duplicate check uses every ID the loader knows, not only the loaded
					// ones.
					if(ExecutableBlockLoader.getInstance().getAllObjects().contains(args[0])){
						getSm().sendMessage(sender, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError this id already exist re-enter &6/eb create ID &7(ID is the id you want for your new block)");
						return;
					}

					// When PlaceholderAPI.isLotOfWork() is true, creation stops at 15 loaded
					// blocks: with 15 already loaded, a 16th is refused.
					if(ExecutableBlocksManager.getInstance().getLoadedObjects().size() >= 15 && PlaceholderAPI.isLotOfWork()) {
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cREQUIRE PREMIUM: to add more than 15 blocks you need the premium version");
						return;
					}

					// Builds the definition from the main-hand item, then sets the ID and file
					// path again and saves it before the manager adds it and the editor opens. The
					// file path is plugins/ExecutableBlocks/blocks/ID.yml, so "ruby" is saved as
					// ruby.yml.
					ExecutableBlock eB = ItemStackToExecutableBlockConverter.convert(player.getInventory().getItemInMainHand(), args[0],  "plugins/ExecutableBlocks/blocks/"+args[0]+".yml");
					eB.setId(args[0]);
					eB.setPath("plugins/ExecutableBlocks/blocks/"+args[0]+".yml");
					eB.save();
					ExecutableBlocksManager.getInstance().addLoadedObject(eB);
					eB.openEditor(player);
				}
				break;
			case "edit":
				if(player != null) {
					// An unknown ID gives a "doesn't exist" message, while a NullPointerException
					// during lookup or opening is reported as an invalid ID.
					if(args.length > 0 ){
						try {
							Optional<ExecutableBlock> eb = ExecutableBlocksManager.getInstance().getLoadedObjectWithID(args[0]);
							if(eb.isPresent()) eb.get().openEditor(player);
							else getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cThis ExecutableBlock &6"+ args[0] +" &cdoesn't exist");
						}catch (NullPointerException ex){
							getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError > Invalid BlockID &6/eb edit {BlockID}");
						}

					}else getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError > Invalid BlockID &6/eb edit {BlockID}");
				}
				break;
			case "we-place":
				// Placement logic lives in PlaceCommand; this branch only checks that a player
				// sent the command.
				if (player != null)
					PlaceCommand.sendPlace(player, args);
				else
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cERROR this command must be executed by a player");
				break;
			case "we-replace":
				if (player != null)
					PlaceCommand.sendReplace(player, args);
				else
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cERROR this command must be executed by a player");
				break;
			case "we-remove":
				if (player != null) {
					RemoveCommand.sendRemove(player, args);
				}else
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cERROR this command must be executed by a player");
				break;
			case "wg-fill-region":
				// Unlike the other region commands, no player check happens here; player is passed
				// on as it is, possibly null.
				PlaceCommand.fillRegion(player, args);
				break;
			case "show":
			// Both names open the same definitions editor.
			case "editor":
				if (player != null)
					NewSObjectsManagerEditor.getInstance().startEditing(player, new ExecutableBlocksEditor());
				break;
			case "show-placed":
				if (player != null) {
					// Parses optional tokens in any order. "sort:NAME" picks a SortEBP comparator,
					// and a later sort token replaces an earlier one. Each token containing
					// "filter" with at least three colon parts, such as filter:NAME:value, adds
					// FilterEBP NAME's predicate for "value". Sort tokens with fewer than two
					// parts and filter tokens with fewer than three are ignored, and an unknown
					// enum name stops the command with a message.
					Comparator<ExecutableBlockPlaced> sortEBP = null;
					List<Predicate<ExecutableBlockPlaced>> filters = new ArrayList<>();
					if (args.length >= 1) {
						for (String arg : args) {
							if (arg.contains("sort:")) {
								String[] split = arg.split(":");
								try {
									if (split.length >= 2)
										sortEBP = SortEBP.valueOf(split[1].toUpperCase()).getComparator();
								} catch (IllegalArgumentException e) {
									getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid sort: &6" + split[1]);
									return;
								}
							} else if (arg.contains("filter")) {
								String[] split = arg.split(":");
								if (split.length >= 3) {
									try {
										filters.add(FilterEBP.valueOf(split[1].toUpperCase()).getPredicate(split[2]));
									} catch (IllegalArgumentException e) {
										getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid filter: &6" + split[1]);
										return;
									}
								}
							}
						}
					}

					// load() is called only when filters or a sort were set, so a plain /eb
					// show-placed opens the editor in its default state.
					ExecutableBlocksPlacedEditor editor = new ExecutableBlocksPlacedEditor();
					boolean reload = false;
					if (filters.size() > 0) {
						editor.setPredicates(filters);
						reload = true;
					}
					if (sortEBP != null) {
						editor.setComparator(sortEBP);
						reload = true;
					}
					if (reload)
						editor.load();

					NewSObjectsManagerEditor.getInstance().startEditing(player, editor);
				}
				break;
			case "take":
			{
				// Expects a player name and a block ID, with an optional quantity as the third
				// token.
				if(args.length >= 2) {

					// getPlayerExact needs the exact name of an online player; otherwise the
					// invalid-player message is sent.
					Player target = sender.getServer().getPlayerExact(args[0]);
					if (target != null) {

						// The ID must be known to the loader; otherwise nothing is removed.
						if(!ExecutableBlockLoader.getInstance().getAllObjects().contains(args[1])){
							getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cThis ExecutableBlock doesn't exist pls enter a good ID &6/eb take {playerName} {itemID} {quantity}");
							return;
						}

						// The quantity defaults to 1 and is read only when exactly three tokens
						// are given; a token that does not parse leaves it at 1.
						int amount = 1;
						if(args.length == 3) {
							try {
								amount = Integer.valueOf(args[2]);
							} catch (Exception ignored) {
							}
						}

						Inventory inv = target.getInventory();
						// i is the slot index of the current stack and is passed to the removal
						// event, so it is incremented for every slot, including empty ones.
						int i = 0;
						// Walks the slots in order and stops once amount reaches 0. Example:
						// taking 5 with matching stacks of 3 and 4 clears the first (amount drops
						// to 2) and leaves 2 in the second.
						for (ItemStack is : inv.getContents()) {
							if (amount == 0) break;
							if (is != null) {
								Optional<ExecutableBlockInterface> ebOpt = ExecutableBlocksManager.getInstance().getExecutableBlock(is);

								if (ebOpt.isPresent()) {
									ExecutableBlock ebInSlot = (ExecutableBlock) ebOpt.get();
									if (ebInSlot.getId().equals(args[1])) {
										// The event is fired for each matching stack before that
										// stack's amount is changed.
										RemoveItemInPlayerInventoryEvent eventToCall = new RemoveItemInPlayerInventoryEvent(target, is, i);
										Bukkit.getPluginManager().callEvent(eventToCall);
										// A stack no larger than what is left to take is emptied
										// with setAmount(0); a larger one is reduced and ends the
										// loop.
										if (is.getAmount() <= amount) {
											amount -= is.getAmount();
											is.setAmount(0);
										} else {
											is.setAmount(is.getAmount() - amount);
											amount = 0;
										}
									}
								}
							}
							i++;
						}
					} else {
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid player for &6" + args[0] + "&c, verify that the player exist !");
					}
				}else {
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid command, look the example: &6/eb take {playerName} {itemID} {quantity}");
				}
			}
			break;
			case "clear":{
				// Clearing is handled entirely by the shared ClearCommand, which receives the raw
				// args.
				ClearCommand.clearCmd(ExecutableBlocks.plugin, sender, args);
			}break;
			case "actionbar":
				// The check is on sender, not player, and exactly one token (the on/off choice) is
				// passed on to ActionbarCommands.
				if(sender instanceof Player) {
					if(args.length == 1)
						ActionbarCommands.manageCommand((Player) sender, args[0]);
					else getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &6/eb actionbar on &cor &6/eb actionbar off");
				}
				else getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cThis is only an In-game command !");
				break;
			case "delete":
				// Deletion needs the block ID followed by "confirm", which is matched ignoring
				// case.
				if(args.length == 2) {
					if (!args[1].equalsIgnoreCase("confirm")) {
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cTo confirm the delete type &6/eb delete {blockID} confirm");
						return;
					}

					Optional<ExecutableBlock> eBOpt = ExecutableBlocksManager.getInstance().getLoadedObjectWithID(args[0]);
					if(eBOpt.isPresent()) {
						// Every placed copy of this ID is gathered in a first pass and removed in
						// a second, so no removal happens while the placed map's values are being
						// iterated.
						List<Location> toRemove = new ArrayList<>();
						for (ExecutableBlockPlaced ebp : ExecutableBlocksPlacedManager.getInstance().getAllExecutableBlocksPlaced().values()) {
							if (ebp.getEB_ID().equals(args[0])) {
								toRemove.add(ebp.getLocation());
							}
						}

						for (Location loc : toRemove) {
							// Each collected location is looked up again in the placed map and
							// removed through that placed block.
							ExecutableBlocksPlacedManager.getInstance().getAllExecutableBlocksPlaced().get(loc).remove();
						}

						// The definition is deleted only after its placed copies. A player then
						// sees the definitions editor reopened.
						ExecutableBlocksManager.getInstance().deleteObject(args[0]);
						getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7ExecutableBlock &e" + args[0] + " &7deleted");

						if (player != null)
							NewSObjectsManagerEditor.getInstance().startEditing(player, new ExecutableBlocksEditor());
					}else {
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cExecutableBlock &6"+args[0]+" &cnot found");

					}
				}else{
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cTo confirm the delete type &6/eb delete {blockID} confirm &7&o&lIt will also delete the Executable blocks placed");
				}
				// /eb place EB_ID x y z world
				break;
			case "place":
				// Exactly five tokens: ID, x, y, z and world name; any other count gives the usage
				// error.
				if (args.length == 5) {
					Optional<ExecutableBlock> oOpt =  ExecutableBlocksManager.getInstance().getLoadedObjectWithID(args[0]);
					ExecutableBlock executableBlock;
					if(!oOpt.isPresent()){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid block id: &6" + args[0] + " &7&o/eb place {EB_ID} {x} {y} {z} {world}");
						return;
					}
					executableBlock = oOpt.get();
					
					// Each coordinate is checked with NTools.isNumber before Double.valueOf, so a
					// bad value stops with a message that names the axis.
					if(!NTools.isNumber(args[1])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid X position: &6" + args[1] + " &7&o/eb place {EB_ID} {x} {y} {z} {world}");
						return;
					}
					double x = Double.valueOf(args[1]);
					
					if(!NTools.isNumber(args[2])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid Y position: &6" + args[2] + " &7&o/eb place {EB_ID} {x} {y} {z} {world}");
						return;
					}
					double y = Double.valueOf(args[2]);
					
					if(!NTools.isNumber(args[3])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid Z position: &6" + args[3] + " &7&o/eb place {EB_ID} {x} {y} {z} {world}");
						return;
					}
					double z = Double.valueOf(args[3]);
					
					// The world name must match a loaded world; the lookup is repeated after the
					// null check to get the value.
					if(Bukkit.getServer().getWorld(args[4]) == null){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid world: &6" + args[4] + " &7&o/eb place {EB_ID} {x} {y} {z} {world}");
						return;
					}
					World world = Bukkit.getServer().getWorld(args[4]);

                    // Snaps the position to the containing block's corner: 10.7, 64.2, -3.5
                    // becomes 10, 64, -4.
                    Location loc = new Location(world, x, y, z).getBlock().getLocation();
                    // Places with OverrideMode.KEEP_EXISTING; player is passed on and is null when
                    // the console runs the command.
                    executableBlock.place(loc, true, OverrideMode.KEEP_EXISTING, player, null, null);

                } else
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError not enough arguments : &6/eb place {EB_ID} {x} {y} {z} {world} ");
				break;
			case "remove":
				// /eb remove x y z world [replaceWithAir]
				if(args.length >= 4) {
					// Defaults to true; a fifth token is read with Boolean.parseBoolean, so
					// anything other than "true" in any case gives false.
					boolean replaceair = true;
					if(!NTools.isNumber(args[0])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid X position: &6" + args[0] + " &7&o/eb remove {x} {y} {z} {world}");
						return;
					}
					double x = Double.valueOf(args[0]);
					
					if(!NTools.isNumber(args[1])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid Y position: &6" + args[1] + " &7&o/eb remove {x} {y} {z} {world}");
						return;
					}
					double y = Double.valueOf(args[1]);
					
					if(!NTools.isNumber(args[2])){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid Z position: &6" + args[2] + " &7&o/eb remove {x} {y} {z} {world}");
						return;
					}
					double z = Double.valueOf(args[2]);
					
					if(Bukkit.getServer().getWorld(args[3]) == null){
						getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid world: &6" + args[3] + " &7&o/eb remove {x} {y} {z} {world}");
						return;
					}
					World world = Bukkit.getServer().getWorld(args[3]);
					
					if(args.length == 5) replaceair = Boolean.parseBoolean(args[4]);

					// getBlock picks the block containing the given point, so fractional
					// coordinates still hit the right block.
					Block block = new Location(world, x, y, z).getBlock(); 
		    		Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(block);
		    		// When no placed block exists at that position, the command ends without a
		    		// message.
		    		if(!eBPOpt.isPresent()) return;
		    		
		    		// With replaceair the copy is cleared the way its creation placed it;
		    		// otherwise only the placed record goes.
		    		if(replaceair) 
		    			eBPOpt.get().remove();
		    		else ExecutableBlocksPlacedManager.getInstance().removeExecutableBlockPlaced(eBPOpt.get());

				} else
					getSm().sendMessage(player, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cError not enough arguments : &6/eb remove {x} {y} {z} {world} ");
				break;
			case "modification":
				// The whole subcommand is delegated, with the command name, the raw args and a
				// player that may be null.
				new VariableModificationCommand(command, args, player).run();
				break;
			case "run-custom-trigger":{
				// Three token kinds: "trigger:" tokens give activator IDs, a "block:" token gives
				// an optional location, and every other token becomes a numbered placeholder.
				List<String> trigger = new ArrayList<>();
				Optional<Location> loc = Optional.empty();
				Map<String, String> otherArgs = new HashMap<>();
				for(int i = 0 ; i < args.length ; i++){
					// "trigger:[a,b]" adds both a and b, while "trigger:a" adds just a. Brackets
					// are stripped only when they wrap the value, and several trigger tokens add
					// up.
					if(args[i].startsWith("trigger:")){
						String triggerStr = args[i].replace("trigger:", "");
						if(triggerStr.startsWith("[") && triggerStr.endsWith("]")){
							triggerStr = triggerStr.replace("[", "");
							triggerStr = triggerStr.replace("]", "");
							String[] triggers = triggerStr.split(",");
							for(String t : triggers){
								trigger.add(t);
							}
						} else {
							trigger.add(triggerStr);
						}
					}else if(args[i].startsWith("block:")){
						String blockStr = args[i].replace("block:", "");
						String[] block = blockStr.split(",");
						// The block token needs exactly four comma-separated parts. The world is
						// looked up in AllWorldManager first and then in Bukkit. If no world is
						// found, the location stays empty; a coordinate that is not a number stops
						// the command with a message.
						if(block.length == 4){

							World world = AllWorldManager.getWorld(block[0]).orElseGet(() -> Bukkit.getWorld(block[0]));
							if(world != null){
								if(!NTools.isNumber(block[1]) || !NTools.isNumber(block[2]) || !NTools.isNumber(block[3])){
									getSm().sendMessage(sender, "&c" + ExecutableBlocks.plugin.getNameWithBrackets() + " &cInvalid block position: &6" + blockStr);
									return;
								}
								double x = Double.parseDouble(block[1]);
								double y = Double.parseDouble(block[2]);
								double z = Double.parseDouble(block[3]);
								loc = Optional.of(new Location(world, x, y, z));
								// Debug output of the resolved location through the core's
								// test-message helper.
								SolvirenDev.testMsg(">> run trigger Location: " + loc.get().toString(), true);
							}
						}
					} else {
						// Placeholders are numbered by how many came before: for trigger:x foo
						// bar, foo becomes %arg0% and bar becomes %arg1%.
						otherArgs.put("%arg"+otherArgs.size()+"%", args[i]);
					}
				}

				// %all_args% joins every token, trigger and block ones included, with single
				// spaces, and the trailing space is cut. For trigger:x foo it is "trigger:x foo";
				// with no tokens the substring step is skipped.
				String allArgs = "";
				for(String arg : args){
					allArgs = allArgs + arg + " ";
				}
				if(!allArgs.isEmpty()){
					allArgs = allArgs.substring(0, allArgs.length() - 1);
				}
				otherArgs.put("%all_args%", allArgs);

				// The event carries the CUSTOM_TRIGGER option, the trigger IDs as an activator
				// whitelist, and the placeholder map.
				EventInfo eInfo = new EventInfo(null);
				eInfo.setOption(OptionGlobal.CUSTOM_TRIGGER);
				eInfo.setWhitelistActivatorsId(trigger);
				eInfo.setPlaceholders(otherArgs);

				for(String t : trigger){
					getSm().sendMessage(sender, getSPlugin().getNameDesign() + " &7Running trigger: &6" + t);
				}

				// With a location, only the placed block there is activated, and the command ends
				// silently if there is none; without one, every placed block receives the event.
				if(loc.isPresent()){
					Optional<ExecutableBlockPlaced> eBPOpt = ExecutableBlocksPlacedManager.getInstance().getExecutableBlockPlaced(loc.get().getBlock());
					if(!eBPOpt.isPresent()) return;

					EventsManager.getInstance().activeOption(eBPOpt.get(), eInfo);
				} else {
					EventsManager.getInstance().activeOptionAllEBP(eInfo);
				}
				break;
			}



			default:
			{
				// Any name without its own case is passed to all three helpers in turn.
				giveCommand.run(sender, command, args, typedCommand);
				giveFolderCommand.run(sender, command, args, typedCommand);
				dropCommand.run(sender, command, args, typedCommand);
			}
			break;
		}

	}

	/**
	 * args[0] is the subcommand and args.length counts the token being typed, so length 2 means
	 * the first argument. A "break argu" jumps to the final empty list, while a plain switch break
	 * reaches the block-ID fallback below.
	 */
	@Override
	public List<String> getOnTabCompleteArguments(final CommandSender sender, final Command cmd, final String alias, final String[] args) {
		final List<String> arguments = new ArrayList<>();

		argu: {
			// With fewer than two tokens no suggestion is built here.
			if (args.length >= 2) {
				switch (args[0]) {
					// Every sort and filter option is offered at any position; "????" marks where
					// the filter value goes.
					case "show-placed":
						for (SortEBP sortEBP : SortEBP.values()) {
							arguments.add("sort:"+sortEBP.toString());
						}
						for (FilterEBP filterEBP : FilterEBP.values()) {
							arguments.add("filter:"+filterEBP.toString()+":????");
						}
						return arguments;
					// ClearType names are offered only at the third token; the positions before it
					// get nothing.
					case "clear":
						if (args.length == 3) {
							for (ClearType type : ClearType.values()) {
								arguments.add(type.name());
							}
							return arguments;
						}else break argu;
                    // Position 3 offers block IDs matching args[2] and position 4 offers
                    // quantities. At position 2 the plain break reaches the fallback, which lists
                    // block IDs matching args[1].
                    case "take":
                        if (args.length == 3) {
                            return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[2]);
                        }
						else if(args.length == 4){
							arguments.addAll(getArgumentsQuantity());
							return arguments;
						}
                        break;
					case "actionbar":
						if (args.length == 2) {
							arguments.add("on");
							arguments.add("off");
							return arguments;
						}else break argu;
					// Matching block IDs and every folder as "folder:NAME" are offered together.
					case "reload":
						if(args.length == 2) {
							arguments.addAll(ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]));
							for (String str : ExecutableBlockLoader.getInstance().getAllFoldersName()) {
								arguments.add("folder:" + str);
							}
							return arguments;
						}else break argu;
					case "edit":
					if (args.length == 2)
						return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]);
					else break argu;
					case "we-place":
						if (args.length == 2) {
							return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]);
						}else break argu;
					// Offers true and false for we-remove's first argument.
					case "we-remove":
						if(args.length == 2){
							arguments.add("true");
							arguments.add("false");
							return arguments;
						}else break argu;
					// The block ID comes first, then the literal "confirm" that runCommand's
					// delete branch checks.
					case "delete":
						if (args.length == 2) {
							return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]);
						}else if(args.length == 3) {
							arguments.add("confirm");
							return arguments;
						}
						break argu;
                    // The ID is offered at position 2 and world names at position 6; the x, y and
                    // z positions get nothing.
                    case "place":
                        if (args.length == 2) {
                            return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]);
                        }else if(args.length == 6) {
                            for (World world : Bukkit.getServer().getWorlds())
                                arguments.add(world.getName());
                            return arguments;
                        }
                        break argu;
                    // For remove, the world is the fourth argument, which is position 5.
                    case "remove":
                        if (args.length == 5) {
                            for (World world : Bukkit.getServer().getWorlds())
                                arguments.add(world.getName());
                            return arguments;
                        }
                        break argu;
					// Offers fixed keywords for the first two arguments of the modification
					// subcommand.
					case "modification":
						if(args.length == 2){
							arguments.add("set");
							arguments.add("modification");
							return arguments;
						}else if(args.length == 3){
							arguments.add("usage");
							arguments.add("variable");
							return arguments;
						}
						break argu;
					// Combines the three helpers' suggestions; if none of them offers anything,
					// the empty list is returned.
					default: {
						arguments.addAll(giveCommand.getArguments(args[0], args));
						arguments.addAll(giveFolderCommand.getArguments(args[0], args));
						arguments.addAll(dropCommand.getArguments(args[0], args));
						if(arguments.size() > 0) return arguments;
					}
					break argu;
				}

				// Reached only through a plain break, which only the take case uses.
				if (args.length == 2)
					return ExecutableBlocksManager.getInstance().getLoadedObjectsWith(args[1]);

			}
		}

		// Returned for fewer than two tokens and for every position that has no suggestions.
		return new ArrayList<>();
	}



}
