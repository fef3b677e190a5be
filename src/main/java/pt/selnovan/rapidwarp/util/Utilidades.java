/*
 * Static helpers that set a player's game mode, hide or show every online player from that
 * player's view, and set or reset walk speed. The vanish and speed lists are shared static state
 * that these methods don't read or write.
 */
package pt.selnovan.rapidwarp.util;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Utilidades implements Listener {

	public static ArrayList<Player> vanish = new ArrayList<Player>();
	public static ArrayList<Player> speed = new ArrayList<Player>();
    public static void gm0(Player jogador){
        jogador.setGameMode(GameMode.SURVIVAL);
    }
    public static void gm1(Player jogador){
        jogador.setGameMode(GameMode.CREATIVE);
    }
    public static void gm2(Player jogador){
        jogador.setGameMode(GameMode.ADVENTURE);
    }
    public static void gm3(Player jogador){
        jogador.setGameMode(GameMode.SPECTATOR);
    }
    /**
     * Hides every online player from the given player's view; mostrarJogadores shows them again.
     */
    public static void esconderJogadores(Player player) {
		// The online list includes player too, and only player's own view changes.
		for(Player p: Bukkit.getOnlinePlayers()) {
			player.hidePlayer(p);
		}
	}
    public static void mostrarJogadores(Player player) {
		for(Player p: Bukkit.getOnlinePlayers()) {
			player.showPlayer(p);
		}
	}
    public static void speed(Player jogador, float speed) {
    	jogador.setWalkSpeed(speed);
    }
    
    public static void resetarspeed(Player jogador) {
    	// 0.2 is Bukkit's default walk speed, so this undoes any value set by speed.
    	float speednormal = 0.2f;
    	jogador.setWalkSpeed(speednormal);
    }
}
