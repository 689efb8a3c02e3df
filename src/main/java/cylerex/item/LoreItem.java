/*
 * Shows the user one stored line picked at random. The vhs flag also sets the "fa_camera_on" tag,
 * plays FluorescentAbyss.STATIC and adds a status message, while plain lore plays a world sound
 * instead.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class LoreItem extends class_1792 {
	private final String[] lines;
	private final boolean vhs;

	public LoreItem(class_1792.class_1793 settings, boolean vhs, String... lines) {
		super(settings);
		this.vhs = vhs;
		// Keeps the varargs array as passed; a call with no lines leaves a zero-length array that
		// the pick in method_7836 cannot index.
		this.lines = lines;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (user instanceof class_3222 player) {
			// The index comes from method_43048 on the player's random source, bounded by the
			// array length.
			String line = lines[player.method_59922().method_43048(lines.length)];
			player.method_7353(class_2561.method_43470(line), false);
			if (vhs) {
				// This is the tag CameraItem toggles, so a later camera use reads it as already on
				// and switches off.
				player.method_5780("fa_camera_on");
				player.method_5783(FluorescentAbyss.STATIC, 0.75f, 0.55f);
				player.method_7353(class_2561.method_43470("VHS // degraded frame recovered"), true);
			} else {
				world.method_8396(null, player.method_24515(), class_3417.field_17481, class_3419.field_15248, 0.7f, 0.8f);
			}
		}
		return class_1269.field_5812;
	}
}
