// Stand-in for the maker's shared library: what happened (event, option, target player/block, ...) for the activators.
package com.solviren.score.sobject.sactivator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EventInfo {
    private final Event event;
    private SOption option;
    private Optional<Player> targetPlayer = Optional.empty();
    private Optional<Block> targetBlock = Optional.empty();
    private Optional<Material> oldMaterialBlock = Optional.empty();
    private Optional<String> blockface = Optional.empty();
    private Optional<String> oldStatesBlock = Optional.empty();
    private boolean fromCustomBreakCommand;
    private List<String> whitelistActivatorsId = new ArrayList<>();
    private Map<String, String> placeholders = new HashMap<>();

    public EventInfo(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    public SOption getOption() {
        return option;
    }

    public EventInfo setOption(SOption option) {
        this.option = option;
        return this;
    }

    public Optional<Player> getTargetPlayer() {
        return targetPlayer;
    }

    public EventInfo setTargetPlayer(Optional<Player> targetPlayer) {
        this.targetPlayer = targetPlayer;
        return this;
    }

    public EventInfo setTargetBlock(Optional<Block> targetBlock) {
        this.targetBlock = targetBlock;
        return this;
    }

    public EventInfo setOldMaterialBlock(Optional<Material> oldMaterialBlock) {
        this.oldMaterialBlock = oldMaterialBlock;
        return this;
    }

    public EventInfo setBlockface(Optional<String> blockface) {
        this.blockface = blockface;
        return this;
    }

    public EventInfo setOldStatesBlock(Optional<String> oldStatesBlock) {
        this.oldStatesBlock = oldStatesBlock;
        return this;
    }

    public EventInfo setFromCustomBreakCommand(boolean fromCustomBreakCommand) {
        this.fromCustomBreakCommand = fromCustomBreakCommand;
        return this;
    }

    /** Empty = every activator may run. */
    public List<String> getWhitelistActivatorsId() {
        return whitelistActivatorsId;
    }

    public EventInfo setWhitelistActivatorsId(List<String> ids) {
        this.whitelistActivatorsId = ids == null ? new ArrayList<>() : ids;
        return this;
    }

    public Map<String, String> getPlaceholders() {
        return placeholders;
    }

    public EventInfo setPlaceholders(Map<String, String> placeholders) {
        this.placeholders = placeholders == null ? new HashMap<>() : placeholders;
        return this;
    }
}
