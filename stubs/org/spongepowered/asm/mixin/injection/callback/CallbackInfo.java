// Stand-in for Mixin's CallbackInfo.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * No cancel(), unlike Mixin's CallbackInfo.
 */
public class CallbackInfo {
}
