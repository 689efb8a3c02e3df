/*
 * Passes the held stack to FluorescentAbyss.toggleVhsCamera when a class_3222 uses it, and returns
 * field_5812 for every user.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class VhsCameraItem extends class_1792 {
	public VhsCameraItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (user instanceof class_3222 player) {
			FluorescentAbyss.toggleVhsCamera(player, user.method_5998(hand));
		}
		return class_1269.field_5812;
	}
}
