// Stand-in for the Minecraft server that hosts the plugin: its plugins, scheduler, players, blocks and
// commands, and the host's own part of a fight (damage, heal, death, exp pickup, right-click).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File pluginFolder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Material> blocks = new HashMap<>();
	private final List<Integer> expOrbs = new ArrayList<>();

	public Server(File pluginFolder) {
		this.pluginFolder = pluginFolder;
		Bukkit.setServer(this);
	}

	public File getPluginFolder() {
		return this.pluginFolder;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(this.players);
	}

	public Player addPlayer(String name, Location location) {
		Player player = new Player(name, location);
		this.players.add(player);
		return player;
	}

	public void setBlock(Location location, Material material) {
		this.blocks.put(location.getBlockKey(), material);
	}

	public Material getBlockType(Location location) {
		return this.blocks.getOrDefault(location.getBlockKey(), Material.AIR);
	}

	/** The exp orbs that deaths have dropped, in order. */
	public List<Integer> getExpOrbs() {
		return this.expOrbs;
	}

	/** Advances the server by the given number of ticks, running the tasks due in each. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.scheduler.tick();
		}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		PluginCommand command = this.pluginManager.getCommand(parts[0]);
		return command != null && command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	/** The completions offered for a typed line; its last word may be empty. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] parts = line.split(" ", -1);
		PluginCommand command = this.pluginManager.getCommand(parts[0]);
		return command == null ? null : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	/**
	 * Hurts the target: the damage event goes to the listeners, then the health drops unless it was
	 * cancelled. A kill calls the death event, with the target's exp when a player made it.
	 */
	public EntityDamageEvent damage(LivingEntity target, Entity damager, EntityDamageEvent.DamageCause cause, double damage) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(target, cause, damage) : new EntityDamageByEntityEvent(damager, target, cause, damage);
		this.pluginManager.callEvent(event);
		if (!event.isCancelled() && target.getHealth() > 0) {
			target.setHealth(Math.max(0, target.getHealth() - event.getDamage()));
			if (target.getHealth() == 0) {
				Object killer = damager instanceof Projectile ? ((Projectile) damager).getShooter() : damager;
				target.setKiller(killer instanceof Player ? (Player) killer : null);
				EntityDeathEvent death = new EntityDeathEvent(target, target.getKiller() == null ? 0 : target.getExpReward());
				this.pluginManager.callEvent(death);
				if (death.getDroppedExp() > 0) {
					this.expOrbs.add(death.getDroppedExp());
				}
			}
		}
		return event;
	}

	/** Heals the target, calling the regain event first; the health stays within its maximum. */
	public EntityRegainHealthEvent heal(LivingEntity target, double amount, EntityRegainHealthEvent.RegainReason reason) {
		EntityRegainHealthEvent event = new EntityRegainHealthEvent(target, amount, reason);
		this.pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			target.setHealth(Math.min(target.getMaxHealth(), target.getHealth() + event.getAmount()));
		}
		return event;
	}

	/** A player picks up an exp orb: the exp change event, then the exp. */
	public void pickupExp(Player player, int amount) {
		PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, amount);
		this.pluginManager.callEvent(event);
		player.giveExp(event.getAmount());
	}

	public PlayerInteractEntityEvent rightClick(Player player, Entity clicked) {
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, clicked);
		this.pluginManager.callEvent(event);
		return event;
	}
}
