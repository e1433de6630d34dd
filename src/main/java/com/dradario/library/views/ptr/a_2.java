package com.dradario.library.views.ptr;

/**
 * One more name of {@link PtrRefreshHandler}, the library's default handler.
 */
public abstract class a_2 extends PtrRefreshHandler {
}
