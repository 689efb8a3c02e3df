/*
 * Defines the hazmat armor material and the equipment asset key it points to; init has no body, so
 * calling it only forces this class to load and build both static fields.
 */
package cylerex;

import java.util.Map;

import net.minecraft.class_10394;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_8051;

public final class ModArmorMaterials {
    /**
     * Key in the "minecraft:equipment_asset" registry, named by the mod's own identifier.
     */
    public static final class_5321<class_10394> HAZMAT_COMBINASON_ASSET = class_5321.method_29179(class_5321.method_29180(class_2960.method_60655("minecraft", "equipment_asset")), FluorescentAbyss.id("hazmat_combinason"));
    /**
     * Each of the four armor pieces gives 0 defense; 22 is the durability base, 12 the
     * enchantability, with 1.0 toughness and no knockback resistance.
     */
    public static final class_1741 HAZMAT_COMBINASON = new class_1741(22, Map.of(class_8051.field_41934, 0, class_8051.field_41935, 0, class_8051.field_41936, 0, class_8051.field_41937, 0), 12, class_3417.field_14581, 1.0F, 0.0F, class_3489.field_54059, HAZMAT_COMBINASON_ASSET);

    private ModArmorMaterials() {
    }

    public static void init() {
    }
}
