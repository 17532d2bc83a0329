// Stand-in for Minecraft's Scoreboard (class_269): the team of each member and the objective shown
// in each display slot.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
	private final Map<String, class_268> teams = new HashMap<>();
	private final Map<class_8646, class_266> slots = new HashMap<>();

	public class_268 method_1164(String member) {
		return teams.get(member);
	}

	public class_266 method_1189(class_8646 slot) {
		return slots.get(slot);
	}

	public void addMember(String member, class_268 team) {
		teams.put(member, team);
	}

	public void setSlot(class_8646 slot, class_266 objective) {
		slots.put(slot, objective);
	}
}
