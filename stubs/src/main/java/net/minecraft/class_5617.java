// Stand-in for Minecraft: EntityRendererFactory, plain, for running the mod outside the game.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** EntityRendererFactory.Context: what a renderer is built with. */
    final class class_5618 {
        private final class_898 renderDispatcher;

        public class_5618(class_898 renderDispatcher) {
            this.renderDispatcher = renderDispatcher;
        }

        public class_898 method_32166() {
            return renderDispatcher;
        }
    }
}
