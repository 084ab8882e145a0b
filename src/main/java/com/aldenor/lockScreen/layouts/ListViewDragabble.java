/*
 * Turns a ListView into a drag-to-reorder list. A touch in the left strip of a row copies that row
 * into a bitmap, which floats in its own window above the screen and follows the finger. While the
 * finger moves, the row under the floating copy becomes the drop target: that row is stretched,
 * the source row is collapsed, and the list scrolls near its top and bottom edges. On release, the
 * drop, drag or remove listener is called, and every row is restored to its normal height.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.aldenor.utils.Dimens;

public class ListViewDragabble extends ListView {

	private final static String tag = "ListViewDragabble";
	
	/**
	 * Called on release with the source adapter position and the target position, and only when
	 * the target lies inside 0..getCount()-1.
	 */
	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	/**
	 * Called each time the target position changes during a drag, and also on the first
	 * ACTION_DOWN that yields a valid target.
	 */
	public interface DragListener {
		void drag(int from, int to);
	}

	private final static int SLIDE = 1;
	private final static int TRASH = 2;
	
	/**
	 * Holds SLIDE, TRASH or FLING. It stays -1 until setTrashcan is called, so none of the mode
	 * branches match and the floating row stays pinned at x = 0.
	 */
	private int _removeMode = -1;
	
	private final int _touchSlop;

	/**
	 * Touch y above which auto-scroll upward does not start; _lowerBound is the matching limit for
	 * scrolling downward.
	 */
	private int _upperBound;

	private int _lowerBound;

	private int _height;

	private final static int FLING = 0;

	/**
	 * Adapter position of the row picked up on ACTION_DOWN; it does not change for the rest of the
	 * drag.
	 */
	int _srcDragPos;

	/**
	 * Current target position. It is updated from getItemForPosition on every move.
	 */
	private int _dragPos; // which item is being dragged

	private int _dragPointX; // at what coordinates within the item was taken

	private int _dragPointY; // at what coordinates within the item was taken

	/**
	 * Raw (screen) coordinate minus view coordinate, added so that the floating window, which is
	 * placed in screen coordinates, lines up with the touch point.
	 */
	private int _XOffset; // horizontal offset between screen and view coordinates

	private int _YOffset; // vertical offset between screen and view coordinates

	ImageView _dragView;

	Rect _tempRect = new Rect();

	private Bitmap _dragBitmap;

	private int _itemHeightNormal;

	private int _itemHeightHalf;

	private int _itemHeightExpanded;

	private GestureDetector _gestureDetector;

	RemoveListener _removeListener;

	private DragListener _dragListener;

	private DropListener _dropListener;

	private WindowManager _windowManager;

	private WindowManager.LayoutParams _windowParams;

	private Drawable _trashcan;

	public ListViewDragabble(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewConfiguration ownConfiguration = ViewConfiguration.get(context);
		this._touchSlop = ownConfiguration.getScaledTouchSlop();
		
		// Sets the row heights that doExpansion and unExpandViews depend on.
		this.initListViewDraggable(context);
	}

	/**
	 * With shouldInit false, the row heights stay 0 until setItemHeightDimensions is called.
	 */
	public ListViewDragabble(Context context, boolean shouldInit) {
		super(context);

		ViewConfiguration ownConfiguration = ViewConfiguration.get(context);
		this._touchSlop = ownConfiguration.getScaledTouchSlop();
		
		if (shouldInit)
			this.initListViewDraggable(context);
	}

	/**
	 * Widens the auto-scroll zones back to the outer thirds once the finger has moved into the
	 * middle. Example: height 900, down at y=200 with slop 16 gives an upper bound of 184; after y
	 * reaches 300 the bound becomes 300.
	 */
	private void adjustScrollBounds(int y) {
		if (y >= _height / 3) {
			_upperBound = _height / 3;
		}
		if (y <= _height * 2 / 3) {
			_lowerBound = _height * 2 / 3;
		}
	}

	/**
	 * Scans the visible children from last to first and returns the adapter position of the first
	 * child whose hit rect contains the point, or INVALID_POSITION if none does.
	 */
	private int customPointToPosition(int x, int y) {
		int firstVisiblePosition = this.getFirstVisiblePosition();

		Rect frame = this._tempRect;
		final int count = this.getChildCount()-0;
		
		for (int i = count - 1; i >= 0; i--) {
			final View child = getChildAt(i);
			child.getHitRect(frame);
			if (frame.contains(x, y)) {
				return firstVisiblePosition + i;
			}
		}
		
		return AdapterView.INVALID_POSITION;
	}

	private void doExpansion() {
		// Index among the visible children of the row that should open a gap.
		int childnum = _dragPos - this.getFirstVisiblePosition();
		// There is one extra place where the separator(where we drop the
		// view) could be placed so increment childNum
		if (_dragPos > _srcDragPos)
			childnum++;

		int headerViewCount = this.getHeaderViewsCount();
			
		
		
		final View first = this.getChildAt(_srcDragPos
				- this.getFirstVisiblePosition());

		for (int i = 0;; i++) {
			View vv = this.getChildAt(i);
			
			if (vv == null)
				break;
			
			int height = _itemHeightNormal;
			int visibility = View.VISIBLE;
			
			// When the target falls inside the header area, the first row after the headers
			// receives the gap; if that row is the source itself, it is only hidden.
			if (_dragPos < headerViewCount && i == headerViewCount ) {
				if (vv.equals(first)) {
					visibility = View.INVISIBLE;
				}
				else {
					height = this._itemHeightExpanded;
				}
			}
			else if (vv.equals(first)) {
				if (_dragPos != _srcDragPos && this.getPositionForView(vv) != (getCount() - 1)) {
					height = 1;
					visibility = View.INVISIBLE;
				} else {
					height = 1;
					visibility = View.INVISIBLE;
				}
			} else {
				if (i == childnum) {
					// The target row gets the expanded height, except when it is a header or the
					// last item.
					if (_dragPos >= headerViewCount && _dragPos < this.getCount() - 1) {
						height = _itemHeightExpanded;
					}
				
				}
			}
			
			
			
			
			ViewGroup.LayoutParams params = vv.getLayoutParams();
			params.height = height;
			vv.setLayoutParams(params);
			vv.setVisibility(visibility);
			
			
		}
	}

	/**
	 * Moves the floating row to follow the finger and updates the trashcan level. In SLIDE mode
	 * the row fades past half its width: width 400, x 300 gives alpha 100/200 = 0.5.
	 */
	private void dragView(int x, int y) {
		if (_removeMode == SLIDE) {
			float alpha = 1.0f;
			int width = _dragView.getWidth();
			
			if (x > width / 2) {
				alpha = ((float) (width - x)) / (width / 2);
			}

			_windowParams.alpha = alpha;
		}
		
		if (_removeMode == FLING || _removeMode == TRASH) {
			_windowParams.x = x - _dragPointX + _XOffset;
		} else {
			_windowParams.x = 0;
		}
			
		_windowParams.y = y - _dragPointY + _YOffset;

		_windowManager.updateViewLayout(_dragView, _windowParams);

		// Level 2 when the finger is in the bottom quarter of the list, level 1 when it is past a
		// quarter of the row width, otherwise 0.
		if (_trashcan != null) {
			int width = _dragView.getWidth();
			if (y > getHeight() * 3 / 4) {
				_trashcan.setLevel(2);

			} else if (width > 0 && x > width / 4) {
				_trashcan.setLevel(1);
			} else {
				_trashcan.setLevel(0);
			}
		}
	}

	/**
	 * Measures from half a row above the floating row's top edge. Example: y 400, grab offset 30,
	 * half height 50 gives 320. If position 3 is there and the source is 5, the result is 4,
	 * because positions at or above the source shift down by one.
	 */
	private int getItemForPosition(int y) {
		int adjusted_y = y - _dragPointY - _itemHeightHalf;
		int pos = customPointToPosition(0, adjusted_y);
		
		if (pos >= 0) {
			if (pos <= _srcDragPos) {
				pos += 1;
			}
		} else if (adjusted_y < 0) {
			pos = 0;
		}
		
		return pos;
	}

	private void startDragging(Bitmap bm, int x, int y) {
		// Removes any floating row left over from an earlier drag before a new one is added.
		stopDragging();

		_windowParams = new WindowManager.LayoutParams();
		_windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		_windowParams.x = x - _dragPointX + _XOffset;
		_windowParams.y = y - _dragPointY + _YOffset;
		
		_windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		_windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// The floating window can neither take focus nor receive touches, so the move and up
		// events keep reaching this list.
		_windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		_windowParams.format = PixelFormat.TRANSLUCENT;
		_windowParams.windowAnimations = 0;

		_windowParams.alpha = 0.75f;
		
		Context context = getContext();
		ImageView v = new ImageView(getContext());
		v.setPadding(0, 0, 0, 0);
		v.setImageBitmap(bm);
		// Kept so that stopDragging can recycle the bitmap once the floating window is gone.
		_dragBitmap = bm;

		_windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		_windowManager.addView(v, _windowParams);

		_dragView = v;
	}

	final void stopDragging() {
		if (_dragView != null) {
			_dragView.setVisibility(GONE);
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			wm.removeView(_dragView);
			// The image is detached before the bitmap is recycled below, so the view never draws a
			// recycled bitmap.
			_dragView.setImageDrawable(null);
			_dragView = null;
		}
		if (_dragBitmap != null) {
			_dragBitmap.recycle();
			_dragBitmap = null;
		}
		if (_trashcan != null) {
			_trashcan.setLevel(0);
		}
	}
	
	final void unExpandViews(boolean deletion) { // restores every row to its normal height
		for (int i = 0;; i++) {
			View v = getChildAt(i);
			if (v == null) {
				// Re-setting the same adapter makes the list reread the count after a removal, and
				// setSelectionFromTop keeps the scroll offset.
				if (deletion) {
					// re-set the adapter to force an update of the item count
					int position = this.getFirstVisiblePosition();
					int y = getChildAt(0).getTop();
					setAdapter(getAdapter());
					setSelectionFromTop(position, y);
				}
				// force children to be recreated where needed
				try {
					// Lays the children out again so that rows created by the restored heights can
					// also be reset. If layout throws, the loop ends at the first missing child.
					layoutChildren();
					v = getChildAt(i);
				} catch(IllegalStateException e) {
					
				}
				if (v == null) {
					break;
				}
			}
			ViewGroup.LayoutParams params = v.getLayoutParams();
			params.height = _itemHeightNormal;
			v.setLayoutParams(params);
			v.setVisibility(View.VISIBLE);
		}

	}
	
	public void initListViewDraggable(Context context) {
		this.getResources();
		// Expanded height defaults to twice the normal height, leaving room for the dragged row's
		// gap.
		this._itemHeightNormal = Dimens.toVisibleHeightPx(65f);
		this._itemHeightHalf = this._itemHeightNormal / 2;
		this._itemHeightExpanded = this._itemHeightNormal * 2;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The fling detector is created only once, and only in FLING mode with a remove listener
		// set.
		if (_removeListener != null && _gestureDetector == null) {
			if (_removeMode == FLING) {
				_gestureDetector = new GestureDetector(getContext(),
						new SimpleOnGestureListener() {
							@Override
							public boolean onFling(MotionEvent e1,
									MotionEvent e2, float velocityX,
									float velocityY) {
								if (_dragView != null) {
									if (velocityX > 1000) {
										Rect r = _tempRect;
										_dragView.getDrawingRect(r);
										// Removal needs a horizontal velocity above 1000 and a
										// release beyond two thirds of the floating row's width.
										if (e2.getX() > r.right * 2 / 3) {
											// fast fling right with release near the right
											// edge of the screen
											stopDragging();
											_removeListener.remove(_srcDragPos);
											unExpandViews(true);
										}
									}
									// a fling while dragging is always consumed
									return true;
								}
								
								return false;
							}
						});
			}
		}

		if (_dragListener != null || _dropListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				// Touches outside any row fall through to normal ListView handling.
				int itemnum = this.pointToPosition(x, y);
				
				if (itemnum == AdapterView.INVALID_POSITION) {
					break;
				}

				ViewGroup item = (ViewGroup) getChildAt(itemnum
				 - this.getFirstVisiblePosition());

				_dragPointX = x - item.getLeft();
				_dragPointY = y - item.getTop();
				// Offsets between raw and view coordinates let the floating window be placed in
				// screen space.
				_XOffset = ((int)ev.getRawX()) - x;
				_YOffset = ((int)ev.getRawY()) - y;
				
			
				// Only a touch in the leftmost 64 px starts a drag. Elsewhere any floating row is
				// removed and the touch is left to the list.
				if (x < 64) {
					item.setDrawingCacheEnabled(true);
					// Create a copy of the drawing cache so that it does not get recycled
					// by the framework when the list tries to clean up memory
					Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());

					startDragging(bitmap, x, y);
					_dragPos = itemnum;
					_srcDragPos = _dragPos;
					_height = getHeight();
					int touchSlop = _touchSlop;
					// The scroll zones start at the outer thirds but are pushed past the touch
					// point by the slop. This keeps a drag that starts near an edge from scrolling
					// at once.
					_upperBound = Math.min(y - touchSlop, _height / 3);
					_lowerBound = Math.max(y + touchSlop, _height * 2 / 3);
					// Returning false leaves the list as the touch target, so the next events
					// arrive in onTouchEvent.
					return false;
				}

				stopDragging();
				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (_gestureDetector != null) {
			_gestureDetector.onTouchEvent(ev);
		}
		

		if ((_dragListener != null || _dropListener != null) && _dragView != null) {
			int action = ev.getAction(); 
			switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Rect r = _tempRect;
				// The floating row's size is read before stopDragging clears _dragView.
				_dragView.getDrawingRect(r);
				stopDragging();

				// In SLIDE mode, a release beyond three quarters of the row width removes the
				// item; otherwise it is a drop.
				if (_removeMode == SLIDE && ev.getX() > r.right * 3 / 4) {
					if (_removeListener != null) {
						_removeListener.remove(_srcDragPos);
					}
					unExpandViews(true);
				} else {
					if (_dropListener != null && _dragPos >= 0 && _dragPos < getCount()) {
					 	_dropListener.drop(_srcDragPos, _dragPos);
					}
					unExpandViews(false);
				}
				break;

			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				dragView(x, y);
				int itemnum = getItemForPosition(y);
				if (itemnum >= 0) {
					if (action == MotionEvent.ACTION_DOWN || itemnum != _dragPos) {
						if (_dragListener != null) {
							_dragListener.drag(_dragPos, itemnum);
						}

						_dragPos = itemnum;
						doExpansion();
					}
					int speed = 0;
					// Example with height 900: below 600 it scrolls by 4, and below 750 by 16, or
					// by 1 when the last item is already visible. Above 300 it scrolls by -4, and
					// above 150 by -16.
					adjustScrollBounds(y);
					if (y > _lowerBound) {
						// scroll the list up a bit
						speed = this.getLastVisiblePosition() < this.getCount() - 1 ? (y > (_lowerBound + _height) / 2 ? 16
								: 4)
								: 1;
					} else if (y < _upperBound) {
						// scroll the list down a bit
						speed = y < _upperBound / 2 ? -16 : -4;
						// No upward scrolling once the first row is fully in view.
						if (this.getFirstVisiblePosition() == 0
								&& this.getChildAt(0).getTop() >= this.getPaddingTop())
							speed = 0;
					}
					if (speed != 0) {
						this.smoothScrollBy(speed, 30);
					}
				}
				break;
			}
			
			// Every event is consumed during a drag, so the list's own scrolling and clicks stay
			// idle.
			return true;
		}
		
		return super.onTouchEvent(ev);
	}

	public void setDragListener(DragListener l) {
		_dragListener = l;
	}

	public void setDropListener(DropListener l) {
		_dropListener = l;
	}

	public void setItemHeightDimensions(int normalDp, int expandDp) {
		_itemHeightNormal = Dimens.toVisibleHeightPx(normalDp);
		_itemHeightHalf = _itemHeightNormal / 2;
		// Unlike initListViewDraggable, the expanded height here comes from a separate value, not
		// from twice the normal height.
		_itemHeightExpanded = Dimens.toVisibleHeightPx(expandDp);
	}

	public void setRemoveListener(RemoveListener l) {
		_removeListener = l;
	}

	public void setTrashcan(Drawable tc) {
		_trashcan = tc;
		// TRASH mode lets the floating row follow the finger horizontally.
		_removeMode = TRASH;
	}

}
