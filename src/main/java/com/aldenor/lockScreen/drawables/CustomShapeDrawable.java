/*
 * Draws a shape twice, first with the drawable's own fill paint and then with a separate stroke
 * paint, so each shape gets a solid body and an outline. The stroke paint starts as a copy of the
 * fill paint, switched to STROKE style, 2 pixels wide and opaque white. The setters change either
 * paint on its own.
 */
package com.aldenor.lockScreen.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class CustomShapeDrawable extends ShapeDrawable 
{
	Paint fillpaint, strokepaint;
	private static final int  WIDTH=2;
	
	public CustomShapeDrawable(Shape shape) 
	{
		super(shape);
		fillpaint = this.getPaint();
		// Copying the fill paint keeps its other settings, such as anti-aliasing, before the
		// style, width and colour are overridden.
		strokepaint = new Paint(fillpaint);
		strokepaint.setStyle(Paint.Style.STROKE);
		strokepaint.setStrokeWidth(WIDTH);
		strokepaint.setARGB(255,255,255,255);

	}
		
	public Paint getFillPaint() 
	{
		return fillpaint;
	}
	
	public Paint getFramePaint() 
	{
		return strokepaint;
	}
	
	@Override    
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) 
	{
		// The fill is drawn before the frame so that the outline stays on top.
		shape.draw(canvas, paint);
		shape.draw(canvas, strokepaint);
	}
	
	public void setFillColour(int colour) 
	{
		fillpaint.setColor(colour);
	}
	
	public void setFillColour(int r, int g, int b) 
	{
		fillpaint.setARGB(255, r, g, b);
	}
	
	public void setFrameColour(int colour) 
	{
		strokepaint.setColor(colour);
	}
	
	public void setFrameColour(int r, int g, int b) 
	{
		strokepaint.setARGB(255, r, g, b);
	}
	
	public void setFrameWidth(int width) 
	{
		strokepaint.setStrokeWidth(width);
	}
}
