// Stand-in for the Bukkit API (org.bukkit.event.EventPriority): handlers run from LOW to HIGHEST.
package org.bukkit.event;

public enum EventPriority { LOW, NORMAL, HIGH, HIGHEST }
