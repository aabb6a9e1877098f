/*
 * Turns damage, healing and experience events into indicators: floating holograms at the target's
 * eye location, and boss bar and action bar messages for chosen players. Each show method reads
 * the config and language text, fills the shared placeholder map, substitutes it into the text,
 * then registers a hologram or sends bar messages through the bridge. Heal and damage bars reach
 * only players whose active indicator marker points at the target, and a player who deals damage
 * gets a marker on that target. The placeholder map is shared state, so calls are expected one at
 * a time.
 */
package com.torvovan.advancedindicator.indicator;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;
import api.praya.advancedindicator.builder.indicator.IndicatorMarker;
import api.praya.agarthalib.builder.support.SupportHolographicDisplays;
import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.manager.plugin.LangManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.builder.message.BossBar;
import core.praya.agarthalib.utility.MathUtil;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.PlayerUtil;
import core.praya.agarthalib.utility.TextUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Indicator Display Manager
 * A center of indicator display management in server and player ui
 *
 */
public class IndicatorDisplayManager extends ServiceComponent {

    /**
     * Scratch space reused by every show method for the current message. Each path clears it
     * before putting values, so keys from an earlier call, such as damage after a heal, do not
     * carry into the next text.
     */
    private final HashMap<String, String> placeholders = new HashMap<>();

