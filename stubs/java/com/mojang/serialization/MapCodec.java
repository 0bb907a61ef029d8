// Stand-in for DataFixerUpper's MapCodec: only the type a block's codec() names.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
