/*
 * Builds and opens a 54-slot warp menu. One static inventory is created on the first call and
 * shared by every player, then cleared and refilled on each call. The top and bottom rows get
 * glass-pane separators, and each entry in the plugin's Warps folder becomes a gold-named paper
 * item.
 */
package pt.selnovan.rapidwarp.menu;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pt.selnovan.rapidwarp.Central;
import pt.selnovan.rapidwarp.util.ItemBuilder;

public class WarpsMenu {
	
	public static Inventory inv;
	
	public static void abrirMenu(Player p) {
		if(inv == null) {
			inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&6&lWarps"));
		}
		inv.clear();
		
		ItemStack separador = ItemBuilder.criarItem(Material.STAINED_GLASS_PANE, 1, 7, "&c");
		
		for(int i=0; i<9;i++) {
			inv.setItem(i, separador);
		}
		
		for(int i=45; i<54;i++) {
			inv.setItem(i, separador);
		}
		
		File f = new File(Central.pl.getDataFolder() + "/Warps/");
		// A missing folder gives no items. addItem fills the first free slot, so papers land in
		// slots 9 to 44, and any warps past 36 are left out.
		for(String nomeFicheiro : f.exists() ? f.list() : new String[0]) {
			ItemStack warpnome = new ItemStack(Material.PAPER);
			ItemMeta warpmeta = warpnome.getItemMeta();
			warpmeta.setDisplayName("§6" + nomeFicheiro.replace(".yml", ""));
			warpnome.setItemMeta(warpmeta);
			inv.addItem(warpnome);
		}
		
		p.openInventory(inv);
	}

}
