/*
 * Converts & colour codes in a string into Bukkit's section-sign codes.
 */
package pt.selnovan.rapidwarp.util;

import org.bukkit.ChatColor;

public class StringEdit {

	public static String addcor(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
}
