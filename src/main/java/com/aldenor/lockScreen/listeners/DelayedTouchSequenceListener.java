package com.aldenor.lockScreen.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;
import com.aldenor.utils.FloatPoint;
import com.aldenor.utils.IntervalTimer;
import com.aldenor.utils.MainThreadExecutor;

/**
 * A touch held near its down point for the given delay starts a sequence. From then on every event
 * goes to onDelayedTouch until an up or a cancel ends it.
 */
public abstract class DelayedTouchSequenceListener implements OnTouchListener, ITimerIntervalElapsedListener 
{
	/**
	 * Allowed drift from the down point on each axis, compared against MotionEvent coordinates. A
	 * difference of exactly 15 still counts as in range.
	 */
	public static final int DOWN_POINT_ERROR_RANGE_X = 15;
	public static final int DOWN_POINT_ERROR_RANGE_Y = 15;
	
	private FloatPoint downPoint;
	private IntervalTimer timer;	
	boolean isInDelaySequence;
	boolean isDelayInteruptted;	
			
	public DelayedTouchSequenceListener(int delayToWaitBeforeSequenceStarts)
	{
		timer = new IntervalTimer(delayToWaitBeforeSequenceStarts, false);
		timer.elapsedEvent.addEventListener(this);
	}
	
	protected abstract void onDelaySequenceStarted();
	
	protected abstract void onDelaySequenceCancelled();

	protected abstract void onDelaySequenceStopped();
	
	/**
	 * Delay sequence is defined by the same function, onDelayedTouch called until the event comes to an end.
	 * This method is called for each touch event during the delay sequence. Return true if you have handled the event and it should not be
	 * propagated further.
	 * 
	 * @param view the view being touched.
	 * @param event the MotionEvent being processed.
	 * @return true if you have consumed the event, false if you don't care.
	 */
	protected abstract boolean onDelayedTouch(View view, MotionEvent event);
	
	/**
	 * Returns whether touching the given view may start a delay sequence.
	 */
	protected abstract boolean canTouchedViewStartSequence(View touchedView);
	
	@Override
	public synchronized void onTimerIntervalElapsedEvent() {
		
		// The start is posted to the main thread, and the interrupt flag is read only when the
		// post runs. An event arriving between the timer firing and the post still prevents the
		// start.
		MainThreadExecutor.getInstance().post(new Runnable()
		{
			public void run() 
			{
				isInDelaySequence = !isDelayInteruptted;			
				if(isInDelaySequence)
					onDelaySequenceStarted();	
			}
			
		});
	}
	
	private void onDownEvent(View view, MotionEvent event)
	{
		// Every down starts fresh. Flags left by an earlier gesture are cleared without calling
		// the stopped or cancelled callbacks.
		downPoint = new FloatPoint(event.getX(), event.getY());
		isInDelaySequence = false;
		isDelayInteruptted = false;
		
		// The timer is started only for views that may start a sequence. Otherwise no sequence
		// ever begins for this gesture.
		if(canTouchedViewStartSequence(view))
			timer.start();
	}
	
	
	private boolean isPointInDownPointErrorRange(FloatPoint point)
	{
		// Example: down at (100, 100). A move to (115, 90) is in range, while (116, 100) is not.
		if(Math.abs(downPoint.getX() - point.getX()) > DOWN_POINT_ERROR_RANGE_X)
			return false;
		if(Math.abs(downPoint.getY() - point.getY()) > DOWN_POINT_ERROR_RANGE_Y)
			return false;
		
		return true;
	}

	
	@Override
	synchronized public boolean onTouch(View view, MotionEvent event) 
	{
		boolean consumed = false;
		
		try
		{
			int action = event.getAction();
			// During a sequence every event, a new down included, is offered to onDelayedTouch
			// before the checks below.
			if(isInDelaySequence)
				consumed = onDelayedTouch(view, event);

			 if (action == MotionEvent.ACTION_DOWN)
			 {
				 onDownEvent(view, event); 
				 // The down is always consumed so the view keeps receiving the rest of the
				 // gesture.
				 consumed = true;
			 }
			 else if(isInDelaySequence == false && action == MotionEvent.ACTION_MOVE &&
					 isPointInDownPointErrorRange(new FloatPoint(event.getX(), event.getY())))
			 {	 
				 // Tolerate moves in the down point vicinity
				 consumed = true;
			 } 
			 else if (!isInDelaySequence) // Not in delay sequence, but still took place
			 {
				  // Any other event before the timer fires, such as a far move, an up or a cancel,
				  // marks the wait as interrupted, so the pending start is dropped.
				  isDelayInteruptted = true;
			 }
			 else if (action == MotionEvent.ACTION_UP) {
				  
				isInDelaySequence = false;
				onDelaySequenceStopped();
			 }	
			 else if(action == MotionEvent.ACTION_CANCEL)
			 {	 
				isInDelaySequence = false;
				onDelaySequenceCancelled();
	
			 } 
		}
		catch(Exception ex)
		{
			// An exception from any callback ends the sequence and reports it as cancelled. The
			// return value keeps whatever was set before the throw.
			isInDelaySequence = false;
			onDelaySequenceCancelled();
		}
		
		return consumed;
	}
}
