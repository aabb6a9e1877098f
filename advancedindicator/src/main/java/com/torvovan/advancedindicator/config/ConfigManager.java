/*
 * Loads the plugin's YAML settings into one in-memory configuration and serves them through typed
 * getters. The single instance is created the first time getInstance is called: the nested holder
 * class builds it and runs setup once. setup finds the file path through the data manager and
 * writes the bundled resource to disk if the file is missing. It then merges the bundled resource
 * first and the on-disk file second. applyConfiguration picks out known keys case-insensitively
 * and stores each under a fixed "Configuration.*" path. Along the way it turns cause and reason
 * name lists into enum lists and boss bar names into BossBar enums, so the getters can read or
 * cast those paths directly.
 */
package com.torvovan.advancedindicator.config;

import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;
import com.torvovan.advancedindicator.manager.plugin.DataManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.module.ManagerComponent;

import core.praya.agarthalib.builder.message.BossBar;
import core.praya.agarthalib.utility.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Manager component whose setup reads the plugin reference handed to the superclass constructor.
 * It reaches the core manager and data manager through that reference, so both must already work
 * when the first getInstance call triggers loading.
 */
public class ConfigManager extends ManagerComponent {

	/**
	 * Holds only the values that applyConfiguration copied in, always under the "Configuration."
	 * prefix, even when the source file used "Config". It has no defaults attached, so a key found
	 * in neither source reads as null, false, 0 or 0.0 through the getters.
	 */
	private final FileConfiguration config = new YamlConfiguration();
	
	/**
	 * Private so that only the holder class can create the instance; callers go through
	 * getInstance.
	 */
	private ConfigManager(AdvancedIndicatorPlugin plugin) {
		super(plugin);
	}
	
	/**
	 * Lazy holder: the JVM runs this static block once, on the first access to
	 * InstanceHolder.instance, and class initialization is thread-safe. If the block throws, the
	 * holder class fails to initialize, and every later getInstance call fails as well.
	 */
	private static class InstanceHolder {
		private static ConfigManager instance;
		
		static {
			// Looks up the running plugin object by its class, which requires the plugin class to
			// have been loaded by the server's plugin loader.
			AdvancedIndicatorPlugin plugin = JavaPlugin.getPlugin(AdvancedIndicatorPlugin.class);
			
			instance = new ConfigManager(plugin);
			// The only setup call made here. If setup is called again, the merge runs on top of
			// the existing values without clearing them, so a key deleted from the file keeps its
			// previous value.
			instance.setup();
		}
	}
	
	/**
	 * Returns the same instance on every call; the first call triggers the whole load described in
	 * the holder.
	 */
	public static final ConfigManager getInstance() {
		return InstanceHolder.instance;
	}
	
	public final String getVersion() {
		
		// Reads the value written from General.Version in either source; null if neither source
		// had that key.
		return config.getString("Configuration.General.Version");
	}
	
	public final String getLocale() {
		
		// Null when no General.Locale key was present in the resource or the file.
		return config.getString("Configuration.General.Locale");
	}
	
	public final boolean isMetricsMessage() {
		
		// Stored as a boolean by applyConfiguration; false when the key is absent from both
		// sources.
		return config.getBoolean("Configuration.Metrics.Message");
	}
	
	public final boolean isHookMessage() {
		
		// False when neither source had Hook.Message.
		return config.getBoolean("Configuration.Hook.Message");
	}
	
	public final String getTooltip() {
		
		// Plain string copied from Utility.Tooltip; null when absent.
		return config.getString("Configuration.Utility.Tooltip");
	}
	
	public final String getCurrency() {
		
		return config.getString("Configuration.Utility.Currency");
	}
	
	public final double getEffectRange() {
		
		// The merge reads this with getDouble, so an integer such as 5 in the YAML comes back as
		// 5.0; absent gives 0.0.
		return config.getDouble("Configuration.Effect.Range");
	}
	
	public final int getListContent() {
		
		// Integer from List.Content; absent gives 0.
		return config.getInt("Configuration.List.Content");
	}
	
