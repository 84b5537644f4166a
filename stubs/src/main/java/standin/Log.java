// Stand-in for the server's plug-in logger (PluginLogger): prints "[Name] text", WARNING/SEVERE lines prefixed with the level.
package standin;

import java.util.logging.*;

public class Log extends Logger {
    private static final SimpleFormatter FORMAT = new SimpleFormatter();
    private final String prefix;

    public Log(String prefix) {
        super(prefix, null);
        this.prefix = prefix;
        setUseParentHandlers(false);
    }

    /**
     * Prints directly, skipping filters and handlers, whereas PluginLogger forwards the prefixed
     * record to the server logger.
     */
    @Override
    public void log(LogRecord r) {
        if (!isLoggable(r.getLevel())) return;
        int v = r.getLevel().intValue();
        String lvl = v >= Level.SEVERE.intValue() ? "[SEVERE] " : v >= Level.WARNING.intValue() ? "[WARNING] " : "";
        Server.print(lvl + prefix + FORMAT.formatMessage(r));
        if (r.getThrown() != null) {
            Server.print(lvl + prefix + r.getThrown());
            r.getThrown().printStackTrace();
        }
    }
}
