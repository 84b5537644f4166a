// Stand-in for the maker's shared library: the plug-in interface its objects and commands work with.
package com.solviren.score.splugin;

import org.bukkit.plugin.Plugin;

public interface SPlugin extends Plugin {
    String getNameDesign();

    String getNameWithBrackets();

    void onReload(boolean reloadAll);

    boolean isLotOfWork();
}
