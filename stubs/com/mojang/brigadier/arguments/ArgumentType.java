// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

/**
 * Has no parse method, unlike Brigadier's ArgumentType.
 */
public interface ArgumentType<T> {
}
