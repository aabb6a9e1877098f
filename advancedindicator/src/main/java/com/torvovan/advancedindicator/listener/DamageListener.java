/*
 * Turns each allowed, uncancelled damage event on a living entity into a damage indicator on the
 * hologram module's display. The handler filters by the configured damage causes and resolves the
 * caster from a living damager or a projectile's living shooter. It asks isCriticalDamage whether
 * the hit was critical, using CombatCriticalListener's flag when MyItems is loaded and player-fall
 * or arrow checks otherwise.
 */
package com.torvovan.advancedindicator.listener;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.IndicatorDisplay;
import com.torvovan.advancedindicator.module.ListenerComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.PluginUtil;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class DamageListener extends ListenerComponent implements Listener {

    public DamageListener(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    /**
     * MONITOR priority lets every other handler change or cancel the event first, so the damage
     * shown is the value left after them.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onEntityDamage(EntityDamageEvent event) {

        HologramModule hologramModule = this.plugin.getHologramModule();
        IndicatorDisplay indicatorDisplay = hologramModule.getIndicatorDisplay();

        ConfigManager mainConfig = ConfigManager.getInstance();

        // Check if this event is cancelled or not
        if (!event.isCancelled()) {

            // Retrieve cause of damage
            EntityDamageEvent.DamageCause damageCause = event.getCause();

            // Check for list of allowed damage causes
            List<EntityDamageEvent.DamageCause> allowedDamageCause = mainConfig.getAllowedDamageCause();

            // Causes not listed in the configuration show no indicator at all.
            if (allowedDamageCause.contains(damageCause)) {

                Entity entity = event.getEntity();

                if (Bridge.getBridgeLivingEntity().isLivingEntity(entity)) {

                    LivingEntity target = (LivingEntity) entity;
                    double damage = event.getDamage();
                    // Called once per event because, with MyItems loaded, it removes the critical
                    // flag it reads.
                    boolean isCritical = this.isCriticalDamage(event);
                    // Stays null for damage with no entity source, or when the damager is neither
                    // living nor a projectile with a living shooter; showDamage then receives
                    // null.
                    LivingEntity caster = null;

                    if (event instanceof EntityDamageByEntityEvent) {

                        EntityDamageByEntityEvent eventCaster = (EntityDamageByEntityEvent) event;
                        Entity damager = eventCaster.getDamager();

                        if (damager instanceof LivingEntity) {

                            caster = (LivingEntity) damager;

                        } else if (damager instanceof Projectile) {

                            // The shooter is credited, so arrow damage is shown as coming from the
                            // archer.
                            Projectile projectile = (Projectile) damager;
                            ProjectileSource shooter = projectile.getShooter();

                            if (shooter != null && shooter instanceof LivingEntity) {

                                caster = (LivingEntity) shooter;

                            }

                        }

                    }

                    indicatorDisplay.showDamage(target, caster, damage, isCritical);

                }

            }

        }

    }

    /**
     * Returns true only for entity-versus-entity damage. With MyItems loaded, the flag on the
     * direct living damager or a projectile's living shooter decides. Otherwise vanilla-style
     * rules are applied to players and arrows.
     */
    private final boolean isCriticalDamage(EntityDamageEvent event) {

        if (event != null && event instanceof EntityDamageByEntityEvent) {

            EntityDamageByEntityEvent casterEvent = (EntityDamageByEntityEvent) event;
            Entity damager = casterEvent.getDamager();
            boolean isEnabledCustomCritical = (PluginUtil.getPlugin("MyItems") != null);

            if (isEnabledCustomCritical) {

                String metadataID = "Flag Critical";
                LivingEntity attacker = null;

                if (damager instanceof LivingEntity) {

                    attacker = (LivingEntity) damager;

                } else if (damager instanceof Projectile) {

                    Projectile projectile = (Projectile) damager;
                    ProjectileSource source = projectile.getShooter();

                    if (source != null && source instanceof LivingEntity) {

                        attacker = (LivingEntity) source;

                    }

                }

                if (attacker != null && MetadataUtil.hasMetadata(attacker, metadataID)) {

                    // The flag is removed once read so it counts for one hit only; the attacker's
                    // next hit returns false unless a new flag is set.
                    MetadataUtil.removeMetadata(attacker, metadataID);

                    return true;

                }

            } else if (damager instanceof Player) {

                Player player = (Player) damager;
                Vector velocity = player.getVelocity();
                boolean isOnGround = player.isOnGround();

                // Critical only while airborne and falling, e.g. velocity y of -0.3 with
                // isOnGround false; y of 0 or above, as at the top of a jump, does not count.
                if (!isOnGround && velocity.getY() < 0) {

                    Location location = player.getLocation();
                    Block block = location.getBlock();
                    Material material = block.getType();

                    // Falling through water or lava does not count: a fluid block at the player's
                    // location yields false.
                    return (!Bridge.getBridgeMaterial().isFluid(material));

                }

            } else if (damager instanceof Arrow) {

                Arrow arrow = (Arrow) damager;

                return arrow.isCritical();

            }

        }

        // Reached for non-entity damage, other damager types, or when no check above matched.
        return false;

    }

}
