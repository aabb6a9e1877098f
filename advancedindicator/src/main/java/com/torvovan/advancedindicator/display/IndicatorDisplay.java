/*
 * Turns experience, healing and damage events into on-screen feedback: floating holograms at the
 * target's eye location, and boss-bar and action-bar messages for players. Each public method
 * reads its toggles from ConfigManager, clears and refills the shared placeholders map, fetches
 * language text through LangManager, substitutes the placeholders, and then registers a hologram
 * or sends bar messages through the AgarthaLib bridge. The map is one field reused by every call,
 * so its entries only hold for the call that filled them. Bar messages go to nearby players whose
 * active IndicatorMarker points at the same entity. In showDamage they also go to a player caster,
 * whose marker is created or refreshed on the way.
 */
package com.torvovan.advancedindicator.display;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;
import api.praya.advancedindicator.builder.indicator.IndicatorMarker;
import api.praya.agarthalib.builder.support.SupportHolographicDisplays;
import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.player.PlayerIndicatorMarkerManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.manager.plugin.LangManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.module.ServiceComponent;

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
 * Keeps no state between calls except the placeholder map; everything else is re-read from the
 * config and managers on every call.
 */
public class IndicatorDisplay extends ServiceComponent {
	
	// Variable
	private final HashMap<String, String> placeholders;
	
	/**
	 * Protected, so instances are created from this package or a subclass; the plugin handed to
	 * ServiceComponent is what every method later reads through super.plugin.
	 */
	protected IndicatorDisplay(AdvancedIndicatorPlugin plugin) {
		super(plugin);
		
		// Starts empty and is cleared at the top of every display method before being filled for
		// that call.
		this.placeholders = new HashMap<String, String>();
	}
	
	/**
	 * Always uses the orb wording (direct = false) and discards the boolean result.
	 */
	public final void showExpDrop(LivingEntity target, LivingEntity caster, double exp) {
		
		this.spawnExpDrop(target, caster, exp, false);
	}
	
