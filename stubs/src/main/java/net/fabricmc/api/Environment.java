// Stand-in for Fabric Loader: Environment, plain, for running the mod outside the game.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks client- or server-only code; the stand-in loads everything, so it is only kept for reading. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Environment {
    EnvType value();
}
