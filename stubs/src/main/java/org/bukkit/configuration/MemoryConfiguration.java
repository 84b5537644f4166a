// Stand-in for the Bukkit API (org.bukkit.configuration.MemoryConfiguration): a root section held in memory.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection {
}