    protected IndicatorDisplayManager(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    /**
     * Shorthand for an orb drop: passes direct as false, so the orb text key is used, and the
     * boolean result is dropped.
     */
    public final void showExpDrop(LivingEntity target, LivingEntity caster, double exp) {
        this.showExpDropIndicator(target, caster, exp, false);
    }

    /**
     * Returns true only when a hologram was registered. That needs a target and a caster, exp
     * above zero, the caster setting and the exp hologram setting both on, and hologram support
     * found. In every other case, including exp of 0, nothing is shown and it returns false.
     * direct picks the direct-drop text instead of the orb text.
     */
    public final boolean showExpDropIndicator(LivingEntity target, LivingEntity caster, double exp, boolean direct) {
        final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
        final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
        final PluginManager pluginManager = this.plugin.getCoreManager();
        final LangManager lang = pluginManager.getLangManager();
        final ConfigManager mainConfig = ConfigManager.getInstance();
        // Hologram support is looked up before any check; if it is null, the hologram branch is
        // skipped and the method returns false.
        final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();

        if (target != null && caster != null && exp > 0) {
            // Exp drops are gated by the caster setting, not by an exp switch of their own, so
            // turning caster indicators off also hides these holograms.
            final boolean isEnableCaster = mainConfig.isEnableCaster();

            if (isEnableCaster) {
                final Location location = target.getEyeLocation();
                final String casterName = caster.getName();
                final String targetName = target.getName();
                final double casterHealth = caster.getHealth();
                final double casterMaxHealth = caster.getMaxHealth();
                final double targetMaxHealth = target.getMaxHealth();
                // Target health and its percent are fixed at zero rather than read from the
                // target; only max health comes from the entity.
                final double targetHealth = 0;
                final double targetHealthPercent = 0;
                final boolean isEnableHologram = mainConfig.isEnableHologramExp();

                if (isEnableHologram && supportHolographicDisplays != null) {
                    final int duration = mainConfig.getHologramExpDuration();
                    final double axisX = (mainConfig.getHologramExpVelocityX() / 20);
                    final double axisY = (mainConfig.getHologramExpVelocityY() / 20);
                    final double axisZ = (mainConfig.getHologramExpVelocityZ() / 20);
                    final double accelY = (mainConfig.getHologramExpAccelerationY() / 20);
                    // X and Z are spread around zero: subtracting axisX from a draw scaled to
                    // axisX * 2 centres it, so with axisX 0.1 a draw of 0.05 gives -0.05 and a
                    // draw of 0.15 gives 0.05. Y speed is not randomized, so every hologram moves
                    // up or down alike but scatters sideways.
                    final double randomX = -axisX + MathUtil.random(axisX * 2);
                    final double randomZ = -axisZ + MathUtil.random(axisZ * 2);
                    final Vector velocity = new Vector(randomX, axisY, randomZ);
                    final Vector acceleration = new Vector(0, accelY, 0);
                    List<String> listText;

                    if (direct) {
                        listText = lang.getListText(caster, "Hologram_Indicator_Exp_Drop_Direct");
                    } else {
                        listText = lang.getListText(caster, "Hologram_Indicator_Exp_Drop_Orb");
                    }

                    // Cleared before filling. The exp value is written unrounded, so 2.5 shows as
                    // 2.5, unlike showExpGain, which rounds it.
                    this.placeholders.clear();
                    this.placeholders.put("target_name", targetName);
                    this.placeholders.put("target_health", String.valueOf(targetHealth));
                    this.placeholders.put("target_health_percent", String.valueOf(targetHealthPercent));
                    this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
                    this.placeholders.put("attacker_name", casterName);
                    this.placeholders.put("attacker_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
                    this.placeholders.put("attacker_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
                    this.placeholders.put("exp", String.valueOf(exp));
                    listText = TextUtil.placeholder(this.placeholders, listText);
                    listText = TextUtil.colorful(listText);

                    // Built from the eye location, the filled lines, both vectors and the
                    // configured duration; the true result follows registration.
                    final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
                    indicatorHologram.register();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shows the player's experience bar after a gain on the boss bar, the action bar or both. Runs
     * only with a player and the instant setting on; it draws no hologram and returns nothing, so
     * callers cannot tell whether anything was shown.
     */
    public final void showExpGain(Player player, double exp) {
        final PluginManager pluginManager = this.plugin.getCoreManager();
        final LangManager lang = pluginManager.getLangManager();
        final ConfigManager mainConfig = ConfigManager.getInstance();

        if (player != null) {
            final boolean isEnableInstant = mainConfig.isEnableInstant();

            if (isEnableInstant) {
                // In Bukkit getExpToLevel() is the exp the current level needs and getExp() is the
                // progress fraction from 0 to 1, so their product is the exp already held: 0.5 of
                // 20 gives 10.
                final double expToLevel = player.getExpToLevel();
                final double expPlayer = player.getExp() * expToLevel;
                final double expSum = expPlayer + exp;
                // Wraps past each level up: 10 held plus 15 gained is 25, which exceeds 20, so 5
                // remain. A sum exactly equal to expToLevel is kept as is, which fills the bar.
                final double expAfter = expSum > expToLevel ? expSum % expToLevel : expSum;
                final boolean isEnableBossBar = mainConfig.isEnableBossBarExp();
                final boolean isEnableActionbar = mainConfig.isEnableActionbarExp();

                this.placeholders.clear();
                // Values are rounded to whole numbers, e.g. 14.6 shows as 15. The key exp_Player
                // keeps its capital P, which language text must match.
                this.placeholders.put("exp", String.valueOf(Math.round(exp)));
                this.placeholders.put("exp_Player", String.valueOf(Math.round(expAfter)));
                this.placeholders.put("exp_to_level", String.valueOf(Math.round(expToLevel)));

                if (isEnableBossBar || isEnableActionbar) {
                    // One id and a 2500 cooldown serve both exp bars, apart from the damage id
                    // that heal and damage bars share.
                    final String informationID = "AdvancedIndicator Indicator Exp";
                    final int cooldown = 2500;

                    if (isEnableBossBar) {
                        final int priorityBossBar = mainConfig.getPriorityBossBar();
                        // Fraction of the bar after the gain: 5 of 20 gives 0.25. Colour and style
                        // come from the dying settings whatever the progress, unlike the
                        // three-band choice used for health bars.
                        final float progress = (float) (expAfter / expToLevel);
                        final BossBar.Color color = mainConfig.getBossBarColorDying();
                        final BossBar.Style style = mainConfig.getBossBarStyleDying();
                        String message = lang.getText(player, "BossBar_Indicator_Exp_Gain");
                        message = TextUtil.placeholder(this.placeholders, message);

                        // The cooldown is stamped on the player before the boss bar send; the
                        // action bar path below sends with the same id and cooldown but sets no
                        // stamp.
                        MetadataUtil.setCooldown(player, informationID, cooldown);
                        Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);
                    }

                    if (isEnableActionbar) {
                        final int priorityActionbar = mainConfig.getPriorityActionbar();
                        String message = lang.getText(player, "Actionbar_Indicator_Exp_Gain");
                        message = TextUtil.placeholder(this.placeholders, message);
                        Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);
                    }
                }
            }
        }
    }

    /**
     * Shows a heal that has no healer: predicts the target's health after the heal, fills the
     * target and heal placeholders, then draws a hologram and sends bars to watching players as
     * the config allows. Does nothing for a null target or a heal of zero or less.
     */
    public final void showHeal(LivingEntity target, double heal) {
        final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
        final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
        final PluginManager pluginManager = this.plugin.getCoreManager();
        final PlayerManager playerManager = this.plugin.getPlayerManager();
        final PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
        final LangManager lang = pluginManager.getLangManager();
        final ConfigManager mainConfig = ConfigManager.getInstance();
        final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();

        if (target != null && heal > 0) {
            final Location location = target.getEyeLocation();
            final String targetName = target.getName();
            final double targetMaxHealth = target.getMaxHealth();
            // Predicted health is current plus heal, clamped to 0..max: with 15 of 20 and a heal
            // of 8, the 23 becomes 20 and the percent becomes 100.
            final double targetHealth = MathUtil.limitDouble(target.getHealth() + heal, 0, targetMaxHealth);
            final double targetHealthPercent = (targetHealth / targetMaxHealth) * 100;
            final boolean isEnableHologram = mainConfig.isEnableHologramHeal();
            final boolean isEnableBossBar = mainConfig.isEnableBossBarHeal();
            final boolean isEnableActionbar = mainConfig.isEnableActionbarHeal();

            // Filled once before the branches, so the hologram and both bars read the same values.
            this.placeholders.clear();
            this.placeholders.put("target_name", targetName);
            this.placeholders.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
            this.placeholders.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
            this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
            this.placeholders.put("heal", String.valueOf(MathUtil.roundNumber(heal)));

            if (isEnableHologram && supportHolographicDisplays != null) {
                // Uses the health hologram duration and motion settings, the same ones showDamage
                // uses for both damage and heal.
                final int duration = mainConfig.getHologramHealthDuration();
                final double axisX = (mainConfig.getHologramHealthVelocityX() / 20);
                final double axisY = (mainConfig.getHologramHealthVelocityY() / 20);
                final double axisZ = (mainConfig.getHologramHealthVelocityZ() / 20);
                final double accelY = (mainConfig.getHologramHealthAccelerationY() / 20);
                final double randomX = -axisX + MathUtil.random(axisX * 2);
                final double randomZ = -axisZ + MathUtil.random(axisZ * 2);
                final Vector velocity = new Vector(randomX, axisY, randomZ);
                final Vector acceleration = new Vector(0, accelY, 0);
                List<String> listText;

                // Unlike the bar messages below, these lines come from the default language, not
                // from any one player's.
                listText = lang.getListTextDefault("Hologram_Indicator_Heal_Instant");
                listText = TextUtil.placeholder(this.placeholders, listText);
                listText = TextUtil.colorful(listText);

                final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
                indicatorHologram.register();
            }

            if (isEnableBossBar || isEnableActionbar) {
                // Heal bars use the damage id, so a heal and a damage message for the same player
                // carry the same id and cooldown.
                final String informationID = "AdvancedIndicator Indicator Damage";
                final UUID targetID = target.getUniqueId();
                final double effectRange = mainConfig.getEffectRange();
                final int cooldown = 2500;
                // A set, so each player is sent each bar at most once.
                final Set<Player> players = new HashSet<>();

                // Only players within effect range of the target's eye location count, and only
                // those whose active marker points at this target. A heal never creates markers,
                // so players not already tracking the target see no bar.
                for (Player player : PlayerUtil.getNearbyPlayers(location, effectRange)) {
                    final IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);

                    if (indicatorMarker != null && indicatorMarker.isActive()) {
                        UUID playerTarget = indicatorMarker.getTargetID();

                        if (playerTarget.equals(targetID)) {
                            players.add(player);
                            // The marker is refreshed for each player who gets the message.
                            indicatorMarker.setDuration();
                        }
                    }
                }

                // With no watcher nothing is sent, even when bars are enabled.
                if (!players.isEmpty()) {
                    if (isEnableBossBar) {
                        final int priorityBossBar = mainConfig.getPriorityBossBar();
                        final float progress = (float) (targetHealth / targetMaxHealth);
                        final BossBar.Color color;
                        final BossBar.Style style;
                        // progress is predicted health over max. Above 0.5 is healthy, above 0.25
                        // injured, anything else dying: 10 of 20 gives exactly 0.5, which is
                        // injured, and 5 of 20 gives 0.25, which is dying.
                        if (progress > 0.5) {
                            color = mainConfig.getBossBarColorHealthy();
                            style = mainConfig.getBossBarStyleHealthy();
                        } else if (progress > 0.25) {
                            color = mainConfig.getBossBarColorInjured();
                            style = mainConfig.getBossBarStyleInjured();
                        } else {
                            color = mainConfig.getBossBarColorDying();
                            style = mainConfig.getBossBarStyleDying();
                        }

                        for (Player player : players) {
                            // Text is looked up for each player, with the same placeholder values
                            // for all of them.
                            String message = TextUtil.placeholder(this.placeholders, lang.getText(player, "BossBar_Indicator_Heal_Normal"));
                            // Only boss bar receivers get the cooldown stamp, as in showExpGain.
                            MetadataUtil.setCooldown(player, informationID, cooldown);
                            Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);
                        }
                    }

                    if (isEnableActionbar) {
                        final int priorityActionbar = mainConfig.getPriorityActionbar();

                        for (Player player : players) {
                            String message = TextUtil.placeholder(this.placeholders, lang.getText(player, "Actionbar_Indicator_Heal_Normal"));
                            Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows damage or, when damage is negative, a heal, with an optional caster and a critical
     * flag. Non-negative damage lowers predicted health and negative damage raises it. The sign
     * also picks the enable flags, placeholders and text keys, and a damage of 0 counts as damage.
     * A null target shows nothing.
     */
    public final void showDamage(LivingEntity target, LivingEntity caster, double damage, boolean isCritical) {
        final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
        final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
        final PluginManager pluginManager = this.plugin.getCoreManager();
        final PlayerManager playerManager = this.plugin.getPlayerManager();
        final PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
        final LangManager lang = pluginManager.getLangManager();
        final ConfigManager mainConfig = ConfigManager.getInstance();
        final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();

        if (target != null) {
            final boolean isEnableInstant = mainConfig.isEnableInstant();
            final boolean isEnableCaster = mainConfig.isEnableCaster();

            // With a caster the caster setting must be on; without one the instant setting must
            // be. Otherwise nothing is shown.
            if ((caster != null && isEnableCaster) || (caster == null && isEnableInstant)) {
                final Location location = target.getEyeLocation();
                final String targetName = target.getName();
                final double targetMaxHealth = target.getMaxHealth();
                // Subtracts damage and clamps to 0..max: 12 of 20 minus 15 gives 0, and minus -5
                // gives 17. It uses the damage value from before the cap below.
                final double targetHealth = MathUtil.limitDouble(target.getHealth() - damage, 0, targetMaxHealth);
                final double targetHealthPercent = (targetHealth / targetMaxHealth) * 100;
                // The flags follow the sign, so a negative damage is governed by the heal toggles,
                // not the damage ones.
                final boolean isEnableHologram = damage >= 0 ? mainConfig.isEnableHologramDamage() : mainConfig.isEnableHologramHeal();
                final boolean isEnableBossBar = damage >= 0 ? mainConfig.isEnableBossBarDamage() : mainConfig.isEnableBossBarHeal();
                final boolean isEnableActionbar = damage >= 0 ? mainConfig.isEnableActionbarDamage() : mainConfig.isEnableActionbarHeal();

                // The shown damage is capped by current health after the prediction, so with 6
                // health a damage of 10 is shown as 6. The cap cannot turn a non-negative damage
                // negative, so every damage/heal branch below stays the same. For a heal the value
                // stays negative, and the heal placeholder carries its amount, e.g. 4.
                damage = Math.min(damage, target.getHealth());

                this.placeholders.clear();
                this.placeholders.put("target_name", targetName);
                this.placeholders.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
                this.placeholders.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
                this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));

                // Only one of the two keys is filled per call, so text that uses the other key
                // finds no value for it.
                if (damage >= 0) {
                    this.placeholders.put("damage", String.valueOf(MathUtil.roundNumber(damage)));
                } else {
                    this.placeholders.put("heal", String.valueOf(MathUtil.roundNumber(-damage)));
                }

                // Caster values go under attacker keys for damage and under healer keys for a
                // heal; with no caster neither set is filled.
                if (caster != null) {
                    String casterName = caster.getName();
                    double casterHealth = caster.getHealth();
                    double casterMaxHealth = caster.getMaxHealth();

                    if (damage >= 0) {
                        this.placeholders.put("attacker_name", casterName);
                        this.placeholders.put("attacker_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
                        this.placeholders.put("attacker_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
                    } else {
                        this.placeholders.put("healer_name", casterName);
                        this.placeholders.put("healer_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
                        this.placeholders.put("healer_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
                    }
                }

                if (isEnableHologram && supportHolographicDisplays != null) {
                    // Damage and heal holograms both use the health duration and motion settings;
                    // there is no separate damage set.
                    final int duration = mainConfig.getHologramHealthDuration();
                    final double axisX = (mainConfig.getHologramHealthVelocityX() / 20);
                    final double axisY = (mainConfig.getHologramHealthVelocityY() / 20);
                    final double axisZ = (mainConfig.getHologramHealthVelocityZ() / 20);
                    final double accelY = (mainConfig.getHologramHealthAccelerationY() / 20);
                    final double randomX = -axisX + MathUtil.random(axisX * 2);
                    final double randomZ = -axisZ + MathUtil.random(axisZ * 2);
                    final Vector velocity = new Vector(randomX, axisY, randomZ);
                    final Vector acceleration = new Vector(0, accelY, 0);
                    List<String> listText;

                    // Six text keys: the sign picks damage or heal, caster presence picks caster
                    // or instant, and isCritical matters only when there is a caster.
                    if (damage >= 0) {
                        if (caster != null) {
                            if (isCritical) {
                                listText = lang.getListText(caster, "Hologram_Indicator_Damage_Caster_Critical");
                            } else {
                                listText = lang.getListText(caster, "Hologram_Indicator_Damage_Caster_Normal");
                            }
                        } else {
                            listText = lang.getListText(caster, "Hologram_Indicator_Damage_Instant");
                        }
                    } else {
                        if (caster != null) {
                            if (isCritical) {
                                listText = lang.getListText(caster, "Hologram_Indicator_Heal_Caster_Critical");
                            } else {
                                listText = lang.getListText(caster, "Hologram_Indicator_Heal_Caster_Normal");
                            }
                        } else {
                            listText = lang.getListText(caster, "Hologram_Indicator_Heal_Instant");
                        }
                    }

                    listText = TextUtil.placeholder(this.placeholders, listText);
                    listText = TextUtil.colorful(listText);

                    // Registered whether or not any player has a marker; only the bars below
                    // depend on markers.
                    final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
                    indicatorHologram.register();
                }

                if (isEnableBossBar || isEnableActionbar) {
                    // Same id and cooldown as the heal bars in showHeal.
                    final String informationID = "AdvancedIndicator Indicator Damage";
                    final UUID targetID = target.getUniqueId();
                    final double effectRange = mainConfig.getEffectRange();
                    final int cooldown = 2500;
                    final Set<Player> players = new HashSet<>();

                    // A player caster always gets the bars, even outside effect range, so the set
                    // is never empty in that case. A marker already active on this target is
                    // refreshed; otherwise a new marker for this target is registered, whatever
                    // the old one pointed at.
                    if (caster != null && caster instanceof Player) {
                        Player player = (Player) caster;
                        final IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);

                        players.add(player);

                        if (indicatorMarker != null && indicatorMarker.isActive() && indicatorMarker.getTargetID().equals(targetID)) {
                            indicatorMarker.setDuration();
                        } else {
                            new IndicatorMarker(player, target).register();
                        }
                    }

                    for (Player player : PlayerUtil.getNearbyPlayers(location, effectRange)) {

                        // The caster was handled above, so they are skipped and their marker is
                        // not refreshed a second time.
                        if (players.contains(player)) {
                            continue;
                        }

                        final IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);

                        // Other nearby players join only through an active marker on this target,
                        // and that marker is refreshed.
                        if (indicatorMarker != null && indicatorMarker.isActive()) {
                            UUID playerTarget = indicatorMarker.getTargetID();

                            if (playerTarget.equals(targetID)) {
                                players.add(player);
                                indicatorMarker.setDuration();
                            }
                        }
                    }

                    if (!players.isEmpty()) {
                        if (isEnableBossBar) {
                            final int priorityBossBar = mainConfig.getPriorityBossBar();
                            // Same progress and three-band colour choice as showHeal; e.g. 3 of 20
                            // gives 0.15, which is dying.
                            final float progress = (float) (targetHealth / targetMaxHealth);
                            final String key;
                            // Boss bar key by sign and critical flag; unlike the hologram text,
                            // critical applies here even with no caster.
                            if (damage >= 0) {
                                if (isCritical) {
                                    key = "BossBar_Indicator_Damage_Critical";
                                } else {
                                    key = "BossBar_Indicator_Damage_Normal";
                                }
                            } else {
                                if (isCritical) {
                                    key = "BossBar_Indicator_Heal_Critical";
                                } else {
                                    key = "BossBar_Indicator_Heal_Normal";
                                }
                            }
                            final BossBar.Color color;
                            final BossBar.Style style;
                            if (progress > 0.5) {
                                color = mainConfig.getBossBarColorHealthy();
                                style = mainConfig.getBossBarStyleHealthy();
                            } else if (progress > 0.25) {
                                color = mainConfig.getBossBarColorInjured();
                                style = mainConfig.getBossBarStyleInjured();
                            } else {
                                color = mainConfig.getBossBarColorDying();
                                style = mainConfig.getBossBarStyleDying();
                            }

                            for (Player player : players) {
                                String message = TextUtil.placeholder(this.placeholders, lang.getText(player, key));
                                // Only boss bar receivers get the cooldown stamp.
                                MetadataUtil.setCooldown(player, informationID, cooldown);
                                Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);
                            }
                        }

                        if (isEnableActionbar) {
                            final int priorityActionbar = mainConfig.getPriorityActionbar();
                            final String key;
                            // Action bar key is chosen the same way as the boss bar key.
                            if (damage >= 0) {
                                if (isCritical) {
                                    key = "Actionbar_Indicator_Damage_Critical";
                                } else {
                                    key = "Actionbar_Indicator_Damage_Normal";
                                }
                            } else {
                                if (isCritical) {
                                    key = "Actionbar_Indicator_Heal_Critical";
                                } else {
                                    key = "Actionbar_Indicator_Heal_Normal";
                                }
                            }

                            for (Player player : players) {
                                // Each player's text is built from the same placeholder map, then
                                // sent under the shared id and cooldown.
                                String message = TextUtil.placeholder(this.placeholders, lang.getText(player, key));
                                Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);
                            }
                        }
                    }
                }
            }
        }
    }
}
