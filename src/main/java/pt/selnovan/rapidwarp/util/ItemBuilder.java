package pt.selnovan.rapidwarp.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	/**
	 * An item of the given amount and data value (7 is the grey pane), named with & colour codes.
	 */
	public static ItemStack criarItem(Material material, int quantidade, int data, String nome) {
		ItemStack item = new ItemStack(material, quantidade, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(StringEdit.addcor(nome));
		item.setItemMeta(meta);
		return item;
	}
	
}
