package com.aldenor.lockScreen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots to draw an unlock pattern on. The cells are added in the order the finger
 * reaches them; a cell that the finger skips over on a straight line between two cells is added
 * too, and no cell is added twice. The listener gets the pattern as it grows and, when the finger
 * lifts, the whole pattern.
 */
public class PatternView extends View {

	/**
	 * One cell of the grid, row and column from 0 to 2. There is a single instance per cell.
	 */
	public static class Cell {
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 3; column++) {
					CELLS[row][column] = new Cell(row, column);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in 0..2: " + row + "," + column);
			}
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",column=" + column + ")";
		}
	}

	/**
	 * How the drawn pattern is shown: Correct while drawing or when accepted, Wrong when refused.
	 */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * Part of a cell's side, around its centre, that the finger must touch to hit it; the corners
	 * between cells hit nothing, so a diagonal move can pass between two cells.
	 */
	private static final float HIT_FACTOR = 0.6f;
	private static final int DEFAULT_CELL_SIZE_DP = 80;

	private static final int DOT_COLOR = Color.WHITE;
	private static final int CORRECT_COLOR = 0xFF33B5E5;
	private static final int WRONG_COLOR = 0xFFFF4444;

	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	private final boolean[][] cellUsed = new boolean[3][3];
	private boolean patternInProgress = false;
	private float inProgressX = -1;
	private float inProgressY = -1;

	private DisplayMode displayMode = DisplayMode.Correct;
	private OnPatternListener onPatternListener;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final float density;

	public PatternView(Context context) {
		super(context);

		density = getResources().getDisplayMetrics().density;

		dotPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * density);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	/**
	 * Empties the grid without telling the listener.
	 */
	public void clearPattern() {
		resetPattern();
		invalidate();
	}

	private void resetPattern() {
		pattern.clear();
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				cellUsed[row][column] = false;
			}
		}
		patternInProgress = false;
	}

	private float getCellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3.0f;
	}

	private float getCellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	private float getCenterXForColumn(int column) {
		return getPaddingLeft() + column * getCellWidth() + getCellWidth() / 2;
	}

	private float getCenterYForRow(int row) {
		return getPaddingTop() + row * getCellHeight() + getCellHeight() / 2;
	}

	/**
	 * Index of the row (or column) whose hit band holds the coordinate, or -1.
	 */
	private int getHitIndex(float coordinate, float start, float cellSize) {
		float hitSize = cellSize * HIT_FACTOR;
		for (int i = 0; i < 3; i++) {
			float center = start + i * cellSize + cellSize / 2;
			if (Math.abs(coordinate - center) < hitSize / 2) {
				return i;
			}
		}
		return -1;
	}

	private Cell getHitCell(float x, float y) {
		int row = getHitIndex(y, getPaddingTop(), getCellHeight());
		int column = getHitIndex(x, getPaddingLeft(), getCellWidth());
		if (row < 0 || column < 0) {
			return null;
		}
		return Cell.of(row, column);
	}

	/**
	 * Adds the cell under (x, y) if it is not in the pattern yet, first adding the cell passed
	 * over on the way from the last one, if any.
	 */
	private void detectAndAddHit(float x, float y) {
		Cell cell = getHitCell(x, y);
		if (cell == null || cellUsed[cell.getRow()][cell.getColumn()]) {
			return;
		}

		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int rowStep = cell.getRow() - last.getRow();
			int columnStep = cell.getColumn() - last.getColumn();
			// On a 3x3 grid a straight line skips a cell only for even steps (0 or 2) on both axes.
			if (rowStep % 2 == 0 && columnStep % 2 == 0) {
				Cell between = Cell.of(last.getRow() + rowStep / 2, last.getColumn() + columnStep / 2);
				if (!cellUsed[between.getRow()][between.getColumn()]) {
					addCell(between);
				}
			}
		}
		addCell(cell);
	}

	private void addCell(Cell cell) {
		if (pattern.isEmpty()) {
			patternInProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		}
		pattern.add(cell);
		cellUsed[cell.getRow()][cell.getColumn()] = true;
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new stroke replaces the previous pattern.
			if (!pattern.isEmpty()) {
				resetPattern();
				if (onPatternListener != null) {
					onPatternListener.onPatternCleared();
				}
			}
			patternInProgress = true;
			detectAndAddHit(event.getX(), event.getY());
			inProgressX = event.getX();
			inProgressY = event.getY();
			invalidate();
			return true;

		case MotionEvent.ACTION_MOVE:
			// The batched points count too, so a fast move does not jump over cells.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectAndAddHit(event.getX(), event.getY());
			inProgressX = event.getX();
			inProgressY = event.getY();
			invalidate();
			return true;

		case MotionEvent.ACTION_UP:
			patternInProgress = false;
			if (!pattern.isEmpty() && onPatternListener != null) {
				onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			invalidate();
			return true;

		case MotionEvent.ACTION_CANCEL:
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			invalidate();
			return true;

		default:
			return false;
		}
	}

	/**
	 * Square, as large as the space given allows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int preferred = (int) (3 * DEFAULT_CELL_SIZE_DP * density);
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? preferred : MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? preferred : MeasureSpec.getSize(heightMeasureSpec);
		int side = Math.min(width, height);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int patternColor = displayMode == DisplayMode.Wrong ? WRONG_COLOR : CORRECT_COLOR;
		float cellSize = Math.min(getCellWidth(), getCellHeight());
		float dotRadius = cellSize / 12;
		float ringRadius = cellSize * HIT_FACTOR / 2;

		// The path through the cells, and on to the finger while drawing.
		if (!pattern.isEmpty()) {
			path.rewind();
			for (int i = 0; i < pattern.size(); i++) {
				Cell cell = pattern.get(i);
				float x = getCenterXForColumn(cell.getColumn());
				float y = getCenterYForRow(cell.getRow());
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			if (patternInProgress) {
				path.lineTo(inProgressX, inProgressY);
			}
			pathPaint.setColor(patternColor);
			// Half transparent, so the dots show through the path.
			pathPaint.setAlpha(128);
			pathPaint.setStrokeWidth(dotRadius * 2);
			canvas.drawPath(path, pathPaint);
		}

		// The dots, ringed in the pattern's color when they are in it.
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float x = getCenterXForColumn(column);
				float y = getCenterYForRow(row);
				boolean used = cellUsed[row][column];
				dotPaint.setColor(used ? patternColor : DOT_COLOR);
				canvas.drawCircle(x, y, dotRadius, dotPaint);
				if (used) {
					ringPaint.setColor(patternColor);
					canvas.drawCircle(x, y, ringRadius, ringPaint);
				}
			}
		}
	}
}
