/*
 * Draws particle effects around a player, picked by a case-insensitive name, and in GetRunnable
 * only while the player stays in one block. Per-player state lives in plugin.particles_afk, whose
 * array for a player holds the last seen Location at index 0. Each run reads that value,
 * overwrites it with the current location, and compares the block coordinates of the two, so the
 * caller must store an entry with a Location there before the first run. GetRunnable starts the
 * task and returns it, or null for an unknown name, while CreateAnimation returns a scheduler task
 * id. Asynchronous variants sleep between steps to animate and hand each spawn to the main thread
 * one tick later.
 */
package com.brirarex.moreparticles.helpers;

import com.brirarex.moreparticles.MainParticles;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Has no instance state; every member is a static factory that builds and starts a scheduled
 * particle task.
 */
public class AfkParticles {

    /**
     * Starts a repeating main-thread task that draws a full flame ring 2 blocks above the player
     * on each run. It returns the scheduler's task id, or 0 when the name does not match.
     */
    public static int CreateAnimation(String id, final Player player, MainParticles plugin) {
        if(id.equalsIgnoreCase("Hell Angle")) {
            // scheduleSyncRepeatingTask runs the Runnable on the main thread, first after 5 ticks
            // and then every 20 ticks, which is about once per second at 20 ticks per second.
            return plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                @Override
                public void run() {
                    World world = player.getWorld();
                    int amount = 11;
                    // 11 points split the circle into steps of 2π/11 ≈ 0.571 rad, about 32.7°. All
                    // 11 points are spawned in the same run, so the ring appears at once and is
                    // not animated.
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.4;
                    for (int i = 0; i < amount; i++) {
                        double angle = i*increment;
                        double x = player.getLocation().getX() + radius * Math.cos(angle);
                        double z = player.getLocation().getZ() + radius * Math.sin(angle);
                        Location loc = new Location(world, x, player.getLocation().getY()+2, z);
                        world.spawnParticle(Particle.FLAME, loc, 1, 0, 0,0, 0.001);
                    }
                    // Saves the current location into the shared slot after drawing. This needs an
                    // existing map entry for the player, since get(player) is indexed directly.
                    plugin.particles_afk.get(player)[0] = player.getLocation();
                }
            }, 5L, 20L);
        }

        // 0 is the result for any name other than the one matched above.
        return 0;
    }

    /**
     * Builds, starts and returns one BukkitRunnable for the named effect, or null when no name
     * matches. Because the task is already scheduled when it is returned, the caller only needs it
     * to cancel the effect later.
     */
    public static BukkitRunnable GetRunnable(String id, final Player player, MainParticles plugin) {

        if(id.equalsIgnoreCase("Hell Angel")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    // Removing the player's entry from particles_afk is what stops this task: the
                    // next run sees no key, cancels itself, and draws nothing.
                    if(!plugin.particles_afk.containsKey(player)) {
                        cancel();
                        return;
                    }
                    // The previous location is read before the slot is overwritten. The block
                    // checks below therefore compare the player's position now with where they
                    // were one run, about one second, earlier.
                    Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    World world = player.getWorld();
                    int amount = 10;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.4;
                    for (int i = 0; i < amount; i++) {
                        // Checked again on every step because the loop sleeps between steps, and
                        // the player can leave during the ring.
                        if(!player.isOnline()) {
                            return;
                        }
                        // With 10 points each step turns 36°. For example, i = 3 gives angle ≈
                        // 1.885 rad, cos ≈ -0.309 and sin ≈ 0.951, so with radius 0.4 the point
                        // sits at x − 0.124 and z + 0.380 from the player.
                        double angle = i*increment;
                        double x = player.getLocation().getX() + radius * Math.cos(angle);
                        double z = player.getLocation().getZ() + radius * Math.sin(angle);

                        // Stop as soon as the player has moved to another block
                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }
                        // The ring sits 2 blocks above the player's current Y, and its centre
                        // follows the current X and Z on each step.
                        final Location loc = new Location(world, x, player.getLocation().getY()+2, z);
                        // The loop runs on an async scheduler thread, and each spawn is queued to
                        // the main thread 1 tick later. loc is a fresh final Location per step, so
                        // each queued Runnable keeps its own point.
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                world.spawnParticle(Particle.FLAME, loc, 1, 0, 0,0, 0.001);
                            }
                        }, 1L);

                        // 10 steps at 100 ms take about 1 s, which matches the 20-tick period, so
                        // one ring is drawn roughly once per run. An interrupt only shortens that
                        // step's pause.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            // The first run starts after 5 ticks and later runs every 20 ticks, all off the main
            // thread.
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Uses the same ring layout and timing as the flame variant but spawns HEART, and it has
        // no online check inside the loop.
        if(id.equalsIgnoreCase("Hearth")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    if(!plugin.particles_afk.containsKey(player)) {
                        cancel();
                        return;
                    }
                    Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    World world = player.getWorld();
                    int amount = 10;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.4;
                    for (int i = 0; i < amount; i++) {
                        double angle = i*increment;
                        double x = player.getLocation().getX() + radius * Math.cos(angle);
                        double z = player.getLocation().getZ() + radius * Math.sin(angle);

                        // The (int) cast truncates toward zero, so X values of 3.2 and 3.7 both
                        // give 3 and count as the same block. Any change in block X, Y or Z ends
                        // this run early, which leaves the rest of the ring undrawn.
                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }
                        final Location loc = new Location(world, x, player.getLocation().getY()+2, z);
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                world.spawnParticle(Particle.HEART, loc, 1, 0, 0,0, 0.001);
                            }
                        }, 1L);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Uses the same 10-point ring at radius 0.4 and 2 blocks up as the variants above, but
        // spawns NOTE particles.
        if(id.equalsIgnoreCase("Notes")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    if(!plugin.particles_afk.containsKey(player)) {
                        cancel();
                        return;
                    }
                    Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    World world = player.getWorld();
                    int amount = 10;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.4;
                    for (int i = 0; i < amount; i++) {
                        double angle = i*increment;
                        double x = player.getLocation().getX() + radius * Math.cos(angle);
                        double z = player.getLocation().getZ() + radius * Math.sin(angle);

                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }
                        final Location loc = new Location(world, x, player.getLocation().getY()+2, z);
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                // One NOTE per point with small offsets of 0.04, 0.05 and 0.04,
                                // and an extra value of 1 where the other rings pass 0.001.
                                world.spawnParticle(Particle.NOTE, loc, 1, 0.04, 0.05,0.04, 1);
                            }
                        }, 1L);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Uses 20 steps of 18° at radius 0.6, spawning three sparks per step. It runs every 40
        // ticks to match the roughly 2 s that its steps take.
        if(id.equalsIgnoreCase("Caged")) {

            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    if(!plugin.particles_afk.containsKey(player)) {
                        cancel();
                        return;
                    }
                    Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    World world = player.getWorld();
                    final int amount = 20;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.6;

                    for (int i = 0; i < amount; i++) {
                        // Three points per step, each adding a*90 to the step angle before cos and
                        // sin. The online and block checks are repeated for every point.
                        for (int a = 0; a < 3; a++) {
                            if(!player.isOnline()) {
                                return;
                            }
                            double angle = i*increment;
                            // The offsets are added directly to the angle in radians, as for the
                            // other points on this ring.
                            double x = player.getLocation().getX() + radius * Math.cos(angle + a*90);
                            double z = player.getLocation().getZ() + radius * Math.sin(angle + a*90);


                            if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                                return;
                            }
                            if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                                return;
                            }
                            if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                                return;
                            }
                            final Location loc = new Location(world, x, player.getLocation().getY()+2, z);
                            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                @Override
                                public void run() {
                                    world.spawnParticle(Particle.FIREWORKS_SPARK, loc, 1, 0, 0,0, 0.001);
                                }
                            }, 1L);
                        }


                        // 20 steps × 100 ms = 2 s, which matches the 40-tick period below.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 40L);

            return task;
        }


        // Draws a cloud with falling drops above a still player, drawing everything within a
        // single run.
        if(id.equalsIgnoreCase("Rainy")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    // This variant has no containsKey check and no sleep. It runs every 5 ticks
                    // on the main thread and spawns directly.
                    Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                        return;
                    }
                    if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                        return;
                    }
                    if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                        return;
                    }
                    World world = player.getWorld();
                    for (int i = 0; i < 3; i++) {
                        // 3 × 20 clouds spread 0.4 across X and Z with no vertical spread at 3
                        // blocks up. The next loop adds 2 × 20 clouds spread 0.2 on every axis,
                        // for 100 clouds per run.
                        world.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 3, 0), 20, 0.4,0,0.4, ((double)1/10000));
                    }
                    for (int i = 0; i < 2; i++) {
                        world.spawnParticle(Particle.CLOUD, player.getLocation().add(0, 3, 0), 20, 0.2,0.2,0.2, ((double)1/10000));
                    }


                    for (int i = 0; i < 10; i++) {
                        // 10 × 4 = 40 water drops just under the cloud at 2.8 blocks, spread 0.3
                        // horizontally and 0.2 vertically.
                        world.spawnParticle(Particle.WATER_DROP, player.getLocation().add(0, 2.8, 0), 4, 0.3,0.2,0.3, 0.01);
                    }
                }
            };
            task.runTaskTimer(plugin, 5L, 5L);
            return task;
        }


        // Draws four points 90° apart near the feet that turn 36° per step over 10 steps, with a
        // PORTAL particle rising a little higher on each step.
        if(id.equalsIgnoreCase("Ender")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    final Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();
                    final World world = player.getWorld();
                    int amount = 10;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.6;
                    // Counts steps from 1, so step i lifts its portal particles by (i + 1) × 0.1.
                    // Step 0 gives 0.1 and step 9 gives 1.0, on top of the 0.1 base.
                    double increaseLoc = 1;
                    for (int i = 0; i < amount; i++) {
                        if(!player.isOnline()) {
                            return;
                        }
                        for (int a = 0; a < 4; a++) {
                            double angle = i*increment;
                            // Math.toRadians turns a*90 into 0, π/2, π and 3π/2, so the four
                            // points sit at right angles to one another around the 0.6 radius.
                            double x = player.getLocation().getX() + radius * Math.cos(angle + Math.toRadians(a*90));
                            double z = player.getLocation().getZ() + radius * Math.sin(angle + Math.toRadians(a*90));


                            if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                                return;
                            }
                            if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                                return;
                            }
                            if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                                return;
                            }
                            // The base point is 0.1 above the player's feet rather than overhead
                            // like the rings above.
                            final Location loc = new Location(world, x, player.getLocation().getY()+0.1, z);
                            // Copied into a final local because the anonymous Runnable can only
                            // capture effectively final values, and increaseLoc changes after each
                            // step.
                            final double LocIncrease = increaseLoc;
                            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                @Override
                                public void run() {
                                    // DRAGON_BREATH must be spawned first: Location.add changes
                                    // loc itself, so the PORTAL call on the next line uses the
                                    // raised point.
                                    world.spawnParticle(Particle.DRAGON_BREATH, loc, 1, 0, 0,0, 0.001);
                                    world.spawnParticle(Particle.PORTAL, loc.add(0, LocIncrease*0.1, 0), 2, 0, 0,0, 0.001);
                                }
                            }, 1L);
                        }
                        // Incremented once per step, after all four points, so the four points of
                        // one step share a height.
                        increaseLoc++;


                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Spawns one spark per step over 20 steps. Unlike the other variants, the shared location
        // is read and overwritten inside the loop.
        if(id.equalsIgnoreCase("Shiny")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {

                    for (int i = 0; i < 20; i++) {
                        // Because the slot is refreshed on every step, step 0 compares against the
                        // previous run's stored position, and later steps compare against the
                        // position from about 50 ms before.
                        final Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                        plugin.particles_afk.get(player)[0] = player.getLocation();
                        if(!player.isOnline()) {
                            return;
                        }
                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }
                        // One spark per step, spread ±0.5 horizontally and ±1 vertically around a
                        // point one block above the feet, spawned on the main thread one tick later.
                        final Location loc = player.getLocation().add(0, 1, 0);
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                player.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, loc, 1, 0.5,1,0.5, 0.01);
                            }
                        }, 1L);

                        try {
                            // 20 steps at 50 ms take about 1 s, matching the 20-tick period.
                            Thread.sleep(50);
                        } catch (InterruptedException ignored) { }
                    }

                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Draws the edges of a box of REDSTONE particles around a still player, all in one
        // main-thread run.
        if(id.equalsIgnoreCase("Crit")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {

                    final Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                        return;
                    }
                    if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                        return;
                    }
                    if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                        return;
                    }

                    // The points are built around Current_Loc, the position stored by the previous
                    // run. This differs from the player's current location by less than a block,
                    // since the checks above passed.
                    List<Location> locs = new ArrayList<>();
                    double height = 2.2;
                    int heightp = 10;
                    int widthp = 5;
                    double from = 0.5;
                    double width = from * 2;
                    // Vertical spacing is 2.2 / 10 = 0.22, so each vertical edge runs from 0 to
                    // 1.98 above the base, and the top edge is at 2.2.
                    double increment = height / heightp;
                    // Horizontal spacing is 1.0 / 5 = 0.2. Each horizontal edge starts at +0.5 and
                    // steps down to −0.3 in five points.
                    double increment_width = width / widthp;

                    Particle par = Particle.REDSTONE;


                    // The four vertical edges stand at the corners (±0.5, ±0.5), with 10 points
                    // each, for 40 points in all.
                    for (int i = 0; i < heightp; i++) { // From low to high
                        double AddY = increment * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() - from, Current_Loc.getY() + AddY, Current_Loc.getZ() - from));
                    }
                    for (int i = 0; i < heightp; i++) {
                        double AddY = increment * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() - from, Current_Loc.getY() + AddY, Current_Loc.getZ() + from));
                    }
                    for (int i = 0; i < heightp; i++) {
                        double AddY = increment * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from, Current_Loc.getY() + AddY, Current_Loc.getZ() - from));
                    }
                    for (int i = 0; i < heightp; i++) {
                        double AddY = increment * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from, Current_Loc.getY() + AddY, Current_Loc.getZ() + from));
                    }

                    // Each of these four loops adds points along one side at both the top height
                    // of 2.2 and the bottom. That is 4 × 5 × 2 = 40 more points, for 80 in total.
                    for (int i = 0; i < widthp; i++) { // Bot and top width linez
                        double AddXZ = increment_width * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from, Current_Loc.getY() + height, Current_Loc.getZ() + from - AddXZ));
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from, Current_Loc.getY(), Current_Loc.getZ() + from - AddXZ));
                    }
                    for (int i = 0; i < widthp; i++) {
                        double AddXZ = increment_width * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() - from, Current_Loc.getY() + height, Current_Loc.getZ() + from - AddXZ));
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() - from, Current_Loc.getY(), Current_Loc.getZ() + from - AddXZ));
                    }
                    for (int i = 0; i < widthp; i++) {
                        double AddXZ = increment_width * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from - AddXZ, Current_Loc.getY() + height, Current_Loc.getZ() + from));
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from - AddXZ, Current_Loc.getY(), Current_Loc.getZ() + from));
                    }
                    for (int i = 0; i < widthp; i++) {
                        double AddXZ = increment_width * i;
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from - AddXZ, Current_Loc.getY() + height, Current_Loc.getZ() - from));
                        locs.add(new Location(player.getWorld(), Current_Loc.getX() + from - AddXZ, Current_Loc.getY(), Current_Loc.getZ() - from));
                    }

                    // All 80 points are spawned at once with no offset, once every 10 ticks.
                    for (Location loc : locs) {
                        player.getWorld().spawnParticle(par, loc, 1, 0, 0, 0, 0.001);
                    }

                }
            };
            // This runs every 10 ticks on the main thread with no sleep, so the whole box is
            // redrawn at once each time.
            task.runTaskTimer(plugin, 5L, 10L);
            return task;
        }


        // Traces a ring of 20 steps of 18° at radius 0.8, 0.2 above the feet, with one burst of
        // mob-spell particles per step.
        if(id.equalsIgnoreCase("Magic")) {
            BukkitRunnable task = new BukkitRunnable() {
                @Override
                public void run() {
                    final Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();

                    World world = player.getWorld();
                    int amount = 20;
                    double increment = (2 * Math.PI) / amount;
                    double radius = 0.8;
                    for (int i = 0; i < amount; i++) {
                        if(!player.isOnline()) {
                            return;
                        }
                        double angle = i*increment;
                        double x = player.getLocation().getX() + radius * Math.cos(angle);
                        double z = player.getLocation().getZ() + radius * Math.sin(angle);


                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }
                        final Location loc = new Location(world, x, player.getLocation().getY()+0.2, z);
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                // Ten SPELL_MOB particles per point with no offset and an extra
                                // value of 1.
                                world.spawnParticle(Particle.SPELL_MOB, loc, 10, 0, 0,0, 1);
                            }
                        }, 1L);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) { }
                    }
                }
            };
            // Each run takes about 2 s of sleeping, 20 steps at 100 ms, and is started every 20
            // ticks.
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }


        // Draws a square of TOTEM particles 2 blocks above a still player, built around the
        // previously stored position.
        if(id.equalsIgnoreCase("Totem")) {
            BukkitRunnable task = new BukkitRunnable() {
                // The instance fields set the number of steps and the half-width of the square: 10
                // steps and ±0.5 blocks.
                int particles = 10;
                double from = 0.5;
                @Override
                public void run() {
                    final Location Current_Loc = (Location) plugin.particles_afk.get(player)[0];
                    plugin.particles_afk.get(player)[0] = player.getLocation();
                    // Step size along each side: (0.5 × 2) / 10 = 0.1 blocks.
                    double increase = (from * 2) / particles;

                    for (int i = 0; i < particles; i++) {

                        if((int) player.getLocation().getX() != (int) Current_Loc.getX()) {
                            return;
                        }
                        if((int) player.getLocation().getY() != (int) Current_Loc.getY()) {
                            return;
                        }
                        if((int) player.getLocation().getZ() != (int) Current_Loc.getZ()) {
                            return;
                        }

                        // For example, at i = 5, add is 0.5, so the first point is at x − 0.5 +
                        // 0.5 = x, the middle of its side.
                        double add = increase * i;

                        // The centre is taken from Current_Loc and not the live position, so the
                        // square stays where the player stood at the previous run.
                        double x = Current_Loc.getX();
                        double y = Current_Loc.getY() + 2;
                        double z = Current_Loc.getZ();

                        // Four points move together, one along each side of the square, each
                        // starting from a different corner. Together they trace the whole
                        // perimeter 2 blocks above the feet in 10 steps, spawned on the main thread
                        // one tick later.
                        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                player.getWorld().spawnParticle(Particle.TOTEM, (x-from)+add, y, z-from, 1, 0, 0, 0, 0.010);
                                player.getWorld().spawnParticle(Particle.TOTEM, x+from, y, (z-from)+add,1,  0, 0,0, 0.010);
                                player.getWorld().spawnParticle(Particle.TOTEM, (x+from)-add, y, z+from, 1, 0, 0,0, 0.010);
                                player.getWorld().spawnParticle(Particle.TOTEM, x-from, y, (z+from)-add, 1, 0, 0, 0,0.010);
                            }
                        }, 1L);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // Unlike the other variants, an interrupt here prints a stack trace,
                            // and the loop then goes on to the next step.
                            e.printStackTrace();
                        }
                    }
                }
            };
            task.runTaskTimerAsynchronously(plugin, 5L, 20L);
            return task;
        }

        // No task is created or scheduled for an unrecognised name.
        return null;
    }

}
