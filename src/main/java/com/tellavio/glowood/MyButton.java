/*
 * A Button whose constructor applies the GOTHICB.TTF asset as its typeface, skipped while
 * isInEditMode reports a layout editor preview.
 */
package com.tellavio.glowood;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button{

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode())
		{	Typeface typeface = Typeface.createFromAsset(context.getAssets(), "GOTHICB.TTF");
			setTypeface(typeface);
			}
	}

}
