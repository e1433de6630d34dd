package com.dradario.library.views.ptr;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * The pull-to-refresh library's default handler: a refresh may start when the content is scrolled
 * to its top ({@code checkCanDoRefresh}); subclasses start the refresh in {@code onRefreshBegin}.
 */
public abstract class PtrRefreshHandler extends PtrDefaultHandler {
}