	public final int getPriorityActionbar() {
		
		// Integer priority for the action bar; 0 when absent.
		return config.getInt("Configuration.Priority.Actionbar");
	}
	
	public final int getPriorityBossBar() {
		
		return config.getInt("Configuration.Priority.BossBar");
	}
	
	/**
	 * Stored by getInt during the merge, so a non-numeric value in the file becomes 0 rather than
	 * an error.
	 */
	public final int getBarLength() {
		
		return config.getInt("Configuration.Bar.Length");
	}
	
	public final String getBarSymbol() {
		
		// Symbol, fill and empty strings are copied verbatim, with no trimming or validation.
		return config.getString("Configuration.Bar.Symbol");
	}
	
	public final String getBarFill() {
		
		return config.getString("Configuration.Bar.Fill");
	}
	
	public final String getBarEmpty() {
		
		return config.getString("Configuration.Bar.Empty");
	}
	
	public final boolean isEnableInstant() {
		
		// All Indicator flags below follow the same rule: a present key stores the source boolean,
		// and a missing key reads as false.
		return config.getBoolean("Configuration.Indicator.Enable_Instant");
	}
	
	public final boolean isEnableCaster() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Caster");
	}
	
	public final boolean isEnableExpDirect() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Exp_Direct");
	}
	
	public final boolean isEnableHologramExp() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Hologram_Exp");
	}
	
	public final boolean isEnableHologramHeal() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Hologram_Heal");
	}
	
	public final boolean isEnableHologramDamage() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Hologram_Damage");
	}
	
	public final boolean isEnableBossBarCheck() {
		
		return config.getBoolean("Configuration.Indicator.Enable_BossBar_Check");
	}
	
	public final boolean isEnableBossBarExp() {
		
		return config.getBoolean("Configuration.Indicator.Enable_BossBar_Exp");
	}
	
	public final boolean isEnableBossBarHeal() {
		
		return config.getBoolean("Configuration.Indicator.Enable_BossBar_Heal");
	}
	
	public final boolean isEnableBossBarDamage() {
		
		return config.getBoolean("Configuration.Indicator.Enable_BossBar_Damage");
	}
	
	public final boolean isEnableActionbarCheck() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Actionbar_Check");
	}
	
	public final boolean isEnableActionbarExp() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Actionbar_Exp");
	}
	
	public final boolean isEnableActionbarHeal() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Actionbar_Heal");
	}
	
	public final boolean isEnableActionbarDamage() {
		
		return config.getBoolean("Configuration.Indicator.Enable_Actionbar_Damage");
	}
	
	/**
	 * The stored list was built by parseDamageCauses, so its elements really are DamageCause
	 * values and the unchecked cast holds. The result is null if neither source had the key, and
	 * empty if every name in it was unrecognized.
	 */
	public final List<EntityDamageEvent.DamageCause> getAllowedDamageCause() {
		@SuppressWarnings("unchecked")
		List<EntityDamageEvent.DamageCause> damageCauseList = (List<EntityDamageEvent.DamageCause>) config.getList("Configuration.Indicator.Allowed_Damage_Cause");
		
		return damageCauseList;
	}
	
	/**
	 * Same contract as getAllowedDamageCause, with the list built by parseRegainReasons.
	 */
	public final List<EntityRegainHealthEvent.RegainReason> getAllowedRegainReason() {
		@SuppressWarnings("unchecked")
		List<EntityRegainHealthEvent.RegainReason> regainReasonList = (List<EntityRegainHealthEvent.RegainReason>) config.getList("Configuration.Indicator.Allowed_Regain_Reason");
		
		return regainReasonList;
	}

	public final int getHologramExpDuration() {
		
		// Duration is an integer; velocities and acceleration are doubles, each 0 or 0.0 when
		// absent.
		return config.getInt("Configuration.Indicator.Hologram_Exp_Duration");
	}
	
	public final double getHologramExpVelocityX() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Exp_Velocity_X");
	}
	
	public final double getHologramExpVelocityY() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Exp_Velocity_Y");
	}
	
	public final double getHologramExpVelocityZ() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Exp_Velocity_Z");
	}
	
	public final double getHologramExpAccelerationY() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Exp_Acceleration_Y");
	}
	
	public final int getHologramHealthDuration() {
		
		// The health hologram values may come from either the long Hologram_Health_* keys or the
		// short Hologram_* keys in the source.
		return config.getInt("Configuration.Indicator.Hologram_Health_Duration");
	}
	
	public final double getHologramHealthVelocityX() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Health_Velocity_X");
	}
	
	public final double getHologramHealthVelocityY() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Health_Velocity_Y");
	}
	
	public final double getHologramHealthVelocityZ() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Health_Velocity_Z");
	}
	
	public final double getHologramHealthAccelerationY() {
		
		return config.getDouble("Configuration.Indicator.Hologram_Health_Acceleration_Y");
	}
	
	public final BossBar.Color getBossBarColorHealthy() {
		
		// The stored value is already a BossBar.Color, because the merge replaces unrecognized
		// names with GREEN. The cast therefore only yields null when no Color_Healthy key existed
		// in either source.
		return (BossBar.Color) config.get("Configuration.BossBar.Color_Healthy");
	}
	
	public final BossBar.Color getBossBarColorInjured() {
		
		return (BossBar.Color) config.get("Configuration.BossBar.Color_Injured");
	}
	
	public final BossBar.Color getBossBarColorDying() {
		
		return (BossBar.Color) config.get("Configuration.BossBar.Color_Dying");
	}
	
	/**
	 * Style values fall back to NOTCHED_10 during the merge; null only when the key was absent
	 * everywhere.
	 */
	public final BossBar.Style getBossBarStyleHealthy() {
		
		return (BossBar.Style) config.get("Configuration.BossBar.Style_Healthy");
	}
	
	public final BossBar.Style getBossBarStyleInjured() {
		
		return (BossBar.Style) config.get("Configuration.BossBar.Style_Injured");
	}
	
	public final BossBar.Style getBossBarStyleDying() {
		
		return (BossBar.Style) config.get("Configuration.BossBar.Style_Dying");
	}
	
	public final void setup() {
		
		// Reaches the data manager through the plugin's core manager to resolve the configured
		// file path.
		PluginManager pluginManager = plugin.getCoreManager();
		DataManager dataManager = pluginManager.getDataManager();
		
		// The relative path comes from the data manager's "Path_File_Config" entry, not from a
		// constant in this class.
		String pathFile = dataManager.getPath("Path_File_Config");
		
		File file = FileUtil.getFile(plugin, pathFile);
		
		// Copying the bundled resource when the file is missing means the file read a few lines
		// below has content on first start.
		if (!file.exists()) {
			
			FileUtil.saveResource(plugin, pathFile);
		}
		
		// Two independent views of the same path: the copy packaged inside the plugin and the copy
		// on disk that users edit.
		FileConfiguration configurationResource = FileUtil.getFileConfigurationResource(plugin, pathFile);
		FileConfiguration configurationFile = FileUtil.getFileConfiguration(file);
		
		// Bundled defaults first, then the user's file overrides them
		applyConfiguration(config, configurationResource);
		// The second pass overwrites only keys present in the file. For example, with resource
		// Bar.Length 10 and file Bar.Length 20, the result is 20. If the file lacks Bar.Symbol,
		// the resource's symbol stays.
		applyConfiguration(config, configurationFile);
	}
	
	// Copies the known keys of source into config, parsing enum values where needed
	private final void applyConfiguration(FileConfiguration config, FileConfiguration source) {
		
		// Only direct top-level keys are visited (getKeys(false)); any top-level key other than
		// the two accepted names is ignored.
		for (String key : source.getKeys(false)) {
			
			// Accepts "Configuration" or "Config" in any letter case. Both write to the same
			// "Configuration." paths, so if a source has both, the section the loop visits later
			// wins for shared keys.
			if (key.equalsIgnoreCase("Configuration") || key.equalsIgnoreCase("Config")) {
				
				ConfigurationSection dataSection = source.getConfigurationSection(key);
				
				for (String data : dataSection.getKeys(false)) {
					
					// Section names are matched case-insensitively, and sections not listed in
					// this chain are skipped silently.
					if (data.equalsIgnoreCase("General")) {
						
						ConfigurationSection generalDataSection = dataSection.getConfigurationSection(data);
						
						for (String generalData : generalDataSection.getKeys(false)) {
							
							// The stored path is fixed regardless of how the key was cased in the
							// source; "version" and "VERSION" both land on
							// Configuration.General.Version.
							if (generalData.equalsIgnoreCase("Version")) {
								
								String path = "Configuration.General.Version";
								String generalVersion = generalDataSection.getString(generalData);
								
								config.set(path, generalVersion);
							} else if (generalData.equalsIgnoreCase("Locale")) {
								
								String path = "Configuration.General.Locale";
								String generalLocale = generalDataSection.getString(generalData);
								
								config.set(path, generalLocale);
							}
						}
					} else if (data.equalsIgnoreCase("Metrics")) {
						
						ConfigurationSection metricsDataSection = dataSection.getConfigurationSection(data);
						
						for (String metricsData : metricsDataSection.getKeys(false)) {
							
							if (metricsData.equalsIgnoreCase("Message")) {
								
								String path = "Configuration.Metrics.Message";
								// Bukkit's getBoolean returns false for a value that is not a
								// boolean, so a malformed flag is stored as false rather than
								// rejected.
								boolean metricsMessage = metricsDataSection.getBoolean(metricsData);
								
								config.set(path, metricsMessage);
							}
						}
					} else if (data.equalsIgnoreCase("Hook")) {
						
						ConfigurationSection hookDataSection = dataSection.getConfigurationSection(data);
						
						for (String hookData : hookDataSection.getKeys(false)) {
							
							if (hookData.equalsIgnoreCase("Message")) {
								
								String path = "Configuration.Hook.Message";
								// Same boolean rule as the metrics message: anything that is not a
								// boolean becomes false.
								boolean hookMessage = hookDataSection.getBoolean(hookData);
								
								config.set(path, hookMessage);
							}
						}
					} else if (data.equalsIgnoreCase("Utility")) {
						
						ConfigurationSection utilityDataSection = dataSection.getConfigurationSection(data);
						
						for (String utilityData : utilityDataSection.getKeys(false)) {
							
							if (utilityData.equalsIgnoreCase("Tooltip")) {
								
								String path = "Configuration.Utility.Tooltip";
								// getString turns scalar values into text, so a number here is
								// stored as its string form.
								String utilityTooltip = utilityDataSection.getString(utilityData);
								
								config.set(path, utilityTooltip);
							} else if (utilityData.equalsIgnoreCase("Currency")) {
								
								String path = "Configuration.Utility.Currency";
								String utilityCurrency = utilityDataSection.getString(utilityData);
								
								config.set(path, utilityCurrency);
							}
						}
					} else if (data.equalsIgnoreCase("Bar")) {
						
						ConfigurationSection barDataSection = dataSection.getConfigurationSection(data);
						
						for (String barData : barDataSection.getKeys(false)) {
							
							if (barData.equalsIgnoreCase("Length")) {
								
								String path = "Configuration.Bar.Length";
								// Non-numeric text becomes 0 through getInt and is stored as 0,
								// overriding any earlier value from the resource.
								int barLength = barDataSection.getInt(barData);
								
								config.set(path, barLength);
							} else if (barData.equalsIgnoreCase("Symbol")) {
								
								String path = "Configuration.Bar.Symbol";
								String barSymbol = barDataSection.getString(barData);
								
								config.set(path, barSymbol);
							} else if (barData.equalsIgnoreCase("Fill")) {
								
								String path = "Configuration.Bar.Fill";
								String barFill = barDataSection.getString(barData);
								
								config.set(path, barFill);
							} else if (barData.equalsIgnoreCase("Empty")) {
								
								String path = "Configuration.Bar.Empty";
								String barEmpty = barDataSection.getString(barData);
								
								config.set(path, barEmpty);
							}
						}
					} else if (data.equalsIgnoreCase("Effect")) {
						
						ConfigurationSection effectDataSection = dataSection.getConfigurationSection(data);
						
						for (String effectData : effectDataSection.getKeys(false)) {
							
							if (effectData.equalsIgnoreCase("Range")) {
								
								String path = "Configuration.Effect.Range";
								// Integer or decimal YAML values are both accepted and stored as a
								// double.
								double effectRange = effectDataSection.getDouble(effectData);
								
								config.set(path, effectRange);
							}
						}
					} else if (data.equalsIgnoreCase("List")) {
						
						ConfigurationSection listDataSection = dataSection.getConfigurationSection(data);
						
						for (String listData : listDataSection.getKeys(false)) {
							
							if (listData.equalsIgnoreCase("Content")) {
								
								String path = "Configuration.List.Content";
								// The list content count is stored as an integer with the same
								// zero fallback as the other integers.
								int listContent = listDataSection.getInt(listData);
								
								config.set(path, listContent);
							}
						}
					} else if (data.equalsIgnoreCase("Priority")) {
						
						ConfigurationSection priorityDataSection = dataSection.getConfigurationSection(data);
						
						for (String priorityData : priorityDataSection.getKeys(false)) {
							
							if (priorityData.equalsIgnoreCase("Actionbar")) {
								
								String path = "Configuration.Priority.Actionbar";
								// Both priority values are plain integers; the merge does not
								// compare them or enforce an order between them.
								int priorityActionbar = priorityDataSection.getInt(priorityData);
								
								config.set(path, priorityActionbar);
							} else if (priorityData.equalsIgnoreCase("BossBar")) {
								
								String path = "Configuration.Priority.BossBar";
								int priorityBossBar = priorityDataSection.getInt(priorityData);
								
								config.set(path, priorityBossBar);
							}
						}
					} else if (data.equalsIgnoreCase("Indicator")) {
						
						ConfigurationSection indicatorDataSection = dataSection.getConfigurationSection(data);
						
						// Each recognized Indicator key writes one fixed path. Unrecognized keys
						// in this section are ignored, including misspellings.
						for (String indicatorData : indicatorDataSection.getKeys(false)) {
							
							if (indicatorData.equalsIgnoreCase("Enable_Instant")) {
								
								String path = "Configuration.Indicator.Enable_Instant";
								boolean indicatorEnableInstant = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableInstant);
							} else if (indicatorData.equalsIgnoreCase("Enable_Caster")) {
								
								String path = "Configuration.Indicator.Enable_Caster";
								boolean indicatorEnableCaster = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableCaster);
							} else if (indicatorData.equalsIgnoreCase("Enable_Exp_Direct")) {
								
								String path = "Configuration.Indicator.Enable_Exp_Direct";
								boolean indicatorEnableExpDirect = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableExpDirect);
							} else if (indicatorData.equalsIgnoreCase("Enable_Hologram_Exp")) {
								
								String path = "Configuration.Indicator.Enable_Hologram_Exp";
								boolean indicatorEnableHologramExp = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableHologramExp);
							} else if (indicatorData.equalsIgnoreCase("Enable_Hologram_Heal")) {
								
								String path = "Configuration.Indicator.Enable_Hologram_Heal";
								boolean indicatorEnableHologramHeal = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableHologramHeal);
							} else if (indicatorData.equalsIgnoreCase("Enable_Hologram_Damage")) {
								
								String path = "Configuration.Indicator.Enable_Hologram_Damage";
								boolean indicatorEnableHologramDamage = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableHologramDamage);
							} else if (indicatorData.equalsIgnoreCase("Enable_BossBar_Check")) {
								
								String path = "Configuration.Indicator.Enable_BossBar_Check";
								boolean indicatorEnableBossBarCheck = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableBossBarCheck);
							} else if (indicatorData.equalsIgnoreCase("Enable_BossBar_Exp")) {
								
								String path = "Configuration.Indicator.Enable_BossBar_Exp";
								boolean indicatorEnableBossBarExp = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableBossBarExp);
							} else if (indicatorData.equalsIgnoreCase("Enable_BossBar_Heal")) {
								
								String path = "Configuration.Indicator.Enable_BossBar_Heal";
								boolean indicatorEnableBossBarHeal = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableBossBarHeal);
							} else if (indicatorData.equalsIgnoreCase("Enable_BossBar_Damage")) {
								
								String path = "Configuration.Indicator.Enable_BossBar_Damage";
								boolean indicatorEnableBossBarDamage = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableBossBarDamage);
							} else if (indicatorData.equalsIgnoreCase("Enable_Actionbar_Check")) {
								
								String path = "Configuration.Indicator.Enable_Actionbar_Check";
								boolean indicatorEnableActionbarCheck = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableActionbarCheck);
							} else if (indicatorData.equalsIgnoreCase("Enable_Actionbar_Exp")) {
								
								String path = "Configuration.Indicator.Enable_Actionbar_Exp";
								boolean indicatorEnableActionbarExp = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableActionbarExp);
							} else if (indicatorData.equalsIgnoreCase("Enable_Actionbar_Heal")) {
								
								String path = "Configuration.Indicator.Enable_Actionbar_Heal";
								boolean indicatorEnableActionbarHeal = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableActionbarHeal);
							} else if (indicatorData.equalsIgnoreCase("Enable_Actionbar_Damage")) {
								
								String path = "Configuration.Indicator.Enable_Actionbar_Damage";
								boolean indicatorEnableActionbarDamage = indicatorDataSection.getBoolean(indicatorData);
								
								config.set(path, indicatorEnableActionbarDamage);
							} else if (indicatorData.equalsIgnoreCase("Allowed_Damage_Cause")) {
								
								String path = "Configuration.Indicator.Allowed_Damage_Cause";
								// getStringList returns an empty list when the value is not a
								// list, so a scalar here yields an empty allowed list.
								List<String> listDamageCause = indicatorDataSection.getStringList(indicatorData);
								// Names are converted once here so that readers get enums. For
								// example, ["fall", "LAVA", "bogus"] becomes [FALL, LAVA].
								List<EntityDamageEvent.DamageCause> indicatorAllowedDamageCause = parseDamageCauses(listDamageCause);
								
								// The enum list itself is stored, not the strings, which is what
								// makes the cast in getAllowedDamageCause valid.
								config.set(path, indicatorAllowedDamageCause);
							} else if (indicatorData.equalsIgnoreCase("Allowed_Regain_Reason")) {
								
								String path = "Configuration.Indicator.Allowed_Regain_Reason";
								List<String> listRegainReason = indicatorDataSection.getStringList(indicatorData);
								// Same conversion as the damage causes: case-insensitive names,
								// with unknown entries dropped.
								List<EntityRegainHealthEvent.RegainReason> indicatorAllowedRegainReason = parseRegainReasons(listRegainReason);
								
								config.set(path, indicatorAllowedRegainReason);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Exp_Duration")) {
								
								String path = "Configuration.Indicator.Hologram_Exp_Duration";
								int indicatorHologramExpDuration = indicatorDataSection.getInt(indicatorData);
								
								config.set(path, indicatorHologramExpDuration);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Exp_Velocity_X")) {
								
								String path = "Configuration.Indicator.Hologram_Exp_Velocity_X";
								double indicatorHologramExpVelocityX = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramExpVelocityX);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Exp_Velocity_Y")) {
								
								String path = "Configuration.Indicator.Hologram_Exp_Velocity_Y";
								double indicatorHologramExpVelocityY = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramExpVelocityY);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Exp_Velocity_Z")) {
								
								String path = "Configuration.Indicator.Hologram_Exp_Velocity_Z";
								double indicatorHologramExpVelocityZ = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramExpVelocityZ);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Exp_Acceleration_Y")) {
								
								String path = "Configuration.Indicator.Hologram_Exp_Acceleration_Y";
								double indicatorHologramExpAccelerationY = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramExpAccelerationY);
							// The short Hologram_* keys are also accepted for the health hologram
							} else if (indicatorData.equalsIgnoreCase("Hologram_Health_Duration") || indicatorData.equalsIgnoreCase("Hologram_Duration")) {
								
								// The long and short key forms both map to this one path. If a
								// section contains both, the one the loop visits later overwrites
								// the other.
								String path = "Configuration.Indicator.Hologram_Health_Duration";
								int indicatorHologramHealthDuration = indicatorDataSection.getInt(indicatorData);
								
								config.set(path, indicatorHologramHealthDuration);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Health_Velocity_X") || indicatorData.equalsIgnoreCase("Hologram_Velocity_X")) {
								
								String path = "Configuration.Indicator.Hologram_Health_Velocity_X";
								// Short key Hologram_Velocity_X is treated exactly like
								// Hologram_Health_Velocity_X.
								double indicatorHologramHealthVelocityX = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramHealthVelocityX);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Health_Velocity_Y") || indicatorData.equalsIgnoreCase("Hologram_Velocity_Y")) {
								
								String path = "Configuration.Indicator.Hologram_Health_Velocity_Y";
								double indicatorHologramHealthVelocityY = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramHealthVelocityY);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Health_Velocity_Z") || indicatorData.equalsIgnoreCase("Hologram_Velocity_Z")) {
								
								String path = "Configuration.Indicator.Hologram_Health_Velocity_Z";
								double indicatorHologramHealthVelocityZ = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramHealthVelocityZ);
							} else if (indicatorData.equalsIgnoreCase("Hologram_Health_Acceleration_Y") || indicatorData.equalsIgnoreCase("Hologram_Acceleration_Y")) {
								
								String path = "Configuration.Indicator.Hologram_Health_Acceleration_Y";
								double indicatorHologramHealthAccelerationY = indicatorDataSection.getDouble(indicatorData);
								
								config.set(path, indicatorHologramHealthAccelerationY);
							}
						}
					} else if (data.equalsIgnoreCase("BossBar")) {
						
						// Boss bar entries are converted from names to library enums before
						// storing, so the getters can cast directly.
						ConfigurationSection bossDataSection = dataSection.getConfigurationSection(data);
						
						for (String bossData : bossDataSection.getKeys(false)) {
							
							if (bossData.equalsIgnoreCase("Color_Healthy")) {
								
								String path = "Configuration.BossBar.Color_Healthy";
								String bossBarColorHealthyText = bossDataSection.getString(bossData);
								// Name resolution is delegated to the library's getColor; a null
								// result is handled on the next statement.
								BossBar.Color bossBarColorHealthy = BossBar.Color.getColor(bossBarColorHealthyText);
								
								// GREEN replaces any name that getColor does not resolve, so a
								// present key never stores null.
								config.set(path, bossBarColorHealthy != null ? bossBarColorHealthy : BossBar.Color.GREEN);
							} else if (bossData.equalsIgnoreCase("Color_Injured")) {
								
								String path = "Configuration.BossBar.Color_Injured";
								String bossBarColorInjuredText = bossDataSection.getString(bossData);
								BossBar.Color bossBarColorInjured = BossBar.Color.getColor(bossBarColorInjuredText);
								
								config.set(path, bossBarColorInjured != null ? bossBarColorInjured : BossBar.Color.GREEN);
							} else if (bossData.equalsIgnoreCase("Color_Dying")) {
								
								String path = "Configuration.BossBar.Color_Dying";
								String bossBarColorDyingText = bossDataSection.getString(bossData);
								BossBar.Color bossBarColorDying = BossBar.Color.getColor(bossBarColorDyingText);
								
								config.set(path, bossBarColorDying != null ? bossBarColorDying : BossBar.Color.GREEN);
							} else if (bossData.equalsIgnoreCase("Style_Healthy")) {
								
								String path = "Configuration.BossBar.Style_Healthy";
								String bossBarStyleHealthyText = bossDataSection.getString(bossData);
								// Style names resolve through the library's getStyle, with the
								// same null check as the colors.
								BossBar.Style bossBarStyleHealthy = BossBar.Style.getStyle(bossBarStyleHealthyText);
								
								// NOTCHED_10 is the replacement for an unresolved style name, for
								// all three health states alike.
								config.set(path, bossBarStyleHealthy != null ? bossBarStyleHealthy : BossBar.Style.NOTCHED_10);
							} else if (bossData.equalsIgnoreCase("Style_Injured")) {
								
								String path = "Configuration.BossBar.Style_Injured";
								String bossBarStyleInjuredText = bossDataSection.getString(bossData);
								BossBar.Style bossBarStyleInjured = BossBar.Style.getStyle(bossBarStyleInjuredText);
								
								config.set(path, bossBarStyleInjured != null ? bossBarStyleInjured : BossBar.Style.NOTCHED_10);
							} else if (bossData.equalsIgnoreCase("Style_Dying")) {
								
								String path = "Configuration.BossBar.Style_Dying";
								String bossBarStyleDyingText = bossDataSection.getString(bossData);
								BossBar.Style bossBarStyleDying = BossBar.Style.getStyle(bossBarStyleDyingText);
								
								config.set(path, bossBarStyleDying != null ? bossBarStyleDying : BossBar.Style.NOTCHED_10);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Always returns a new, non-null list. A null input gives an empty list, unknown names are
	 * dropped, and order and duplicates are kept. For example, ["fire", "FIRE", "x"] gives [FIRE,
	 * FIRE].
	 */
	private final List<EntityDamageEvent.DamageCause> parseDamageCauses(List<String> list) {
		List<EntityDamageEvent.DamageCause> listDamageCause = new ArrayList<>();
		
		if (list != null) {
			
			for (String part : list) {
				
				// Each entry is resolved on its own, so one bad name does not affect the others.
				EntityDamageEvent.DamageCause damageCause = parseDamageCause(part);
				
				if (damageCause != null) {
					
					listDamageCause.add(damageCause);
				}
			}
			
			return listDamageCause;
		} else {
			
			return listDamageCause;
		}
	}
	
	/**
	 * Linear scan over every DamageCause constant, comparing its toString case-insensitively with
	 * the input. Returns null for null input or when nothing matches; "entity_attack" resolves to
	 * ENTITY_ATTACK.
	 */
	private final EntityDamageEvent.DamageCause parseDamageCause(String damageCause) {
		
		if (damageCause != null) {
			
			for (EntityDamageEvent.DamageCause key : EntityDamageEvent.DamageCause.values()) {
				
				if (key.toString().equalsIgnoreCase(damageCause)) {
					
					return key;
				}
			}
			
			return null;
		} else {
			
			return null;
		}
	}
	
	/**
	 * Mirrors parseDamageCauses for regain reasons: the result is never null, with unknown or
	 * null-resolving entries skipped and order preserved.
	 */
	private final List<EntityRegainHealthEvent.RegainReason> parseRegainReasons(List<String> list) {
		List<EntityRegainHealthEvent.RegainReason> listRegainReason = new ArrayList<>();
		
		if (list != null) {
			
			for (String part : list) {
				
				EntityRegainHealthEvent.RegainReason regainReason = parseRegainReason(part);
				
				if (regainReason != null) {
					
					listRegainReason.add(regainReason);
				}
			}
			
			return listRegainReason;
		} else {
			
			return listRegainReason;
		}
	}
	
	/**
	 * Case-insensitive scan over the RegainReason constants; returns null for null input or a name
	 * that matches no constant, so "regen" matches only if a constant's toString equals it
	 * ignoring case.
	 */
	private final EntityRegainHealthEvent.RegainReason parseRegainReason(String regainReason) {
		
		if (regainReason != null) {
			
			for (EntityRegainHealthEvent.RegainReason key : EntityRegainHealthEvent.RegainReason.values()) {
				
				if (key.toString().equalsIgnoreCase(regainReason)) {
					
					return key;
				}
			}
			
			return null;
		} else {
			
			return null;
		}
	}
	
}
