// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerializable): saved as a map
// with "==: <class>"; the class must have a static deserialize(Map) method.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
