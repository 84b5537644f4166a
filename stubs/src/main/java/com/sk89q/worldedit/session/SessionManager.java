// Stand-in for the WorldEdit API (com.sk89q.worldedit.session.SessionManager): finds a player's session.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.entity.Player;

public class SessionManager {
    public LocalSession get(Player actor) { return new LocalSession(actor.getUniqueId()); }
}
