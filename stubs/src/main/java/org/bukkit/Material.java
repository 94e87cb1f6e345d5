// Stand-in for the Bukkit API: item materials.
package org.bukkit;

public enum Material { AIR, POPPY, STICK }
