package com.torvovan.advancedindicator.plugin;

import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import com.torvovan.advancedindicator.command.IndicatorCommandExecutor;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.indicator.GameManager;
import com.torvovan.advancedindicator.indicator.HologramIndicatorManager;
import com.torvovan.advancedindicator.listener.EntityDamageListener;
import com.torvovan.advancedindicator.listener.EntityDeathListener;
import com.torvovan.advancedindicator.listener.EntityRegainHealthListener;
import com.torvovan.advancedindicator.listener.PlayerExpChangeListener;
import com.torvovan.advancedindicator.listener.PlayerInteractEntityListener;
import com.torvovan.advancedindicator.listener.support.CombatCriticalDamageListener;
import com.torvovan.advancedindicator.task.DataManager;
import com.torvovan.advancedindicator.tabcompleter.IndicatorTabCompleter;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.builder.face.Agartha;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.PlayerUtil;
import core.praya.agarthalib.utility.ServerEventUtil;
import core.praya.agarthalib.utility.ServerUtil;

import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Main plugin class. All managers are created in a task that runs after enabling, so every manager
 * getter returns null until that task has run.
 */
public class AdvancedIndicatorPlugin extends JavaPlugin implements Agartha {

	/**
	 * getPluginLatest passes this to look up the latest version for this edition.
	 */
	private final String type = "Free";
	private final String placeholder = "advancedindicator";
	private PluginManager pluginManager;
	private PlayerManager playerManager;
	private GameManager gameManager;
	private DataManager dataManager;

	@Override
	public String getPluginName() {
		return this.getName();
	}

	@Override
	public String getPluginType() {
		return this.type;
	}

	@Override
	public String getPluginVersion() {
		return this.getDescription().getVersion();
	}

	@Override
	public String getPluginPlaceholder() {
		return this.placeholder;
	}

	@Override
	public String getPluginWebsite() {
		return this.getPluginManager().getPluginInformation().getWebsite();
	}

	@Override
	public String getPluginLatest() {
		return this.getPluginManager().getPluginInformation().getLatestVersion(this.getPluginType());
	}

	@Override
	public List<String> getPluginDevelopers() {
		return this.getPluginManager().getPluginInformation().getDevelopers();
	}

	public final PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public final PlayerManager getPlayerManager() {
		return this.playerManager;
	}

	public final GameManager getGameManager() {
		return this.gameManager;
	}

	public final DataManager getDataManager() {
		return this.dataManager;
	}
	
	@Override
	public void onEnable() {
		final JavaPlugin plugin = this;
		
		// Setup runs 2 ticks after onEnable returns, not during it. Anything that reaches the
		// managers earlier sees null fields.
		new BukkitRunnable() {
			
			public void run() {
				// The plugin manager comes first, because the config and database file setup below
				// are reached through it.
				AdvancedIndicatorPlugin.this.initPluginManager();
				AdvancedIndicatorPlugin.this.initPlayerManager();
				AdvancedIndicatorPlugin.this.initGameManager();
				AdvancedIndicatorPlugin.this.initDataManager();
				
				// Each stage goes on only while the plugin is still enabled. If init or file setup
				// disabled it, no commands, listeners or services are registered.
				if (ServerUtil.isEnable(plugin)) {
					AdvancedIndicatorPlugin.this.getPluginManager().getConfigManager().getFileConfig().setup();
					AdvancedIndicatorPlugin.this.getPluginManager().getDatabaseManager().getFileConfig().setup();
					
					if (ServerUtil.isEnable(plugin)) {
						AdvancedIndicatorPlugin.this.registerCommand();
						AdvancedIndicatorPlugin.this.registerTabCompleter();
						AdvancedIndicatorPlugin.this.registerListeners();
						AdvancedIndicatorPlugin.this.startServices();
					}
				}
			}
			
		}.runTaskLater(this, 2);
	}

	private final void initPluginManager() {
		this.pluginManager = new PluginManager(this);
		// initialize must follow construction before any other manager is built.
		this.pluginManager.initialize();
	}

	private final void initPlayerManager() {
		this.playerManager = new PlayerManager(this);
	}

	private final void initGameManager() {
		this.gameManager = new GameManager(this);
	}

	private final void initDataManager() {
		this.dataManager = new DataManager(this);
	}

	private final void startServices() {
		this.getPluginManager().getServiceManager().start();
	}

	private final void registerCommand() {
		CommandExecutor commandAdvancedIndicator = new IndicatorCommandExecutor(this);

		// The command must be declared in the plugin description, or getCommand returns null here.
		// The same holds for the tab completer.
		this.getCommand("AdvancedIndicator").setExecutor(commandAdvancedIndicator);
	}

	private final void registerTabCompleter() {
		TabCompleter tabCompleterAdvancedIndicator = new IndicatorTabCompleter(this);

		this.getCommand("AdvancedIndicator").setTabCompleter(tabCompleterAdvancedIndicator);
	}

	private final void registerListeners() {
		AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
		SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
		Listener eventEntityDamage = new EntityDamageListener(this);
		Listener eventEntityDeath = new EntityDeathListener(this);
		Listener eventEntityRegainHealth = new EntityRegainHealthListener(this);
		Listener eventPlayerExpChange = new PlayerExpChangeListener(this);
		Listener eventPlayerInteractEntity = new PlayerInteractEntityListener(this);
		
		ServerEventUtil.registerEvent(this, eventEntityDamage);
		ServerEventUtil.registerEvent(this, eventEntityDeath);
		ServerEventUtil.registerEvent(this, eventEntityRegainHealth);
		ServerEventUtil.registerEvent(this, eventPlayerExpChange);
		ServerEventUtil.registerEvent(this, eventPlayerInteractEntity);
		
		// The critical damage listener is registered only when MyItems support is present.
		if (supportManagerAPI.isSupportMyItems()) {
			Listener eventCombatCriticalDamage = new CombatCriticalDamageListener(this);
			
			ServerEventUtil.registerEvent(this, eventCombatCriticalDamage);
		}
	}

	@Override
	public final void onDisable() {
		HologramIndicatorManager indicatorHologramManager = this.getGameManager().getHologramIndicatorManager();
		// These must match the IDs the indicators use. "AdvancedIndicator Indicator Damage" is the
		// one set by the entity check on sneak-click.
		String[] informationIDs = {
				"AdvancedIndicator Indicator Exp", 
				"AdvancedIndicator Indicator Damage"};
		
		// Holograms are removed before the per-player loop, so none is left in the world after
		// shutdown.
		indicatorHologramManager.removeAllHolograms();

		for (Player player : PlayerUtil.getOnlinePlayers()) {
			for (String informationID : informationIDs) {
				MetadataUtil.removeMetadata(player, informationID);
				// Both the metadata and the boss bar under each ID are cleared for every online
				// player, so no cooldown or bar outlives the plugin.
				Bridge.getBridgeMessage().removeBossBar(player, informationID);
			}
		}
	}
}
