/*
 * LinearLayout that enables drawing so its first draw can copy the hardware canvas's maximum
 * bitmap width and height into SampledBitmapDecoder's static fields.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr)
	{
		super(context, attributeSet, defStyleAttr);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Record the maximum bitmap size once, if the canvas is hardware accelerated
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated())
		{
			SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
			SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
		}

		// Turning drawing off after the first pass means the sizes are read on the first draw
		// only, whether or not that canvas was accelerated.
		setWillNotDraw(true);
	}
}
