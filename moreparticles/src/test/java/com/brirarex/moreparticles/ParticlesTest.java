/*
 * Checks the three particle kinds end to end. A test picks an item through choose, then fires
 * moves, block breaks or scheduler ticks and reads the particle lines each player received.
 * Walking and mining draw at once on their event. The aura comes from a repeating task, so those
 * tests wait up to 100 ticks for its first particle, clear the received lines, then let more ticks
 * pass and check again. The plugin's maps particles_walking, particles_mining and particles_afk
 * hold each player's choices, and after clearing, the log is searched for a task exception.
 */
package com.brirarex.moreparticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class ParticlesTest extends PluginTestBase {
    /**
     * The chat line a player gets when choosing an item without its node.
     */
    static final String NO_PERMISSION = "chat: §cYou do not have permission for these particles.";
    /**
     * Part of Bukkit's log message for a scheduled task that threw.
     */
    static final String TASK_FAILED = "generated an exception";

    /**
     * Block takes the corner of the block. The mining test shows the particle placed at that
     * corner plus 0.5, 0.4 and 0.5.
     */
    void breakBlock(int x, int y, int z) {
        server.getPluginManager().callEvent(new BlockBreakEvent(new Block(at(x, y, z)), player));
    }

    /** Walking redstone, mining explosion and the rain aura, which has no guard of its own once its entry is gone. */
    void chooseAllThree() {
        // Op takes the place of the three nodes, so every choice below succeeds.
        player.setOp(true);
        choose(2, 2);
        choose(6, 2);
        choose(4, 6);
        assertTrue(plugin.particles_walking.containsKey(player) && plugin.particles_mining.containsKey(player)
                && plugin.particles_afk.containsKey(player));
    }

    @Test
    void aChosenWalkingParticleIsDrawnAtTheFeetForThatPlayerOnly() {
        Player alex = server.join("Alex");
        player.addPermission("moreparticles.walk.fire");
        // Slot 15 of the walking menu is fire.
        choose(2, 15);
        // The particle is drawn at the move's start, the join spot 0.5,64,0.5, not at its end
        // 2.5,64,0.5.
        move(at(2.5, 64, 0.5));
        // "(only Steve)" marks a particle sent to one player, unlike the "(whole world)" mining
        // particle.
        assertEquals(List.of("particle: FLAME at world 0.5,64.0,0.5 count 2 offsets 0.5,0.1,0.5 extra 0.01 (only Steve)"),
                particles(player));
        // Alex stands in the same world and still sees nothing.
        assertEquals(List.of(), particles(alex));
    }

    @Test
    void walkingIsRefusedWithoutTheNodeAndTheBarrierRemovesIt() {
        choose(2, 2);
        assertTrue(player.getReceived().contains(NO_PERMISSION));
        assertFalse(plugin.particles_walking.containsKey(player));
        player.addPermission("moreparticles.walk.redstone");
        choose(2, 2);
        assertTrue(plugin.particles_walking.containsKey(player));
        // Slot 17 of the walking menu, still open after choose, is the barrier that removes the
        // choice.
        click(17);
        assertFalse(plugin.particles_walking.containsKey(player));
        move(at(3, 64, 3));
        assertEquals(List.of(), particles(player));
    }

    @Test
    void walkingDrawsNothingWithoutAnXOrZChangeOrInAListedWorld() throws Exception {
        player.addPermission("moreparticles.walk.redstone");
        choose(2, 2);
        // Only y changes here, since x and z stay 0.5, so this move draws nothing.
        move(at(0.5, 70, 0.5));
        setConfig("disable wparticles in worlds", "[world]");
        // This move changes x and z, but the world is now listed.
        move(at(3, 70, 3));
        assertEquals(List.of(), particles(player));
    }

    @Test
    void aChosenMiningParticleIsDrawnAtTheBrokenBlockForTheWorld() {
        Player alex = server.join("Alex");
        player.addPermission("moreparticles.mine.explosion");
        choose(6, 2);
        breakBlock(10, 64, -3);
        // Breaking block 10,64,-3 draws at 10 + 0.5, 64 + 0.4 and -3 + 0.5, which gives
        // 10.5,64.4,-2.5, and Alex receives it as well.
        List<String> drawn = List.of("particle: EXPLOSION_LARGE at world 10.5,64.4,-2.5 count 1 offsets 0.25,0.2,0.25 extra 0.01 (whole world)");
        assertEquals(drawn, particles(player));
        assertEquals(drawn, particles(alex));
    }

    @Test
    void miningDrawsNothingInAListedWorldAndTheBarrierRemovesIt() throws Exception {
        player.addPermission("moreparticles.mine.slime");
        choose(6, 4);
        setConfig("disable mparticles in worlds", "[world]");
        breakBlock(1, 64, 1);
        assertEquals(List.of(), particles(player));
        // The barrier still works in a listed world.
        click(17);
        assertFalse(plugin.particles_mining.containsKey(player));
    }

    @Test
    void aChosenAuraIsDrawnWhileStandingStillAndAnotherOneCancelsIt() throws Exception {
        player.addPermission("moreparticles.aura.hell_angel");
        player.addPermission("moreparticles.aura.hearts");
        choose(4, 2);
        assertTrue(waitForParticle(line -> line.startsWith("particle: FLAME")));
        // Slot 3 is Hearts, chosen while Hell Angel is running.
        click(3);
        // These ticks let the old task stop before the lines are cleared; any FLAME seen after
        // them would mean it kept running.
        ticks(25);
        player.getReceived().clear();
        assertTrue(waitForParticle(line -> line.startsWith("particle: HEART")));
        ticks(25);
        assertTrue(particles(player).stream().noneMatch(line -> line.startsWith("particle: FLAME")));
    }

    @Test
    void movingToAnotherBlockStopsTheAura() throws Exception {
        player.addPermission("moreparticles.aura.hell_angel");
        choose(4, 2);
        assertTrue(waitForParticle(line -> line.startsWith("particle: FLAME")));
        move(at(5.5, 64, 5.5));
        // Two ticks let a run already due finish before the received lines are cleared.
        ticks(2);
        player.getReceived().clear();
        ticks(30);
        assertEquals(List.of(), particles(player));
    }

    @Test
    void theAuraBarrierCancelsTheTask() throws Exception {
        player.addPermission("moreparticles.aura.rain");
        // Slot 6 of the aura menu is rain, drawn as CLOUD particles.
        choose(4, 6);
        assertTrue(waitForParticle(line -> line.startsWith("particle: CLOUD")));
        click(17);
        assertFalse(plugin.particles_afk.containsKey(player));
        ticks(2);
        player.getReceived().clear();
        ticks(12);
        assertEquals(List.of(), particles(player));
        // Per chooseAllThree's note, the rain aura has no guard once its entry is gone. Cancelling
        // the task is therefore what keeps it from throwing.
        assertFalse(log().contains(TASK_FAILED));
    }

    @Test
    void onA110ServerTheTotemSlotIsAFillerPaneAndStartsNoAura() throws Exception {
        // This replaces the server built before the test with one reporting 1.10.2.
        start("git-Spigot-test (MC: 1.10.2)");
        player.addPermission("moreparticles.aura.totem");
        choose(4, 15);
        assertEquals(Material.STAINED_GLASS_PANE, slot(15).getType());
        assertFalse(plugin.particles_afk.containsKey(player));
    }

    @Test
    void resetAllClearsEveryCategoryAndCancelsTheAura() throws Exception {
        chooseAllThree();
        run(player, "mp open");
        // Slot 8 of the main menu is reset all.
        click(8);
        assertFalse(plugin.particles_walking.containsKey(player) || plugin.particles_mining.containsKey(player)
                || plugin.particles_afk.containsKey(player));
        // Twelve ticks give a rain task that had not been cancelled time to run and throw.
        ticks(12);
        assertFalse(log().contains(TASK_FAILED));
    }

    @Test
    void quittingClearsThePlayersParticlesAndCancelsTheAura() throws Exception {
        chooseAllThree();
        // The quit event fires while Steve is still online.
        server.quit(player);
        assertTrue(plugin.particles_walking.isEmpty() && plugin.particles_mining.isEmpty() && plugin.particles_afk.isEmpty());
        ticks(12);
        assertFalse(log().contains(TASK_FAILED));
    }

    @Test
    void disablingCancelsEveryAura() throws Exception {
        chooseAllThree();
        server.getPluginManager().disablePlugin(plugin);
        // Only the aura map is checked after disabling.
        assertTrue(plugin.particles_afk.isEmpty());
        ticks(12);
        assertFalse(log().contains(TASK_FAILED));
        // Steve never moved or broke a block, so this also shows the aura drew nothing in those
        // ticks.
        assertEquals(List.of(), particles(player));
    }
}
