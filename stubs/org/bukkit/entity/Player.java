// Stand-in for the server API: an online player; it prints each thing it receives and keeps it in out.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity implements CommandSender {
    public final List<String> out = new ArrayList<>();
    public Location location;
    private final String name;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float walkSpeed = 0.2f;
    private final Set<Player> hidden = new HashSet<>();
    private boolean op;
    private InventoryView view;
    private final Inventory inventory = new Inventory(36, "Inventory");

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void show(String line) {
        out.add(line);
        System.out.println(name + ": " + line);
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Permission nodes that no plugin.yml grants are for operators only. */
    public boolean hasPermission(String node) {
        // Ignores node and answers with the op flag alone, unlike Bukkit, where a default such as
        // true in plugin.yml can grant a node to everyone.
        return op;
    }

    public void playSound(Location where, Sound sound, float volume, float pitch) {
        show("[sound] " + sound);
    }

    public void playEffect(Location where, Effect effect, int data) {
        show("[effect] " + effect);
    }

    public Location getLocation() {
        Location l = location;
        return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
    }

    public boolean isOnline() {
        // Fixed true in this stub, whereas Bukkit gives false once the player has left.
        return true;
    }

    public boolean teleport(Location to) {
        location = to;
        show("[teleport] " + to);
        return true;
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(this, inventory);
        show("[inventory] " + inventory.getName());
        ItemStack[] items = inventory.getContents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                show("[slot " + i + "] " + items[i]);
            }
        }
        return view;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        // Null here when nothing is open, whereas Bukkit then returns the player's own inventory
        // view.
        return view;
    }

    public void closeInventory() {
        view = null;
        show("[inventory closed]");
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            show("[json] " + ComponentSerializer.toString(component));
        }
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public void setWalkSpeed(float speed) {
        if (speed < -1 || speed > 1) {
            throw new IllegalArgumentException(speed + " is not between -1 and 1");
        }
        walkSpeed = speed;
    }
}
