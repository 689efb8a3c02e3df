/*
 * Renders any entity as a single textured quad of a fixed width and height, centred on the entity
 * origin. The quad is turned by a rotation taken from the renderer context. The texture, size,
 * colour and field_4673 are fixed in the constructor and no per-entity data is read, so
 * method_55269 returns a plain class_10017.
 */
package cylerex.client;

import cylerex.FluorescentAbyss;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class BillboardEntityRenderer<T extends class_1297> extends class_897<T, class_10017> {
    private final class_5617.class_5618 context;
    private final class_2960 texture;
    private final float width;
    private final float height;
    private final int color;

    public BillboardEntityRenderer(class_5617.class_5618 context, String texturePath, float width, float height, int color) {
        super(context);
        this.context = context;
        this.texture = FluorescentAbyss.id(texturePath);
        this.width = width;
        this.height = height;
        this.color = color;
        // field_4673 scales with width: a sprite 1.5 wide gets 0.3.
        this.field_4673 = width * 0.2f;
    }

    @Override
    public class_10017 method_55269() {
        return new class_10017();
    }

    @Override
    public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        // The quaternion from context.method_32166().method_24197() is applied before the corners,
        // so the quad takes on that orientation rather than the entity's.
        matrices.method_22907(context.method_32166().method_24197());
        class_4587.class_4665 entry = matrices.method_23760();
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(texture));
        int fullBright = 15728880;
        // Using half the width centres the quad on x. It rises from y 0 to height on the z = 0
        // plane, with v = 1 at the bottom corners so the image stands upright.
        float hw = width / 2.0f;
        vertex(consumer, entry, -hw, 0.0f, 0.0f, 0.0f, 1.0f, fullBright);
        vertex(consumer, entry, hw, 0.0f, 0.0f, 1.0f, 1.0f, fullBright);
        vertex(consumer, entry, hw, height, 0.0f, 1.0f, 0.0f, fullBright);
        vertex(consumer, entry, -hw, height, 0.0f, 0.0f, 0.0f, fullBright);
        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    private void vertex(class_4588 consumer, class_4587.class_4665 entry, float x, float y, float z, float u, float v, int light) {
        // All four vertices share one upward normal and the constructor's colour.
        consumer.method_56824(entry, x, y, z).method_39415(color).method_22913(u, v).method_22922(class_4608.field_21444).method_60803(light).method_60831(entry, 0.0f, 1.0f, 0.0f);
    }
}
