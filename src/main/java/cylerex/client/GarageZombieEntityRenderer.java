/*
 * Draws an entity as flat-coloured cuboids in one of two shapes, chosen in the constructor by the
 * hound flag: a stretched four-legged body or an upright figure with arms and legs. method_62354
 * stores a fractional age and the interpolated yaw in a GarageState. method_3936 turns the figure
 * by the yaw, derives one swing value from age and applies it with opposite signs to paired limbs.
 * arm and leg each push a pivot, rotate, draw one hanging cuboid and pop. Every box goes through
 * cuboid, face and vertex as six outward-facing quads.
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
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class GarageZombieEntityRenderer<T extends class_1297> extends class_897<T, GarageZombieEntityRenderer.GarageState> {
    private final class_2960 texture;
    private final boolean hound;

    public GarageZombieEntityRenderer(class_5617.class_5618 context, String texturePath, boolean hound) {
        super(context);
        this.texture = FluorescentAbyss.id(texturePath);
        this.hound = hound;
        // field_4673 follows the same flag: 0.45 for the hound shape and 0.55 otherwise.
        this.field_4673 = hound ? 0.45f : 0.55f;
    }

    @Override
    public GarageState method_55269() {
        return new GarageState();
    }

    @Override
    public void method_62354(T entity, GarageState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        // Adding tickProgress to field_6012 keeps the swing in method_3936 moving between whole
        // ticks.
        state.age = entity.field_6012 + tickProgress;
        state.yaw = entity.method_5705(tickProgress);
    }

    @Override
    public void method_3936(GarageState state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // This push is popped at the end of the branch work, so the yaw turn and either branch's
        // scale never reach super.method_3936.
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - state.yaw));
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(texture));
        int fullBright = 15728880;
        // swing stays between -0.22 and 0.22. At 35 degrees per unit in leg, that is at most about
        // 7.7 degrees either way.
        float swing = (float) Math.sin(state.age * 0.55f) * 0.22f;
        if (hound) {
            // The scale stretches z by 1.65 and flattens y to 0.72. The translate after it is in
            // scaled units, so 0.05 up ends up as 0.036.
            matrices.method_22905(1.15f, 0.72f, 1.65f);
            matrices.method_46416(0, 0.05f, 0);
            cuboid(consumer, matrices, -0.28f, 0.45f, -0.48f, 0.28f, 0.88f, 0.48f, fullBright, 0xFF0B0B0B);
            cuboid(consumer, matrices, -0.22f, 0.72f, -0.80f, 0.22f, 1.02f, -0.42f, fullBright, 0xFF050505);
            // Legs at opposite corners share a sign: the -x, -z and +x, +z legs take swing, and
            // the other two take -swing.
            leg(consumer, matrices, -0.24f, 0.48f, -0.34f, swing, fullBright, 0xFF060606);
            leg(consumer, matrices, 0.24f, 0.48f, -0.34f, -swing, fullBright, 0xFF060606);
            leg(consumer, matrices, -0.24f, 0.48f, 0.34f, -swing, fullBright, 0xFF050505);
            leg(consumer, matrices, 0.24f, 0.48f, 0.34f, swing, fullBright, 0xFF050505);
        } else {
            // Only y is scaled, by 1.18, so the head top at 2.55 ends up near 3.01.
            matrices.method_22905(1.0f, 1.18f, 1.0f);
            cuboid(consumer, matrices, -0.24f, 1.10f, -0.13f, 0.24f, 2.05f, 0.13f, fullBright, 0xFFFFFFFF);
            cuboid(consumer, matrices, -0.26f, 2.05f, -0.18f, 0.26f, 2.55f, 0.18f, fullBright, 0xFFFFFFFF);
            // Each arm swings against the leg on its side: the -x arm takes swing, while the -x
            // leg takes -swing.
            arm(consumer, matrices, -0.38f, 1.96f, swing, fullBright);
            arm(consumer, matrices, 0.38f, 1.96f, -swing, fullBright);
            // The biped draws every box in full white, while the hound uses near-black colours.
            leg(consumer, matrices, -0.13f, 1.10f, 0f, -swing, fullBright, 0xFFFFFFFF);
            leg(consumer, matrices, 0.13f, 1.10f, 0f, swing, fullBright, 0xFFFFFFFF);
        }
        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    private static void arm(class_4588 c, class_4587 m, float x, float y, float swing, int light) {
        m.method_22903();
        m.method_46416(x, y, 0);
        // The 12 degree base keeps the arms tilted even when swing is 0. The result ranges from
        // about 4.3 to 19.7 degrees.
        m.method_22907(class_7833.field_40714.rotationDegrees(12.0f + swing * 35.0f));
        // The box runs from y 0.05 down to -0.88 below the pivot, so the rotation moves it from
        // its top end.
        cuboid(c, m, -0.07f, -0.88f, -0.07f, 0.07f, 0.05f, 0.07f, light, 0xFFFFFFFF);
        m.method_22909();
    }

    private static void leg(class_4588 c, class_4587 m, float x, float y, float z, float swing, int light, int color) {
        m.method_22903();
        m.method_46416(x, y, z);
        m.method_22907(class_7833.field_40714.rotationDegrees(swing * 35.0f));
        // A leg hangs 0.92 below its pivot, slightly longer than an arm, and has no base tilt, so
        // it stands straight when swing is 0.
        cuboid(c, m, -0.07f, -0.92f, -0.07f, 0.07f, 0.05f, 0.07f, light, color);
        m.method_22909();
    }

    private static void cuboid(class_4588 consumer, class_4587 matrices, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int light, int color) {
        class_4587.class_4665 e = matrices.method_23760();
        // Each face lists its corners so that the right-hand winding points along the normal
        // passed with it, outward from the box. The min values must not exceed the max values for
        // that to hold.
        face(consumer, e, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, 0, 0, 1, light, color);
        face(consumer, e, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, 0, 0, -1, light, color);
        face(consumer, e, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, -1, 0, 0, light, color);
        face(consumer, e, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, 1, 0, 0, light, color);
        face(consumer, e, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ, 0, 1, 0, light, color);
        face(consumer, e, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, 0, -1, 0, light, color);
    }

    private static void face(class_4588 c, class_4587.class_4665 e, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float nx, float ny, float nz, int light, int color) {
        // Every face maps the full texture, with the first corner at u 0, v 1.
        vertex(c, e, x1, y1, z1, 0, 1, nx, ny, nz, light, color);
        vertex(c, e, x2, y2, z2, 1, 1, nx, ny, nz, light, color);
        vertex(c, e, x3, y3, z3, 1, 0, nx, ny, nz, light, color);
        vertex(c, e, x4, y4, z4, 0, 0, nx, ny, nz, light, color);
    }

    private static void vertex(class_4588 c, class_4587.class_4665 e, float x, float y, float z, float u, float v, float nx, float ny, float nz, int light, int color) {
        c.method_56824(e, x, y, z).method_39415(color).method_22913(u, v).method_22922(class_4608.field_21444).method_60803(light).method_60831(e, nx, ny, nz);
    }

    @Environment(EnvType.CLIENT)
    public static class GarageState extends class_10017 {
        float age;
        float yaw;
    }
}
