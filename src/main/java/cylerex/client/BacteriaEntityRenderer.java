/*
 * Draws the bacteria entity as a figure built from flat-coloured cuboids. method_55269 supplies a
 * BacteriaRenderState, and method_62354 copies a fractional age, the interpolated yaw and a sprint
 * flag from the entity into it. method_3936 reads only that state to pose the torso, head, two
 * arms with fingers, two legs and five spines. The animation comes from two sine waves of age, and
 * their speed and size depend on sprint. Every box goes through drawCuboidColor, face and vertex,
 * which emit six outward-facing quads into one buffer for the texture's layer.
 */
package cylerex.client;

import cylerex.FluorescentAbyss;
import cylerex.entity.BacteriaEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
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
public class BacteriaEntityRenderer extends class_897<BacteriaEntity, BacteriaEntityRenderer.BacteriaRenderState> {
    private static final class_2960 TEXTURE = FluorescentAbyss.id("textures/entity/bacteria.png");

    public BacteriaEntityRenderer(class_5617.class_5618 context) {
        super(context);
        // Sets the inherited field_4673 to 0.55 for this entity.
        this.field_4673 = 0.55f;
    }

    @Override
    public BacteriaRenderState method_55269() {
        return new BacteriaRenderState();
    }

    @Override
    public void method_62354(BacteriaEntity entity, BacteriaRenderState state, float tickProgress) {
        // The parent fills its own part of the state first; the three fields below are the only
        // entity data method_3936 animates from.
        super.method_62354(entity, state, tickProgress);
        // Adding tickProgress to field_6012 keeps the sine phases in method_3936 moving between
        // whole ticks.
        state.age = entity.field_6012 + tickProgress;
        state.yaw = entity.method_5705(tickProgress);
        // sprint is true only when the vector's method_37267 value is strictly above 0.18. At 0.2
        // the twitch amplitude is 0.28 and the step frequency 1.35; at exactly 0.18 they stay 0.12
        // and 0.55.
        state.sprint = entity.method_18798().method_37267() > 0.18;
    }

    @Override
    public void method_3936(BacteriaRenderState state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // This push is popped just before super.method_3936, so the yaw turn applies to every part
        // but not to what the parent draws.
        matrices.method_22903();
        // Subtracting the yaw from 180 turns the figure to face its heading; a yaw of 90 gives a
        // 90 degree turn.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - state.yaw));
        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23580(TEXTURE));
        // Every cuboid gets this fixed value in place of the light argument, so the figure is
        // drawn the same whatever the light where it stands; light only goes on to super.
        int fullBright = 15728880;
        // Both values lie in -1..1 before scaling. With age 10 and no sprint, twitch = sin(3.2) *
        // 0.12 ≈ -0.007 and step = sin(5.5) ≈ -0.71.
        float twitch = (float) Math.sin(state.age * 0.32f) * (state.sprint ? 0.28f : 0.12f);
        float step = (float) Math.sin(state.age * (state.sprint ? 1.35f : 0.55f));

        // The torso, head and spine boxes are drawn straight in the yaw-rotated frame, in units
        // above the entity origin. Only the two top head boxes move, shifted by twitch.
        drawCuboidColor(consumer, matrices, -0.19f, 1.15f, -0.13f, 0.19f, 2.35f, 0.13f, fullBright, 0xFF080808);
        drawCuboidColor(consumer, matrices, -0.24f, 1.65f, -0.18f, 0.24f, 2.20f, 0.16f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, -0.045f, 1.30f, -0.151f, 0.045f, 2.26f, -0.145f, fullBright, 0xFF5A5A55);
        drawCuboidColor(consumer, matrices, -0.31f, 2.31f + twitch * 0.05f, -0.20f, -0.04f, 2.84f, 0.18f, fullBright, 0xFF0A0A0A);
        drawCuboidColor(consumer, matrices, 0.04f, 2.26f - twitch * 0.04f, -0.18f, 0.31f, 2.80f, 0.20f, fullBright, 0xFF070707);
        drawCuboidColor(consumer, matrices, -0.055f, 2.32f, -0.225f, 0.055f, 2.86f, -0.19f, fullBright, 0xFF2E2E2E);
        drawCuboidColor(consumer, matrices, -0.12f, 2.66f, -0.32f, 0.12f, 3.08f, 0.03f, fullBright, 0xFF050505);

