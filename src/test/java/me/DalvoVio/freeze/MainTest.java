/*
 * Tests the freeze plugin by feeding the stub Server scripted lines of player actions and
 * searching the printed log. Each test first calls play, which builds a fresh Server from the test
 * class loader so that plugin.yml and the plugin load, runs every line, and keeps the whole output
 * in out. told then counts exact occurrences of a text in that log, and alerts counts the frozen
 * notice.
 */
package me.DalvoVio.freeze;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

    /**
     * Log of the latest play call; told reads it, so each test must call play first.
     */
    String out;

    void play(String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Server(getClass().getClassLoader(), new PrintStream(bytes, true, UTF_8)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        out = bytes.toString(UTF_8);
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts: a log "x a x" split on "x" gives three pieces, which is two matches. The whole log
     * is the failure message.
     */
    void told(String text, int times) { assertEquals(out, times, out.split(java.util.regex.Pattern.quote(text), -1).length - 1); }

    void alerts(int times) { told("You have been frozen.", times); }

    @Test
    public void freezeTogglesAndLifts() throws Exception {
        play("op join op", "bob join", "bob move 5.5 70 5.5", "op /freeze bob", "op /freeze bob", "bob break");
        told("bob teleported to 5.0 64.0 5.0", 1);
        told("[op] §aYou have frozen §7bob §afor screensharing.", 1);
        told("[op] §aYou have unfrozen §7bob§a.", 1);
        told("bob break: not cancelled", 1);
    }

    @Test
    public void freezeRefuses() throws Exception {
        play("op join op", "bob join", "op /freeze", "op /freeze nobody", "bob /freeze op", "console freeze bob");
        told("[op] §aCommand usage: §7/freeze <player>", 2);
        told("[op] §cThat player can't be found.", 1);
        told("[bob] §cYou don't have permission.", 1);
        told("[console] You must be a player to run this command.", 1);
        told("frozen §7", 0);
    }

    @Test
    public void frozenPlayerIsLockedDown() throws Exception {
        String[] actions = {"break", "place", "interact", "drop", "click", "hit op", "/spawn"};
        List<String> lines = new ArrayList<>(List.of("op join op", "bob join", "alice join", "op /freeze bob", "op hit bob", "bob pickup"));
        // Alice runs each action unfrozen, so a cancel shows it comes from the freeze and is not a
        // blanket block.
        for (String action : actions) lines.addAll(List.of("bob " + action, "alice " + action));
        play(lines.toArray(new String[0]));
        for (String action : actions) {
            told("bob " + action + ": cancelled", 1);
            told("alice " + action + ": not cancelled", 1);
        }
        told("op hit bob: cancelled", 1);
        told("bob pickup: cancelled", 1);
        told("bob's inventory closed", 1);
        // There are seven actions, so eight notices are expected.
        alerts(actions.length + 1);
    }

    @Test
    public void frozenPlayerMayMessage() throws Exception {
        play("op join op", "bob join", "op /freeze bob", "bob /msg op hi", "bob /m op hi", "bob /w op hi", "bob /f c hi", "bob /warp x");
        told(": not cancelled (PlayerCommandPreprocessEvent)", 5);
        alerts(1);
    }

    @Test
    public void frozenPlayerIsSnappedBack() throws Exception {
        play("op join op", "bob join", "op /freeze bob", "bob move 0.9 64.5 0.2", "bob move 3 64 0");
        told("bob moved to 0.9 64.5 0.2", 1);
        told("bob teleported to 0.0 64.5 0.0", 1);
        // No move to 3.0 may print: the stub Server only applies a move when the handler left the
        // player's location object untouched, and the teleport replaced it.
        told("bob moved to 3.0", 0);
        alerts(1);
    }

    @Test
    public void quittingWhileFrozenBans() throws Exception {
        play("op join op", "bob join", "alice join", "op /freeze bob", "bob quit", "alice quit", "bob join", "alice join");
        told("bob can't join: banned: Logging out while frozen.", 1);
        told("alice banned", 0);
        // Both the first join and the rejoin print, so alice was not banned.
        told("alice joined", 2);
    }
}
