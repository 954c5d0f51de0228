/*
 * Item view that reuses P1_PackItemView's header and service list unchanged; its public `init` is
 * empty and, because the parent's `init` is private, it does not replace the parent's setup.
 */
package com.zennerel.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class P1_PackDisItemView extends P1_PackItemView {

	public P1_PackDisItemView(Context ctx)
	{
		super(ctx);
		init(ctx, null);
	}

	public P1_PackDisItemView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		init(ctx, attrs);
	}

	public void init(Context ctx, AttributeSet attrs)
	{

	}

}
