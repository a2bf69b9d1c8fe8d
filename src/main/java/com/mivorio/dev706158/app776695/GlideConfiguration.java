package com.mivorio.dev706158.app776695;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

// Decode images in ARGB_8888
public class GlideConfiguration implements com.bumptech.glide.d.a
{
	/**
	 * Each decoded pixel then takes four bytes of memory.
	 */
	@Override
	public final void a(f_2 builder)
	{
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
