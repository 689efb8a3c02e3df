/*
 * Tags any player carrying this item while in one of the four level dimensions with
 * "fa_has_flashlight". The check runs each time method_7888 is called with the stack, world,
 * holder and slot.
 */
package cylerex.item;

import cylerex.FluorescentAbyss;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class FlashlightItem extends class_1792 {
	public FlashlightItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
		if (!(entity instanceof class_1657 player)) return;
		if (player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_0_KEY)
				|| player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_1_KEY)
				|| player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_2_KEY)
				|| player.method_37908().method_27983().equals(FluorescentAbyss.LEVEL_3_KEY)) {
			// Adding a tag that is already present changes nothing, and nothing here removes it
			// when the player leaves those dimensions or drops the item.
			player.method_5752().add("fa_has_flashlight");
		}
	}
}
