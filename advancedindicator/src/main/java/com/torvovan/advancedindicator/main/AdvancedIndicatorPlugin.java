/*
 * Serves as the plugin's entry point: on enable it waits two ticks, then builds the core, player,
 * hologram and task managers and runs configuration setup. While the plugin stays enabled, it then
 * registers the command, the tab completer, the event listeners and the placeholder hooks. It also
 * implements the Agartha interface: type, version and placeholder are fixed strings, while
 * website, latest version and developers come from the core manager's properties. On disable it
 * asks each registered hologram to remove itself and clears the information metadata and boss bar
 * from every online player.
 */
package com.torvovan.advancedindicator.main;

import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import com.torvovan.advancedindicator.command.CommandHandler;
import com.torvovan.advancedindicator.command2.IndicatorTabCompleter;
import com.torvovan.advancedindicator.config.ConfigManager;
import com.torvovan.advancedindicator.combat.CombatCriticalListener;
import com.torvovan.advancedindicator.listener.DamageListener;
import com.torvovan.advancedindicator.listener.EntityDeathListener;
import com.torvovan.advancedindicator.listener.PlayerExpChangeListener;
import com.torvovan.advancedindicator.listener.PlayerInteractListener;
import com.torvovan.advancedindicator.listener.RegainHealthListener;
import com.torvovan.advancedindicator.manager.plugin.PluginManager;
import com.torvovan.advancedindicator.manager.player.PlayerManager;
import com.torvovan.advancedindicator.display.HologramModule;
import com.torvovan.advancedindicator.display.HologramRegistry;
import com.torvovan.advancedindicator.handler.placeholder.PlaceholderAPIHook;
import com.torvovan.advancedindicator.handler.placeholder.MVdWPlaceholderAPIHook;
import com.torvovan.advancedindicator.setup.TaskManager;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.builder.face.Agartha;
import core.praya.agarthalib.utility.MetadataUtil;
import core.praya.agarthalib.utility.PlayerUtil;
import core.praya.agarthalib.utility.PluginUtil;
import core.praya.agarthalib.utility.ServerEventUtil;
import core.praya.agarthalib.utility.ServerUtil;

