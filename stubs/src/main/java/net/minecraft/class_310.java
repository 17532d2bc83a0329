// Stand-in for Minecraft's client (class_310): its start runs each mod's `client` entrypoint, then
// the player is in a world; it holds the open screen and the options.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
	public class_437 field_1755;
	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();

	public class_310(String playerName) {
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		field_1724 = new class_746(playerName);
		field_1687 = new class_638();
	}
}
