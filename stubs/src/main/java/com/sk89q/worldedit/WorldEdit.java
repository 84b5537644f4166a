// Stand-in for the WorldEdit API (com.sk89q.worldedit.WorldEdit): the entry point to the sessions.
package com.sk89q.worldedit;

import com.sk89q.worldedit.session.SessionManager;

public final class WorldEdit {
    private static final WorldEdit INSTANCE = new WorldEdit();
    private final SessionManager sessions = new SessionManager();

    public static WorldEdit getInstance() { return INSTANCE; }

    public SessionManager getSessionManager() { return sessions; }
}
