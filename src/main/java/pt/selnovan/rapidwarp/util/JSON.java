package pt.selnovan.rapidwarp.util;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class JSON {

	/**
	 * Wraps the text as a single JSON text component; texto is inserted as it stands.
	 */
	public static String paraJson(String texto) {
		return "{\"text\":\"" + texto + "\"}";
	}
	
	/**
	 * ac and ac1 must be non-null because equals is called on them. Only the OPEN_URL, RUN_COMMAND
	 * and SUGGEST_COMMAND click actions attach a click event. Only SHOW_TEXT hover text gets &
	 * colour codes translated; achievement and item values are passed as given.
	 */
	public static void enviarJsonNormal(Player jogador, String textoinicial, ClickEvent.Action ac, String textoac, HoverEvent.Action ac1, String textoac1) {
		 TextComponent texto = new TextComponent();   
		 texto.setText(org.bukkit.ChatColor.translateAlternateColorCodes('&', textoinicial));
		 
		if(ac.equals(ClickEvent.Action.OPEN_URL)) {
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, textoac));
		}
		else if(ac.equals(ClickEvent.Action.RUN_COMMAND)){
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, textoac));
		}
		else if(ac.equals(ClickEvent.Action.SUGGEST_COMMAND)){
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, textoac));
		}
		if(ac1.equals(HoverEvent.Action.SHOW_ACHIEVEMENT)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ACHIEVEMENT,
			        new ComponentBuilder(textoac1).create()));
		}
		else if(ac1.equals(HoverEvent.Action.SHOW_ITEM)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ITEM,
			        new ComponentBuilder(textoac1).create()));
		}
		else if(ac1.equals(HoverEvent.Action.SHOW_TEXT)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
			        new ComponentBuilder(org.bukkit.ChatColor.translateAlternateColorCodes('&', textoac1)).create()));
		}
		 // The component goes through the Spigot API because click and hover events cannot be sent
		 // as a plain string message.
		 jogador.spigot().sendMessage(texto);
	}
	
}