import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AdvancedIndicatorPlugin extends JavaPlugin implements Agartha {

    /**
     * Fixed values returned by getPluginType, getPluginVersion and getPluginPlaceholder; the type
     * is also passed when looking up the latest version.
     */
    private final String type = "Free", version = "1.3.2", placeholder = "advancedindicator";
    /**
     * These managers stay null until the delayed task in onEnable assigns them, so their getters
     * return null before then.
     */
    private PluginManager coreManager;
    private PlayerManager playerManager;
    private HologramModule hologramModule;
    private TaskManager setupManager;

    // Agartha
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
        return this.version;
    }

    @Override
    public String getPluginPlaceholder() {
        return this.placeholder;
    }

    @Override
    public String getPluginWebsite() {
        // Needs the core manager, which exists only after the delayed setup in onEnable has run.
        return this.getCoreManager().getPluginPropertiesManager().getWebsite();
    }

    @Override
    public String getPluginLatest() {
        return this.getCoreManager().getPluginPropertiesManager().getLatestVersion(this.getPluginType());
    }

    @Override
    public List<String> getPluginDevelopers() {
        return this.getCoreManager().getPluginPropertiesManager().getDevelopers();
    }

    // Core
    public final PluginManager getCoreManager() {
        return this.coreManager;
    }

    public final PlayerManager getPlayerManager() {
        return this.playerManager;
    }

    public final HologramModule getHologramModule() {
        return this.hologramModule;
    }

    public final TaskManager getSetupManager() {
        return this.setupManager;
    }

    @Override
    public void onEnable() {

        // Captured so the anonymous runnable can pass the plugin to ServerUtil.isEnable, since
        // this inside run refers to the runnable.
        final JavaPlugin plugin = this;

        // Delayed so that dependencies are loaded before the managers are built
        new BukkitRunnable() {
            public void run() {

                // The core manager is built first because the setup calls below reach the main
                // config and data file through it.
                initCore();
                initData();
                initHologram();
                initSetup();

                // If the plugin is no longer enabled after the managers are built, config setup
                // and all registration are skipped.
                if (ServerUtil.isEnable(plugin)) {
                    // The shared config singleton is set up before the data manager's config, and
                    // both finish before any command or listener is registered.
                    ConfigManager.getInstance().setup();
                    getCoreManager().getDataManager().getConfig().setup();

                    // Rechecked after config setup, so the command, listeners and hooks are not
                    // registered if the plugin was disabled in between.
                    if (ServerUtil.isEnable(plugin)) {
                        registerCommand();
                        registerTabCompleter();
                        registerListeners();

                        // Runs last and only registers hooks for placeholder plugins that are
                        // installed.
                        startHolograms();
                    }
                }
            }
        }.runTaskLater(this, 2L);
    }

    private final void initCore() {
        this.coreManager = new PluginManager(this);
        this.coreManager.initialize();
    }

    private final void initData() {
        this.playerManager = new PlayerManager(this);
    }

    private final void initHologram() {
        this.hologramModule = new HologramModule(this);
    }

    private final void initSetup() {
        this.setupManager = new TaskManager(this);
    }

    private final void startHolograms() {
        // Each hook uses the placeholder name advancedindicator and is registered only when its
        // plugin is found; with neither plugin present, nothing is registered.
        if (PluginUtil.getPlugin("PlaceholderAPI") != null) {
            new PlaceholderAPIHook(this, this.getPluginPlaceholder()).register();
        }

        if (PluginUtil.getPlugin("MVdWPlaceholderAPI") != null) {
            new MVdWPlaceholderAPIHook(this, this.getPluginPlaceholder()).register();
        }
    }

    private final void registerCommand() {
        CommandExecutor commandAdvancedIndicator = new CommandHandler(this);
        // Bukkit's getCommand returns null for a command not declared in the plugin description,
        // so an AdvancedIndicator entry must exist there.
        this.getCommand("AdvancedIndicator").setExecutor(commandAdvancedIndicator);
    }

    private final void registerTabCompleter() {
        TabCompleter tabCompleterAdvancedIndicator = new IndicatorTabCompleter(this);
        this.getCommand("AdvancedIndicator").setTabCompleter(tabCompleterAdvancedIndicator);
    }

    /**
     * The five listeners are always registered; the critical damage listener is added only when
     * isSupportMyItems reports true.
     */
    private final void registerListeners() {

        AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
        SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();

        Listener eventEntityDamage = new DamageListener(this);
        Listener eventEntityDeath = new EntityDeathListener(this);
        Listener eventEntityRegainHealth = new RegainHealthListener(this);
        Listener eventPlayerExpChange = new PlayerExpChangeListener(this);
        Listener eventPlayerInteractEntity = new PlayerInteractListener(this);

        ServerEventUtil.registerEvent(this, eventEntityDamage);
        ServerEventUtil.registerEvent(this, eventEntityDeath);
        ServerEventUtil.registerEvent(this, eventEntityRegainHealth);
        ServerEventUtil.registerEvent(this, eventPlayerExpChange);
        ServerEventUtil.registerEvent(this, eventPlayerInteractEntity);

        // MyItems support is read from AgarthaLib's support manager once, at registration time.
        if (supportManagerAPI.isSupportMyItems()) {
            Listener eventCombatCriticalDamage = new CombatCriticalListener(this);
            ServerEventUtil.registerEvent(this, eventCombatCriticalDamage);
        }
    }

    @Override
    public final void onDisable() {

        // The module is null when the plugin stops before its delayed setup has built it.
        HologramRegistry indicatorHologramManager = this.getHologramModule() != null ? this.getHologramModule().getRegistry() : null;
        // The same key names both the player metadata and the boss bar, so one ID clears both for
        // each player.
        String informationID = "AdvancedIndicator Information";

        if (indicatorHologramManager != null) {
            indicatorHologramManager.removeAllHolograms();
        }

        // Runs even when the hologram module was never built, so online players still lose the
        // metadata and boss bar.
        for (Player player : PlayerUtil.getOnlinePlayers()) {
            MetadataUtil.removeMetadata(player, informationID);
            Bridge.getBridgeMessage().removeBossBar(player, informationID);
        }
    }
}
