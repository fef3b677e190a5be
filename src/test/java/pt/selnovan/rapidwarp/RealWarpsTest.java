/*
 * Drives the plug-in end to end through the console host. Each test starts a fresh server in a
 * temporary folder, makes Steve an operator, and feeds text lines (commands, moves, hits, clicks,
 * waits) that the host turns into commands, events and scheduler ticks. Results are read from the
 * lines a player received in out, from files in the plug-in's data folder, and from jline log
 * output captured in log. A config written before iniciar is what enabling reads; repor puts the
 * shared jline output back after each test.
 */
package pt.selnovan.rapidwarp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pt.selnovan.rapidwarp.util.JSON;

/**
 * Each test starts the plug-in in a new server folder, as the console host does, and plays lines
 * as a user would.
 */
class RealWarpsTest {

    /**
     * Expected chat lines for a warp called spawn with the default messages, already in § form;
     * CANCEL is printed when a pending teleport is stopped.
     */
    static final String TELEPORTING = "§aTeleporting to §7spawn §ain 3 seconds, do not move!";
    static final String TELEPORTED = "§aYou were teleported to §7spawn§a!";
    static final String CANCEL = "§cTeleport cancelled: you moved or were hit.";

    /**
     * JUnit gives each test a new empty folder, so default files are written afresh and no warp
     * survives from an earlier test.
     */
    @TempDir
    File pasta;
    Main servidor;
    Player steve;
    ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Steve is made op so he passes the permission checks that Alex fails in the permission test.
     * The jline output is redirected last, so log holds only what is logged after start-up.
     */
    void iniciar() throws Exception {
        servidor = new Main(pasta);
        steve = servidor.player("Steve");
        linhas("Steve op");
        jline.internal.Log.setOutput(new PrintStream(log, true));
    }

    /**
     * jline's Log output is static, so it is restored rather than left pointing at a finished
     * test's buffer.
     */
    @AfterEach
    void repor() {
        jline.internal.Log.setOutput(System.err);
    }

    void linhas(String... linhas) {
        for (String l : linhas) {
            servidor.line(l);
        }
    }

    File dados(String nome) {
        return new File(pasta, "plugins/RealWarps/" + nome);
    }

    String ultima() {
        return steve.out.get(steve.out.size() - 1);
    }

    /**
     * Written before iniciar, the file is what enabling reads; written after, it takes effect only
     * through a reload.
     */
    void escrever(String nome, String texto) throws Exception {
        dados(nome).getParentFile().mkdirs();
        Files.write(dados(nome).toPath(), texto.getBytes(StandardCharsets.UTF_8));
    }

    /** Another plug-in on the same server, which counts the moves that reach it. */
    public static class OutroPlugin extends JavaPlugin implements Listener {
        int movimentos;

        @EventHandler
        public void mover(PlayerMoveEvent e) {
            movimentos++;
        }
    }

    /**
     * Each of the five commands must get a reply other than Unknown command. Then a teleport is
     * left pending when the plug-in is disabled: the next move prints no cancel line, yet the
     * other plug-in still receives it.
     */
    @Test
    void ativarGravaOsFicheirosERegistaOsComandos() throws Exception {
        iniciar();
        assertTrue(YamlConfiguration.loadConfiguration(dados("config.yml")).getBoolean("Config.Warps.GUI-Mode"));
        assertEquals("&cThere are no warps yet.",
                YamlConfiguration.loadConfiguration(dados("messages.yml")).getString("Messages.Error.No-Warps"));
        for (String c : new String[] {"realwarp", "warps", "warp", "setwarp", "delwarp"}) {
            steve.out.clear();
            linhas("Steve /" + c);
            assertFalse(steve.out.isEmpty() || steve.out.contains("Unknown command"), c);
        }
        OutroPlugin outro = new OutroPlugin();
        Bukkit.getPluginManager().registerEvents(outro, outro);
        linhas("Steve /setwarp spawn", "Steve /warp spawn");
        servidor.plugin.onDisable();
        linhas("Steve move 3 64 3");
        assertFalse(steve.out.contains(CANCEL));
        assertEquals(1, outro.movimentos);
    }

    @Test
    void realwarpMostraAjudaERecarregaPeloAlias() throws Exception {
        iniciar();
        // The console half logs the help through jline, one [INFO] line each, including an empty
        // one, so the expected text also checks line order.
        linhas("Steve /realwarp", "console realwarp");
        assertTrue(steve.out.contains("§9Real§aWarps §5Help"));
        assertEquals("[sound] ENTITY_CAT_PURREOW", ultima());
        assertTrue(log.toString().contains("[INFO] RealWarps Help\n[INFO] \n[INFO] /realwarps reload"), log.toString());

        // The reload goes through the realwarps alias; the new messages.yml keeps only
        // Warp-Create, and GUI-Mode false moves /warps into chat, where the list is the
        // second-to-last line.
        escrever("messages.yml", "Messages:\n  Sucess:\n    Warp-Create: '&bNew %warpname%'\n");
        escrever("config.yml", "Config:\n  Warps:\n    GUI-Mode: false\n");
        linhas("Steve /realwarps reload");
        assertEquals("[sound] ENTITY_CAT_PURREOW", ultima());
        linhas("Steve /setwarp spawn");
        assertTrue(steve.out.contains("§bNew spawn"));
        linhas("Steve /warps");
        assertEquals(" §espawn", steve.out.get(steve.out.size() - 2));
    }

