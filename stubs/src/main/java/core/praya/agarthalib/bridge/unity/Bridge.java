// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// It bridges to the server: entity kinds, materials, and protected boss and action bars.
package core.praya.agarthalib.bridge.unity;

import core.praya.agarthalib.builder.message.BossBar;
import core.praya.agarthalib.utility.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Bridge {

	private static final BridgeLivingEntity bridgeLivingEntity = new BridgeLivingEntity();
	private static final BridgeMaterial bridgeMaterial = new BridgeMaterial();
	private static final BridgeMessage bridgeMessage = new BridgeMessage();

	public static BridgeLivingEntity getBridgeLivingEntity() {
		return bridgeLivingEntity;
	}

	public static BridgeMaterial getBridgeMaterial() {
		return bridgeMaterial;
	}

	public static BridgeMessage getBridgeMessage() {
		return bridgeMessage;
	}

	public static class BridgeLivingEntity {

		public boolean isLivingEntity(Entity entity) {
			return entity instanceof LivingEntity;
		}
	}

	public static class BridgeMaterial {

		public boolean isFluid(Material material) {
			return material == Material.WATER || material == Material.LAVA;
		}
	}

	/**
	 * A message sent under an id holds for its cooldown: until then a message of a lower priority
	 * under the same id is not shown.
	 */
	public static class BridgeMessage {

		private final Map<String, long[]> protections = new HashMap<>();

		public void sendProtectedBossBar(Player player, String message, String id, int priority, long cooldown, BossBar.Color color, BossBar.Style style, float progress, BossBar.Property... properties) {
			if (this.protect(player, "BossBar " + id, priority, cooldown)) {
				player.showBossBar(id, new Player.BossBar(TextUtil.colorful(message), progress, color.name(), style.name()));
			}
		}

		public void sendProtectedActionbar(Player player, String message, String id, int priority, long cooldown) {
			if (this.protect(player, "Actionbar " + id, priority, cooldown)) {
				player.sendActionBar(TextUtil.colorful(message));
			}
		}

		public void removeBossBar(Player player, String id) {
			player.removeBossBar(id);
			this.protections.remove(player.getUniqueId() + "BossBar " + id);
		}

		private boolean protect(Player player, String id, int priority, long cooldown) {
			final long now = System.currentTimeMillis();
			final long[] protection = this.protections.get(player.getUniqueId() + id);
			if (protection != null && now < protection[1] && priority < protection[0]) {
				return false;
			}
			this.protections.put(player.getUniqueId() + id, new long[] { priority, now + cooldown });
			return true;
		}
	}
}
