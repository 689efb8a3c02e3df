// Stand-in for Minecraft: KeyBinding, plain, for running the mod outside the game.
package net.minecraft;

/** A key binding; the host queues presses with press(), wasPressed consumes one each call. */
public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (queuedPresses == 0) {
            return false;
        }
        queuedPresses--;
        return true;
    }

    public void press() {
        queuedPresses++;
    }

    /** The key's name: its letter or digit for a printable GLFW code, else "key.<code>". */
    public String getKeyName() {
        boolean printable = (code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9');
        return printable ? String.valueOf((char) code) : "key." + code;
    }

    /** True when name is the translation key, its last part, or the bound key's name (case ignored). */
    public boolean matches(String name) {
        String last = translationKey.substring(translationKey.lastIndexOf('.') + 1);
        return name.equalsIgnoreCase(translationKey) || name.equalsIgnoreCase(last) || name.equalsIgnoreCase(getKeyName());
    }

    @Override
    public String toString() {
        return translationKey + " (" + getKeyName() + ", " + category + ")";
    }
}