    @Test
    void setwarpGuardaOLocalSoDentroDeWarps() throws Exception {
        iniciar();
        linhas("Steve move 10 70 -5 45.7 12.5", "Steve /setwarp spawn");
        assertTrue(steve.out.contains("§aWarp §7spawn §acreated!"));
        YamlConfiguration w = YamlConfiguration.loadConfiguration(dados("Warps/spawn.yml"));
        assertEquals("world", w.getString("info.mundo"));
        // Yaw and pitch are floats, so 45.7 comes back as about 45.70000076; the 0.0001 tolerance
        // lets it match.
        assertArrayEquals(new double[] {10, 70, -5, 45.7, 12.5}, new double[] {w.getDouble("info.x"), w.getDouble("info.y"),
                w.getDouble("info.z"), w.getDouble("info.yaw"), w.getDouble("info.pitch")}, 0.0001);
        // Saving an existing name overwrites its location and reports a move instead of a
        // creation.
        linhas("Steve /setwarp spawn");
        assertTrue(steve.out.contains("§aWarp §7spawn §amoved to where you stand!"));

        byte[] config = Files.readAllBytes(dados("config.yml").toPath());
        // A name that climbs out of Warps must neither change config.yml nor leave a file in
        // Warps.
        linhas("Steve /setwarp ../config");
        assertArrayEquals(config, Files.readAllBytes(dados("config.yml").toPath()));
        assertEquals(Collections.singletonList("spawn.yml"), Arrays.asList(dados("Warps").list()));
    }

    @Test
    void delwarpApagaOFicheiro() throws Exception {
        iniciar();
        linhas("Steve /setwarp spawn", "Steve /delwarp spawn");
        assertFalse(dados("Warps/spawn.yml").exists());
        assertTrue(steve.out.contains("§aWarp §7spawn §adeleted!"));
        linhas("Steve /delwarp spawn");
        assertTrue(steve.out.contains("§cThe warp §7spawn §cdoes not exist!"));
    }

    @Test
    void warpsNoChatListaOsNomes() throws Exception {
        escrever("config.yml", "Config:\n  Warps:\n    GUI-Mode: false\n");
        iniciar();
        linhas("Steve /warps");
        assertTrue(steve.out.contains(" §cThere are no warps yet."));
        linhas("Steve /setwarp spawn", "Steve /setwarp shop", "Steve /warps");
        String lista = steve.out.get(steve.out.size() - 2);
        // The test accepts either order of the two names.
        assertTrue(lista.equals(" §espawn§2,§e §eshop") || lista.equals(" §eshop§2,§e §espawn"), lista);
    }

    @Test
    void warpsNoMenuTemBordasEUmPapelPorWarp() throws Exception {
        iniciar();
        linhas("Steve /warps");
        Inventory menu = steve.getOpenInventory().getTopInventory();
        assertEquals("§6§lWarps", menu.getName());
        assertEquals(54, menu.getContents().length);
        // Slots 0–8 and 45–53, the top and bottom rows, hold grey panes named §c; every other slot
        // starts empty.
        for (int i = 0; i < 54; i++) {
            assertEquals(i < 9 || i >= 45 ? "1 STAINED_GLASS_PANE:7 §c" : "null", String.valueOf(menu.getContents()[i]), "" + i);
        }
        // menu is the inventory opened before the warp existed, so this passes only if the second
        // /warps refills that same object; the first warp lands in slot 9, just after the top
        // border.
        linhas("Steve /setwarp spawn", "Steve /warps");
        assertEquals("1 PAPER:0 §6spawn", menu.getContents()[9].toString());
        assertNull(menu.getContents()[10]);
    }

    @Test
    void warpTeleportaAoFimDe60Ticks() throws Exception {
        iniciar();
        linhas("Steve move 10 70 -5 45.7 12.5", "Steve /setwarp spawn", "Steve move 0 64 0 0 0", "Steve /warp spawn");
        assertEquals(TELEPORTING, ultima());
        linhas("wait 59");
        assertEquals(0, steve.getLocation().getX(), 0);
        linhas("wait 1");
        Location l = steve.getLocation();
        assertEquals("world 10.0 70.0 -5.0 45.7 12.5", l.toString());
        assertEquals(TELEPORTED, ultima());
        // After arrival, moving or being hit cancels nothing: the hit goes through and no cancel
        // line appears.
        linhas("Steve move 11 70 -5", "Steve hit");
        assertEquals("[hit]", ultima());
        assertFalse(steve.out.contains(CANCEL));
    }

