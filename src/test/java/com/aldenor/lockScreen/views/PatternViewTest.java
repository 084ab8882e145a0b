package com.aldenor.lockScreen.views;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatternViewTest {

	/** The view is 300 px square, so cell (row, column) is centred at (50 + 100 column, 50 + 100 row). */
	private static MotionEvent touch(int action, int row, int column) {
		return MotionEvent.obtain(0, 0, action, 50 + 100 * column, 50 + 100 * row, 0);
	}

	@Test
	public void drawnPathReachesListenerAsTheCellsInOrder() {
		PatternView view = new PatternView(RuntimeEnvironment.getApplication());
		int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
		view.measure(size, size);
		view.layout(0, 0, 300, 300);

		final List<String> calls = new ArrayList<String>();
		final List<List<PatternView.Cell>> detected = new ArrayList<List<PatternView.Cell>>();
		view.setOnPatternListener(new PatternView.OnPatternListener() {
			@Override
			public void onPatternStart() {
				calls.add("start");
			}

			@Override
			public void onPatternCleared() {
				calls.add("cleared");
			}

			@Override
			public void onPatternCellAdded(List<PatternView.Cell> pattern) {
				calls.add("added");
			}

			@Override
			public void onPatternDetected(List<PatternView.Cell> pattern) {
				calls.add("detected");
				detected.add(pattern);
			}
		});

		// (0,0) -> (0,2) passes over (0,1); -> (2,0) passes over (1,1); back on (0,0), already
		// used; -> (2,2) passes over (2,1).
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 2));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 0));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 2));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));

		List<PatternView.Cell> expected = Arrays.asList(
				PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1), PatternView.Cell.of(0, 2),
				PatternView.Cell.of(1, 1), PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1),
				PatternView.Cell.of(2, 2));
		assertEquals(Arrays.asList(expected), detected);
		assertEquals(Arrays.asList("start", "added", "added", "added", "added", "added", "added", "added", "detected"), calls);
	}
}
