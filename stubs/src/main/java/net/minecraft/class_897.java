// Stand-in for Minecraft: EntityRenderer, plain, for running the mod outside the game.
package net.minecraft;

/** Turns an entity into a render state, then draws the state into vertex consumers. */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    /** Full block and sky light, packed. */
    public static final int FULL_BRIGHT = 15728880;
    protected final class_898 dispatcher;
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.dispatcher = context.method_32166();
    }

    public abstract S method_55269();

    public void method_62354(T entity, S state, float tickProgress) {
        // Unlike the game, takes the current position without interpolation and fills nothing
        // else.
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.age = entity.field_6012 + tickProgress;
    }

    /** The base draws nothing of its own (the game would add a name tag here). */
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** One frame of the entity: createRenderState, updateRenderState(…, 1.0), render into a new recorder. */
    @SuppressWarnings("unchecked")
    public static RecordingVertexConsumers renderOnce(class_897<?, ?> renderer, class_1297 entity) {
        class_897<class_1297, class_10017> plain = (class_897<class_1297, class_10017>) renderer;
        class_10017 state = plain.method_55269();
        plain.method_62354(entity, state, 1.0F);
        RecordingVertexConsumers recorder = new RecordingVertexConsumers();
        class_4587 matrices = new class_4587();
        plain.method_3936(state, matrices, recorder, FULL_BRIGHT);
        recorder.matrixDepthAfter = matrices.depth();
        return recorder;
    }
}