        matrices.method_22903();
        // The shoulder pivot goes in first, and the arm boxes then reach down into negative y, so
        // the rotation swings the arm from its top end.
        matrices.method_46416(-0.28f, 2.18f, 0.0f);
        // With step = 1 and twitch = 0.12, the left arm turns 18 + 42 + 2.64 = 62.64 degrees. The
        // right arm below uses every term with the opposite sign, so the two arms mirror each
        // other.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(18.0f + step * 42.0f + twitch * 22.0f));
        drawCuboidColor(consumer, matrices, -0.055f, -0.90f, -0.055f, 0.055f, 0.06f, 0.055f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, -0.05f, -1.68f, -0.045f, 0.05f, -0.86f, 0.045f, fullBright, 0xFF090909);
        // These three thin boxes below the forearm are the fingers. They sit at slightly different
        // depths, so the tips are uneven.
        drawCuboidColor(consumer, matrices, -0.12f, -1.86f, -0.035f, -0.08f, -1.62f, 0.035f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, 0.0f, -1.90f, -0.035f, 0.04f, -1.64f, 0.035f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, 0.08f, -1.84f, -0.035f, 0.12f, -1.62f, 0.035f, fullBright, 0xFF050505);
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_46416(0.28f, 2.15f, 0.0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-18.0f + step * -42.0f - twitch * 22.0f));
        drawCuboidColor(consumer, matrices, -0.055f, -0.90f, -0.055f, 0.055f, 0.06f, 0.055f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, -0.05f, -1.68f, -0.045f, 0.05f, -0.86f, 0.045f, fullBright, 0xFF090909);
        drawCuboidColor(consumer, matrices, -0.12f, -1.84f, -0.035f, -0.08f, -1.62f, 0.035f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, 0.0f, -1.91f, -0.035f, 0.04f, -1.64f, 0.035f, fullBright, 0xFF050505);
        drawCuboidColor(consumer, matrices, 0.08f, -1.86f, -0.035f, 0.12f, -1.62f, 0.035f, fullBright, 0xFF050505);
        matrices.method_22909();

        matrices.method_22903();
        matrices.method_46416(-0.13f, 1.18f, 0.0f);
        // Legs swing opposite to each other and to the arm on their side: at step = 1 the left leg
        // turns -34 degrees and the right leg 34.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-4.0f + step * -30.0f));
        drawCuboidColor(consumer, matrices, -0.075f, -1.02f, -0.06f, 0.075f, 0.08f, 0.06f, fullBright, 0xFF060606);
        drawCuboidColor(consumer, matrices, -0.065f, -1.52f, -0.045f, 0.065f, -0.98f, 0.045f, fullBright, 0xFF090909);
        matrices.method_22909();
        matrices.method_22903();
        matrices.method_46416(0.13f, 1.18f, 0.0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(4.0f + step * 30.0f));
        drawCuboidColor(consumer, matrices, -0.075f, -1.02f, -0.06f, 0.075f, 0.08f, 0.06f, fullBright, 0xFF060606);
        drawCuboidColor(consumer, matrices, -0.065f, -1.52f, -0.045f, 0.065f, -0.98f, 0.045f, fullBright, 0xFF090909);
        matrices.method_22909();

        // The five spines are spaced by (i - 2) * 0.055, from x = -0.11 to 0.11. They lean 18, 24,
        // 30, 36 and 42 degrees plus twitch * 30, so they fan out.
        for (int i = 0; i < 5; i++) {
            matrices.method_22903();
            matrices.method_46416((i - 2) * 0.055f, 2.42f, 0.12f);
            matrices.method_22907(class_7833.field_40714.rotationDegrees(18.0f + i * 6.0f + twitch * 30.0f));
            drawCuboidColor(consumer, matrices, -0.018f, -0.55f, -0.018f, 0.018f, 0.15f, 0.018f, fullBright, 0xFF030303);
            matrices.method_22909();
        }
        // Closes the outer push; each limb push above is popped inside its own block, so the stack
        // is back to its starting depth here.
        matrices.method_22909();
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    private static void drawCuboid(class_4588 consumer, class_4587 matrices, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int light) {
        drawCuboidColor(consumer, matrices, minX, minY, minZ, maxX, maxY, maxZ, light, 0xFF111111);
    }

    /**
     * Each face lists its corners so that the right-hand winding points along the normal passed
     * with it, outward from the box. minX..maxX and the other ranges are expected in ascending
     * order for that to hold.
     */
    private static void drawCuboidColor(class_4588 consumer, class_4587 matrices, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int light, int color) {
        class_4587.class_4665 entry = matrices.method_23760();
        face(consumer, entry, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, 0.0f, 0.0f, 1.0f, light, color);
        face(consumer, entry, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, 0.0f, 0.0f, -1.0f, light, color);
        face(consumer, entry, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, -1.0f, 0.0f, 0.0f, light, color);
        face(consumer, entry, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, 1.0f, 0.0f, 0.0f, light, color);
        face(consumer, entry, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ, 0.0f, 1.0f, 0.0f, light, color);
        face(consumer, entry, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, 0.0f, -1.0f, 0.0f, light, color);
    }

    /**
     * Every face maps the full texture: the first corner gets u 0, v 1 and the fourth gets u 0, v
     * 0.
     */
    private static void face(class_4588 consumer, class_4587.class_4665 entry, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float nx, float ny, float nz, int light, int color) {
        vertex(consumer, entry, x1, y1, z1, 0.0f, 1.0f, nx, ny, nz, light, color);
        vertex(consumer, entry, x2, y2, z2, 1.0f, 1.0f, nx, ny, nz, light, color);
        vertex(consumer, entry, x3, y3, z3, 1.0f, 0.0f, nx, ny, nz, light, color);
        vertex(consumer, entry, x4, y4, z4, 0.0f, 0.0f, nx, ny, nz, light, color);
    }

    private static void vertex(class_4588 consumer, class_4587.class_4665 entry, float x, float y, float z, float u, float v, float nx, float ny, float nz, int light, int color) {
        // Every vertex uses the no-overlay value and its face's normal.
        consumer.method_56824(entry, x, y, z).method_39415(color).method_22913(u, v).method_22922(class_4608.field_21444).method_60803(light).method_60831(entry, nx, ny, nz);
    }

    @Environment(EnvType.CLIENT)
    public static class BacteriaRenderState extends class_10017 {
        float age;
        float yaw;
        boolean sprint;
    }
}
