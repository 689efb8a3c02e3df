/*
 * Reuses the inherited class_969 renderer for the dog hound, changing only the texture it returns
 * and setting field_4673 to 0.45.
 */
package cylerex.client;

import cylerex.FluorescentAbyss;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10085;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_969;

@Environment(EnvType.CLIENT)
public class DogHoundEntityRenderer extends class_969 {
    private static final class_2960 TEXTURE = FluorescentAbyss.id("textures/entity/dog_hound.png");

    public DogHoundEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.45f;
    }

    /**
     * Returns the same texture whatever the state holds.
     */
    public class_2960 method_4165(class_10085 state) {
        return TEXTURE;
    }

    /**
     * Delegates to super.method_62583(), so the state type is whatever the parent builds.
     */
    public class_10017 method_55269() {
        return super.method_62583();
    }
}
