// Stand-in for Minecraft: SignBlockEntity, plain, for running the mod outside the game.
package net.minecraft;

public class class_2625 extends class_2586 {
    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    /**
     * Always true here; the game returns false when the text is unchanged.
     */
    public boolean method_49840(class_8242 text, boolean front) {
        if (front) {
            frontText = text;
        } else {
            backText = text;
        }
        return true;
    }
}
