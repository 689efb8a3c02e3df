// Stand-in for Minecraft: a VertexConsumerProvider that records, plain, for running the mod outside the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Vector3f;

/** Keeps, per render layer, every vertex emitted (position after the pose, colour, uv, light). */
public class RecordingVertexConsumers implements class_4597 {
    private final Map<class_1921, Recorder> layers = new LinkedHashMap<>();
    /** Pose stack depth when render returned (1 means push and pop were balanced); set by class_897.renderOnce. */
    public int matrixDepthAfter = 1;

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return layers.computeIfAbsent(layer, l -> new Recorder());
    }

    public List<class_1921> layers() {
        return new ArrayList<>(layers.keySet());
    }

    public List<Vertex> vertices(class_1921 layer) {
        Recorder recorder = layers.get(layer);
        return recorder == null ? List.of() : new ArrayList<>(recorder.vertices);
    }

    /** One line per layer: "layer, texture size, vertex count". */
    public List<String> report() {
        List<String> lines = new ArrayList<>();
        layers.forEach((layer, recorder) -> lines.add(layer + ", " + layer.textureSize() + ", " + recorder.vertices.size()));
        return lines;
    }

    public static final class Vertex {
        public final Vector3f position;
        /**
         * An attribute never set keeps these defaults, whereas the game's BufferBuilder throws
         * when a vertex ends without an element its format needs.
         */
        public int color = 0xFFFFFFFF;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public final Vector3f normal = new Vector3f();

        Vertex(Vector3f position) {
            this.position = position;
        }
    }

    private static final class Recorder implements class_4588 {
        private final List<Vertex> vertices = new ArrayList<>();

        private Vertex current() {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("vertex attribute set before any vertex");
            }
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
            vertices.add(new Vertex(entry.positionMatrix().transformPosition(new Vector3f(x, y, z))));
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            current().color = argb;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            current().u = u;
            current().v = v;
            return this;
        }

        @Override
        public class_4588 method_22922(int overlay) {
            current().overlay = overlay;
            return this;
        }

        @Override
        public class_4588 method_60803(int light) {
            current().light = light;
            return this;
        }

        @Override
        public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
            Vector3f normal = entry.normalMatrix().transform(current().normal.set(x, y, z));
            if (normal.lengthSquared() > 0.0F) {
                normal.normalize();
            }
            return this;
        }
    }
}