	/**
	 * Returns true only when a hologram was registered. It returns false for a null target or
	 * caster, for exp of 0 or less, when caster indicators are off, when exp holograms are off, or
	 * when HolographicDisplays support is absent.
	 */
	public final boolean spawnExpDrop(LivingEntity target, LivingEntity caster, double exp, boolean direct) {
		
		// The managers are looked up before the argument checks, so these getters run even on
		// calls that return false straight away.
		final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
		final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
		final PluginManager pluginManager = super.plugin.getCoreManager();
		final LangManager lang = pluginManager.getLangManager();
		final ConfigManager mainConfig = ConfigManager.getInstance();
		final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();
		
		if (target == null || caster == null || exp <= 0D) {
			return false;
		}
		
		// Exp drops always have a caster, so they are gated by the caster toggle rather than the
		// instant one.
		final boolean isEnableCaster = mainConfig.isEnableCaster();
		
		if (!isEnableCaster) {
			return false;
		}
		
		final Location location = target.getEyeLocation();
		final String casterName = caster.getName();
		final String targetName = target.getName();
		final double casterHealth = caster.getHealth();
		final double casterMaxHealth = caster.getMaxHealth();
		final double targetMaxHealth = target.getMaxHealth();
		// target_health and target_health_percent are fixed at 0 here rather than read from the
		// entity; only the max health comes from the target.
		final double targetHealth = 0D;
		final double targetHealthPercent = 0D;
		final boolean isEnableHologram = mainConfig.isEnableHologramExp();
		
		this.placeholders.clear();
		this.placeholders.put("target_name", targetName);
		this.placeholders.put("target_health", String.valueOf(targetHealth));
		this.placeholders.put("target_health_percent", String.valueOf(targetHealthPercent));
		this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
		this.placeholders.put("attacker_name", casterName);
		this.placeholders.put("attacker_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
		this.placeholders.put("attacker_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
		// exp is not rounded, so String.valueOf gives text such as "3.0" or "2.5".
		this.placeholders.put("exp", String.valueOf(exp));
		
		if (isEnableHologram && supportHolographicDisplays != null) {
			
			final int duration = mainConfig.getHologramExpDuration();
			// Each configured velocity is divided by 20, so a configured 2.0 becomes 0.1.
			final double axisX = mainConfig.getHologramExpVelocityX() / 20D;
			final double axisY = mainConfig.getHologramExpVelocityY() / 20D;
			final double axisZ = mainConfig.getHologramExpVelocityZ() / 20D;
			final double accelY = mainConfig.getHologramExpAccelerationY() / 20D;
			
			// randomX is -axisX plus the random draw. With axisX 0.1, a draw of 0.05 gives -0.05,
			// a draw of 0 gives -0.1 and a draw of 0.2 gives +0.1. Y is not randomised, so every
			// exp hologram starts with the same vertical speed.
			final double randomX = -axisX + MathUtil.random(axisX * 2D);
			final double randomZ = -axisZ + MathUtil.random(axisZ * 2D);
			
			final Vector velocity = new Vector(randomX, axisY, randomZ);
			// Acceleration acts only on the vertical axis.
			final Vector acceleration = new Vector(0D, accelY, 0D);
			
			List<String> listText;
			
			// The text comes in the caster's language. The direct flag only switches which key is
			// used; the placeholders are the same for both.
			if (direct) {
				listText = lang.getListText(caster, "Hologram_Indicator_Exp_Drop_Direct");
			} else {
				listText = lang.getListText(caster, "Hologram_Indicator_Exp_Drop_Orb");
			}
			
			// Placeholders are replaced before colour codes are translated, so colour codes that
			// come in through substituted values are translated too.
			listText = TextUtil.placeholder(this.placeholders, listText);
			listText = TextUtil.colorful(listText);
			
			final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
			
			// Registering hands the hologram over for its configured duration; no reference is
			// kept here.
			indicatorHologram.register();
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Shows the player's experience progress after a gain on the boss bar and/or action bar;
	 * holograms are not used here. A null player or disabled caster indicators end the call
	 * silently.
	 */
	public final void showExpGain(Player player, double exp) {
		
		final PluginManager pluginManager = super.plugin.getCoreManager();
		final LangManager lang = pluginManager.getLangManager();
		final ConfigManager mainConfig = ConfigManager.getInstance();
		
		if (player == null) {
			return;
		}
		
		final boolean isEnableCaster = mainConfig.isEnableCaster();
		
		if (!isEnableCaster) {
			return;
		}
		
		// Bukkit's getExpToLevel gives the points needed for the current level. For example, with
		// expToLevel 20 and getExp 0.5 the player holds 10; a gain of 5 gives 15, and a gain of 15
		// gives 25, which is capped to 20.
		final double expToLevel = player.getExpToLevel();
		// getExp() is the progress as a fraction, so the points held are that times expToLevel.
		// The value is capped at expToLevel, so the progress ratio below never goes past 1.
		final double expAfter = Math.min(player.getExp() * expToLevel + exp, expToLevel);
		final boolean isEnableBossBar = mainConfig.isEnableBossBarExp();
		final boolean isEnableActionbar = mainConfig.isEnableActionbarExp();
		
		this.placeholders.clear();
		// Math.round gives a whole number, so 14.6 is shown as 15.
		this.placeholders.put("exp", String.valueOf(Math.round(expAfter)));
		this.placeholders.put("exp_to_level", String.valueOf(Math.round(expToLevel)));
		
		if (isEnableBossBar || isEnableActionbar) {
			// The same information ID and cooldown of 2500 are used by every bar message in this
			// class.
			final String informationID = "AdvancedIndicator Information";
			final long cooldown = 2500L;
			
			if (isEnableBossBar) {
				final int priorityBossBar = mainConfig.getPriorityBossBar();
				// In the example above, 15 / 20 gives 0.75; the cap on expAfter keeps this at 1 or
				// below.
				final float progress = (float) (expAfter / expToLevel);
				final BossBar.Color color = mainConfig.getBossBarColorDying();
				final BossBar.Style style = mainConfig.getBossBarStyleDying();
				String message = lang.getText(player, "BossBar_Indicator_Exp_Gain");
				
				message = TextUtil.placeholder(this.placeholders, message);
				
				// The cooldown metadata is set before the boss bar is sent; the action-bar branch
				// does not set it.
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
	
	/**
	 * Shows a heal on a target. The hologram is independent of viewers, while the bars go only to
	 * nearby players already tracking this target. A null target or a heal of 0 or less does
	 * nothing.
	 */
	public final void showHeal(LivingEntity target, double heal) {
		
		final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
		final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
		final PluginManager pluginManager = super.plugin.getCoreManager();
		final PlayerManager playerManager = super.plugin.getPlayerManager();
		final PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		final LangManager lang = pluginManager.getLangManager();
		final ConfigManager mainConfig = ConfigManager.getInstance();
		final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();
		
		if (target == null || heal <= 0D) {
			return;
		}
		
		final Location location = target.getEyeLocation();
		final String targetName = target.getName();
		final double targetMaxHealth = target.getMaxHealth();
		// Health after the heal is clamped to [0, max]: health 18, heal 5, max 20 gives 20, so the
		// percentage shows 100.
		final double targetHealth = MathUtil.limitDouble(target.getHealth() + heal, 0D, targetMaxHealth);
		final double targetHealthPercent = (targetHealth / targetMaxHealth) * 100D;
		final boolean isEnableHologram = mainConfig.isEnableHologramHeal();
		final boolean isEnableBossBar = mainConfig.isEnableBossBarHeal();
		final boolean isEnableActionbar = mainConfig.isEnableActionbarHeal();
		
		this.placeholders.clear();
		this.placeholders.put("target_name", targetName);
		this.placeholders.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
		this.placeholders.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
		this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
		this.placeholders.put("heal", String.valueOf(MathUtil.roundNumber(heal)));
		
		// The hologram is registered before any viewers are looked up, so it appears even when
		// nobody is tracking the target.
		if (isEnableHologram && supportHolographicDisplays != null) {
			
			final int duration = mainConfig.getHologramHealthDuration();
			final double axisX = mainConfig.getHologramHealthVelocityX() / 20D;
			final double axisY = mainConfig.getHologramHealthVelocityY() / 20D;
			final double axisZ = mainConfig.getHologramHealthVelocityZ() / 20D;
			final double accelY = mainConfig.getHologramHealthAccelerationY() / 20D;
			
			final double randomX = -axisX + MathUtil.random(axisX * 2D);
			final double randomZ = -axisZ + MathUtil.random(axisZ * 2D);
			
			final Vector velocity = new Vector(randomX, axisY, randomZ);
			final Vector acceleration = new Vector(0D, accelY, 0D);
			// There is no caster here, so the default-language text is used instead of a
			// per-player one.
			List<String> listText = lang.getListTextDefault("Hologram_Indicator_Heal_Instant");
			
			listText = TextUtil.placeholder(this.placeholders, listText);
			listText = TextUtil.colorful(listText);
			
			final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
			
			indicatorHologram.register();
		}
		
		if (isEnableBossBar || isEnableActionbar) {
			final String informationID = "AdvancedIndicator Information";
			final UUID targetID = target.getUniqueId();
			final double effectRange = mainConfig.getEffectRange();
			final long cooldown = 2500L;
			final Set<Player> players = new HashSet<Player>();
			
			// Only players within the configured range whose active marker points at this target
			// are collected. Each one's marker timer is extended through setDuration.
			for (Player player : PlayerUtil.getNearbyPlayers(location, effectRange)) {
				IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);
				
				if (indicatorMarker != null && indicatorMarker.isActive()) {
					UUID playerTarget = indicatorMarker.getTargetID();
					
					if (playerTarget.equals(targetID)) {
						players.add(player);
						indicatorMarker.setDuration();
					}
				}
			}
			
			// Returning here skips only the bars; any hologram has already been registered.
			if (players.isEmpty()) {
				return;
			}
			
			if (isEnableBossBar) {
				final int priorityBossBar = mainConfig.getPriorityBossBar();
				// The colour bands use strict comparisons: 0.6 is healthy, exactly 0.5 is injured,
				// and exactly 0.25 or less is dying.
				final float progress = (float) (targetHealth / targetMaxHealth);
				String path;
				BossBar.Color color;
				BossBar.Style style;
				
				if (progress > 0.5) {
					color = mainConfig.getBossBarColorHealthy();
					style = mainConfig.getBossBarStyleHealthy();
				}
				else if (progress > 0.25) {
					color = mainConfig.getBossBarColorInjured();
					style = mainConfig.getBossBarStyleInjured();
				}
				else {
					color = mainConfig.getBossBarColorDying();
					style = mainConfig.getBossBarStyleDying();
				}
				
				path = "BossBar_Indicator_Heal_Normal";
				
				for (Player player : players) {
					// Each viewer gets the text in their own language, with the same placeholder
					// values.
					String message = lang.getText(player, path);
					
					message = TextUtil.placeholder(this.placeholders, message);
					
					MetadataUtil.setCooldown(player, informationID, cooldown);
					
					Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);
				}
			}
			
			if (isEnableActionbar) {
				final int priorityActionbar = mainConfig.getPriorityActionbar();
				String path;
				
				path = "Actionbar_Indicator_Heal_Normal";
					
				for (Player player : players) {
					String message = lang.getText(player, path);
					
					message = TextUtil.placeholder(this.placeholders, message);
					
					Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);
				}
			}
		}
	}
	
	/**
	 * Damage values below <b>0</b> will be treated as <b>heal</b> instead.
	 */
	public final void showDamage(LivingEntity target, LivingEntity caster, double damage, boolean isCritical) {
		
		// Negative damage is treated as a heal: the sign picks the toggles, placeholder keys and
		// text keys. isCritical only changes the caster and bar text keys.
		final AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
		final SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
		final PluginManager pluginManager = super.plugin.getCoreManager();
		final PlayerManager playerManager = super.plugin.getPlayerManager();
		final PlayerIndicatorMarkerManager playerIndicatorMarkerManager = playerManager.getPlayerIndicatorMarkerManager();
		final LangManager lang = pluginManager.getLangManager();
		final ConfigManager mainConfig = ConfigManager.getInstance();
		final SupportHolographicDisplays supportHolographicDisplays = supportManagerAPI.getSupportHolographicDisplays();
		
		if (target == null) {
			return;
		}
		
		final boolean isEnableInstant = mainConfig.isEnableInstant();
		final boolean isEnableCaster = mainConfig.isEnableCaster();
		
		// With a caster the call needs the caster toggle; without one it needs the instant toggle.
		// Otherwise nothing is shown.
		if (!((caster != null && isEnableCaster) || (caster == null && isEnableInstant))) {
			return;
		}
		
		final Location location = target.getEyeLocation();
		final String targetName = target.getName();
		final double targetMaxHealth = target.getMaxHealth();
		// Health after the hit uses the raw damage and is clamped to [0, max]. Health 6 and damage
		// 10 give 0; health 18, damage -4 and max 20 give 20.
		final double targetHealth = MathUtil.limitDouble(target.getHealth() - damage, 0D, targetMaxHealth);
		final double targetHealthPercent = (targetHealth / targetMaxHealth) * 100D;
		// These toggles are chosen from the original sign of damage, before the cap below.
		final boolean isEnableHologram = damage >= 0D ? mainConfig.isEnableHologramDamage() : mainConfig.isEnableHologramHeal();
		final boolean isEnableBossBar = damage >= 0D ? mainConfig.isEnableBossBarDamage() : mainConfig.isEnableBossBarHeal();
		final boolean isEnableActionbar = damage >= 0D ? mainConfig.isEnableActionbarDamage() : mainConfig.isEnableActionbarHeal();
		
		// Caps the shown damage at the target's current health: health 6 and damage 10 give 6.
		// Negative values pass through unchanged, so a heal keeps its sign.
		damage = Math.min(damage, target.getHealth());
		
		this.placeholders.clear();
		this.placeholders.put("target_name", targetName);
		this.placeholders.put("target_health", String.valueOf(MathUtil.roundNumber(targetHealth)));
		this.placeholders.put("target_health_percent", String.valueOf(MathUtil.roundNumber(targetHealthPercent)));
		this.placeholders.put("target_max_health", String.valueOf(MathUtil.roundNumber(targetMaxHealth)));
		
		if (damage >= 0D) {
			this.placeholders.put("damage", String.valueOf(MathUtil.roundNumber(damage)));
		}
		else {
			// A heal is shown as a positive number: damage -4 gives "4".
			this.placeholders.put("heal", String.valueOf(MathUtil.roundNumber(-damage)));
		}
		
		// Caster details go under attacker_* keys for damage and under healer_* keys for a heal,
		// never both.
		if (caster != null) {
			final String casterName = caster.getName();
			final double casterHealth = caster.getHealth();
			final double casterMaxHealth = caster.getMaxHealth();
			
			if (damage >= 0D) {
				this.placeholders.put("attacker_name", casterName);
				this.placeholders.put("attacker_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
				this.placeholders.put("attacker_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
			}
			else {
				this.placeholders.put("healer_name", casterName);
				this.placeholders.put("healer_health", String.valueOf(MathUtil.roundNumber(casterHealth)));
				this.placeholders.put("healer_max_health", String.valueOf(MathUtil.roundNumber(casterMaxHealth)));
			}
		}
		
		if (isEnableHologram && supportHolographicDisplays != null) {
			
			final int duration = mainConfig.getHologramHealthDuration();
			final double axisX = mainConfig.getHologramHealthVelocityX() / 20D;
			final double axisY = mainConfig.getHologramHealthVelocityY() / 20D;
			final double axisZ = mainConfig.getHologramHealthVelocityZ() / 20D;
			final double accelY = mainConfig.getHologramHealthAccelerationY() / 20D;
			
			final double randomX = -axisX + MathUtil.random(axisX * 2D);
			final double randomZ = -axisZ + MathUtil.random(axisZ * 2D);
			
			final Vector velocity = new Vector(randomX, axisY, randomZ);
			final Vector acceleration = new Vector(0D, accelY, 0D);
			
			String path;
			List<String> listText;
			
			// The hologram key depends on the damage sign and on whether a caster exists; the
			// instant keys, used without a caster, ignore isCritical.
			if (damage >= 0D) {
				if (caster != null) {
					if (isCritical) {
						path = "Hologram_Indicator_Damage_Caster_Critical";
					}
					else {
						path = "Hologram_Indicator_Damage_Caster_Normal";
					}
					
					listText = lang.getListText(caster, path);
				}
				else {
					listText = lang.getListText(caster, "Hologram_Indicator_Damage_Instant");
				}
			}
			else {
				if (caster != null) {
					if (isCritical) {
						path = "Hologram_Indicator_Heal_Caster_Critical";
					}
					else {
						path = "Hologram_Indicator_Heal_Caster_Normal";
					}
					
					listText = lang.getListText(caster, path);
				}
				else {
					listText = lang.getListText(caster, "Hologram_Indicator_Heal_Instant");
				}
			}
			
			// Same order as the other holograms: substitute placeholders, then translate colours.
			listText = TextUtil.placeholder(this.placeholders, listText);
			listText = TextUtil.colorful(listText);
			
			final IndicatorHologram indicatorHologram = new IndicatorHologram(location, listText, velocity, acceleration, duration);
			
			indicatorHologram.register();
		}
		
		if (isEnableBossBar || isEnableActionbar) {
			final String informationID = "AdvancedIndicator Information";
			final UUID targetID = target.getUniqueId();
			final double effectRange = mainConfig.getEffectRange();
			final long cooldown = 2500L;
			final Set<Player> players = new HashSet<Player>();
			
			// A player caster always receives the bars, whatever the range. Their marker is
			// refreshed if it already tracks this target; otherwise a new marker on this target is
			// registered for them.
			if (caster != null && caster instanceof Player) {
				
				final Player player = (Player) caster;
				final IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);
				
				players.add(player);
				
				if (indicatorMarker != null && indicatorMarker.isActive() && indicatorMarker.getTargetID().equals(targetID)) {
					indicatorMarker.setDuration();
				}
				else {
					new IndicatorMarker(player, target).register();
				}
			}
			
			// The caster is skipped here so their marker is not refreshed a second time; other
			// nearby players are added only if their active marker tracks this target.
			for (Player player : PlayerUtil.getNearbyPlayers(location, effectRange)) {
				if (!players.contains(player)) {
					IndicatorMarker indicatorMarker = playerIndicatorMarkerManager.getIndicatorMarker(player);
					
					if (indicatorMarker != null && indicatorMarker.isActive()) {
						UUID playerTarget = indicatorMarker.getTargetID();
						
						if (playerTarget.equals(targetID)) {
							players.add(player);
							indicatorMarker.setDuration();
						}
					}
				}
			}
			
			// The set can only be empty when there is no player caster and no nearby player is
			// tracking the target.
			if (players.isEmpty()) {
				return;
			}
			
			if (isEnableBossBar) {
				final int priorityBossBar = mainConfig.getPriorityBossBar();
				final float progress = (float) (targetHealth / targetMaxHealth);
				String path;
				BossBar.Color color;
				BossBar.Style style;
				
				// The text key follows the capped damage's sign and isCritical. The capped value
				// has the same sign as the original, so it matches the toggles chosen earlier.
				if (damage >= 0D) {
					if (isCritical) {
					    path = "BossBar_Indicator_Damage_Critical";
					}
					else {
					    path = "BossBar_Indicator_Damage_Normal";
					}
				}
				else {
					if (isCritical) {
					    path = "BossBar_Indicator_Heal_Critical";
					}
					else {
					    path = "BossBar_Indicator_Heal_Normal";
					}
				}
				
				// Same strict bands as in showHeal; the colour and style come from the health
				// fraction after this hit.
				if (progress > 0.5) {
					color = mainConfig.getBossBarColorHealthy();
					style = mainConfig.getBossBarStyleHealthy();
				}
				else if (progress > 0.25) {
					color = mainConfig.getBossBarColorInjured();
					style = mainConfig.getBossBarStyleInjured();
				}
				else {
					color = mainConfig.getBossBarColorDying();
					style = mainConfig.getBossBarStyleDying();
				}
				
				for (Player player : players) {
					String message = lang.getText(player, path);
					
					message = TextUtil.placeholder(this.placeholders, message);
					
					// The cooldown metadata is set per recipient before each boss bar is sent, as
					// in the other boss-bar branches.
					MetadataUtil.setCooldown(player, informationID, cooldown);
					
					Bridge.getBridgeMessage().sendProtectedBossBar(player, message, informationID, priorityBossBar, cooldown, color, style, progress);
				}
			}
			
			if (isEnableActionbar) {
				final int priorityActionbar = mainConfig.getPriorityActionbar();
				String path;
				
				// Same key choice as the boss bar, with the action-bar prefix.
				if (damage >= 0D) {
					if (isCritical) {
					    path = "Actionbar_Indicator_Damage_Critical";
					}
					else {
					    path = "Actionbar_Indicator_Damage_Normal";
					}
				}
				else {
					if (isCritical) {
					    path = "Actionbar_Indicator_Heal_Critical";
					}
					else {
					    path = "Actionbar_Indicator_Heal_Normal";
					}
				}
					
				for (Player player : players) {
					String message = lang.getText(player, path);
					
					message = TextUtil.placeholder(this.placeholders, message);
					
					// Action bars share the information ID and cooldown with the boss bar but do
					// not set the cooldown metadata themselves.
					Bridge.getBridgeMessage().sendProtectedActionbar(player, message, informationID, priorityActionbar, cooldown);
				}
			}
		}
	}
}
