// Stand-in for Minecraft: BreakDoorGoal, plain, for running the mod outside the game.
package net.minecraft;

import java.util.function.Predicate;

public class class_1339 extends class_1352 {
    public final Predicate<class_1267> difficultySufficient;

    public class_1339(class_1308 mob, Predicate<class_1267> difficultySufficient) {
        super(mob);
        this.difficultySufficient = difficultySufficient;
    }
}