    @Test
    void cliqueNoMenuTeleportaEAsBordasNaoFazemNada() throws Exception {
        iniciar();
        // Slot 0 is border and slot 54 lies past the 54-slot menu; both clicks are cancelled and
        // the menu stays open.
        linhas("Steve move 10 70 -5", "Steve /setwarp spawn", "Steve move 0 64 0", "Steve give paper", "Steve /warps", "Steve click 0");
        assertEquals("[click] 0 (cancelled)", ultima());
        linhas("Steve click 54");
        assertEquals("[click] 54 (cancelled)", ultima());
        assertNotNull(steve.getOpenInventory());
        linhas("Steve click 9");
        assertNull(steve.getOpenInventory());
        assertTrue(steve.out.contains(TELEPORTING));
        // Clicking again 30 ticks later restarts the count: 60 ticks after the first click Steve
        // is still at x 0, and only 60 ticks after the second does he reach x 10.
        linhas("wait 30", "Steve /warps", "Steve click 9", "wait 30");
        assertEquals(0, steve.getLocation().getX(), 0);
        linhas("wait 30");
        assertEquals(10, steve.getLocation().getX(), 0);
        assertEquals(TELEPORTED, ultima());
    }

    @Test
    void moverOuLevarDanoCancelaOTeleporte() throws Exception {
        iniciar();
        linhas("Steve /setwarp spawn", "Steve move 5 64 5", "Steve /warp spawn", "Steve move 6 64 6", "wait 60");
        // The cancel line comes before the host shows the move, which itself is not cancelled, so
        // Steve stays at x 6.
        assertEquals(CANCEL, steve.out.get(steve.out.size() - 2));
        assertEquals(6, steve.getLocation().getX(), 0);
        linhas("Steve /warp spawn", "Steve hit", "wait 60");
        // A hit during the countdown cancels both the teleport and the damage.
        assertEquals(Arrays.asList(CANCEL, "[hit] (cancelled)"), steve.out.subList(steve.out.size() - 2, steve.out.size()));
        assertEquals(6, steve.getLocation().getX(), 0);
        assertFalse(steve.out.contains(TELEPORTED));
        // A warp started again, after a cancel or while one is pending, waits its own 60 ticks.
        linhas("Steve /warp spawn", "Steve move 7 64 7", "wait 20", "Steve /warp spawn", "Steve hit", "wait 20",
                "Steve /warp spawn", "wait 20", "Steve /warp spawn", "wait 40");
        // Trace: the move cancels the first warp at tick 0, the hit the second at tick 20; the
        // third starts at tick 40 and the fourth replaces it at tick 60, so Steve is still at x 7
        // at tick 100 and arrives at tick 120.
        assertEquals(7, steve.getLocation().getX(), 0);
        linhas("wait 20");
        assertEquals(TELEPORTED, ultima());
    }

    @Test
    void jsonLevaOCliqueEOTextoAoPassar() throws Exception {
        iniciar();
        JSON.enviarJsonNormal(steve, "&aGo", ClickEvent.Action.RUN_COMMAND, "/warp spawn", HoverEvent.Action.SHOW_TEXT, "&7Spawn");
        String json = ultima();
        assertTrue(json.startsWith("[json] ") && json.contains("\"text\":\"§aGo\""), json);
        assertTrue(json.contains("\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/warp spawn\"}"), json);
        assertTrue(json.contains("\"action\":\"show_text\"") && json.contains("\"text\":\"§7Spawn\""), json);
    }

    @Test
    void comandosRecusamQuemNaoTemPermissaoEAConsola() throws Exception {
        iniciar();
        Player alex = servidor.player("Alex");
        for (String c : new String[] {"realwarp", "warps", "warp spawn", "setwarp spawn", "delwarp spawn"}) {
            alex.out.clear();
            linhas("Alex /" + c, "console " + c);
            // Alex gets exactly the no-permission line per command; the console run adds nothing
            // to his chat.
            assertEquals(Collections.singletonList("§cYou do not have permission to do this!"), alex.out, c);
        }
        assertFalse(dados("Warps").exists());
        // Limit -1 keeps a trailing empty piece, so pieces minus one counts occurrences. Four of
        // five console runs log the refusal; realwarp answers the console with help, as the alias
        // test shows.
        assertEquals(4, log.toString().split("Only players can do this command!", -1).length - 1);
    }

    @Test
    void usoSemArgumentoOuComArgumentosAMais() throws Exception {
        iniciar();
        for (String c : new String[] {"warp", "setwarp", "delwarp"}) {
            steve.out.clear();
            linhas("Steve /" + c, "Steve /" + c + " a b");
            // With no argument the executor sends its own usage and a blaze sound; with two it
            // returns false, so the plugin.yml usage follows.
            assertEquals(Arrays.asList("§cCorrest Usage: §7/" + c + " <name>", "[sound] ENTITY_BLAZE_HURT", "/" + c + " <name>"), steve.out);
        }
        linhas("Steve /warps a");
        assertEquals("/warps", ultima());
    }
}
