// Stand-in for Minecraft: WolfEntityRenderer, plain, for running the mod outside the game.
package net.minecraft;

/**
 * Draws a wolf as a few cuboids (body, head, snout, four legs, tail) in the cutout layer of
 * method_4165's texture, so a subclass that only swaps the texture draws the same wolf with its own.
 */
public class class_969 extends class_897<class_1493, class_10017> {
    private static final class_2960 WOLF_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf.png");

    public class_969(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5F;
    }

    @Override
    public class_10017 method_55269() {
        return method_62583();
    }

    /** A fresh wolf render state. */
    public class_10085 method_62583() {
        return new class_10085();
    }

    /**
     * Always the plain wolf texture, whatever the state; the game's wolf renderer gives each wolf
     * its own texture by variant, tameness and anger.
     */
    public class_2960 method_4165(class_10085 state) {
        return WOLF_TEXTURE;
    }

    @Override
    public void method_62354(class_1493 entity, class_10017 state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        if (state instanceof class_10085 wolfState) {
            wolfState.bodyYaw = entity.method_5705(tickProgress);
        }
    }

    @Override
    public void method_3936(class_10017 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_10085 wolfState = state instanceof class_10085 s ? s : new class_10085();
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(method_4165(wolfState)));
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - wolfState.bodyYaw));
        cuboid(consumer, matrices, -0.19F, 0.38F, -0.45F, 0.19F, 0.72F, 0.45F, light);
        cuboid(consumer, matrices, -0.19F, 0.50F, -0.78F, 0.19F, 0.88F, -0.45F, light);
        cuboid(consumer, matrices, -0.09F, 0.50F, -0.95F, 0.09F, 0.66F, -0.78F, light);
        for (int leg = 0; leg < 4; leg++) {
            float x = (leg % 2 == 0 ? -1 : 1) * 0.12F;
            float z = (leg < 2 ? -1 : 1) * 0.33F;
            cuboid(consumer, matrices, x - 0.06F, 0.0F, z - 0.06F, x + 0.06F, 0.40F, z + 0.06F, light);
        }
        cuboid(consumer, matrices, -0.06F, 0.35F, 0.45F, 0.06F, 0.70F, 0.57F, light);
        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    /**
     * Every face spans the whole texture (UV 0 to 1), unlike the game's wolf model, whose boxes
     * each map to their own area of the texture.
     */
    private static void cuboid(class_4588 consumer, class_4587 matrices, float x1, float y1, float z1, float x2, float y2, float z2, int light) {
        class_4587.class_4665 entry = matrices.method_23760();
        float[][] corners = {
            {x1, y1, z1}, {x2, y1, z1}, {x2, y2, z1}, {x1, y2, z1},
            {x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}
        };
        int[][] faces = {{4, 5, 6, 7}, {1, 0, 3, 2}, {0, 4, 7, 3}, {5, 1, 2, 6}, {7, 6, 2, 3}, {0, 1, 5, 4}};
        float[][] normals = {{0, 0, 1}, {0, 0, -1}, {-1, 0, 0}, {1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
        float[][] uvs = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};
        for (int f = 0; f < faces.length; f++) {
            for (int i = 0; i < 4; i++) {
                float[] c = corners[faces[f][i]];
                consumer.method_56824(entry, c[0], c[1], c[2]).method_39415(0xFFFFFFFF).method_22913(uvs[i][0], uvs[i][1])
                    .method_22922(class_4608.field_21444).method_60803(light).method_60831(entry, normals[f][0], normals[f][1], normals[f][2]);
            }
        }
    }
}
