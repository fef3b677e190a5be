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
	 * acaoclique and acaohover must be non-null because equals is called on them. Only the
	 * OPEN_URL, RUN_COMMAND and SUGGEST_COMMAND click actions attach a click event. Only SHOW_TEXT
	 * hover text gets & colour codes translated; achievement and item values are passed as given.
	 */
	public static void enviarJsonNormal(Player jogador, String textoinicial, ClickEvent.Action acaoclique, String textoclique, HoverEvent.Action acaohover, String textohover) {
		 TextComponent texto = new TextComponent();   
		 texto.setText(org.bukkit.ChatColor.translateAlternateColorCodes('&', textoinicial));
		 
		if(acaoclique.equals(ClickEvent.Action.OPEN_URL)) {
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, textoclique));
		}
		else if(acaoclique.equals(ClickEvent.Action.RUN_COMMAND)){
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, textoclique));
		}
		else if(acaoclique.equals(ClickEvent.Action.SUGGEST_COMMAND)){
			texto.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, textoclique));
		}
		if(acaohover.equals(HoverEvent.Action.SHOW_ACHIEVEMENT)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ACHIEVEMENT,
			        new ComponentBuilder(textohover).create()));
		}
		else if(acaohover.equals(HoverEvent.Action.SHOW_ITEM)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_ITEM,
			        new ComponentBuilder(textohover).create()));
		}
		else if(acaohover.equals(HoverEvent.Action.SHOW_TEXT)) {
			texto.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
			        new ComponentBuilder(org.bukkit.ChatColor.translateAlternateColorCodes('&', textohover)).create()));
		}
		 // The component goes through the Spigot API because click and hover events cannot be sent
		 // as a plain string message.
		 jogador.spigot().sendMessage(texto);
	}
	
}
