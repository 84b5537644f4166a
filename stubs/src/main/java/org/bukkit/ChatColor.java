// Stand-in for the Bukkit API (org.bukkit.ChatColor): legacy section-sign colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * This stub defines no colour constants, unlike Bukkit's ChatColor, which has one for each
     * colour and format code; only the static helpers work here.
     */
    ;

    public static final char COLOR_CHAR = '\u00A7';
    private static final Pattern STRIP = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");

    public static String stripColor(String input) { return input == null ? null : STRIP.matcher(input).replaceAll(""); }

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(c[i + 1]) > -1) {
                c[i] = COLOR_CHAR;
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }
}
