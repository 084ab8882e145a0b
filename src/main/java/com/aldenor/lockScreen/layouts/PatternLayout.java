/*
 * Builds the pattern-unlock screen in code. A vertical root LinearLayout holds a centred white
 * header TextView on top and, below it, a container holding a PatternView. createView runs the
 * builders in a fixed order because later steps add views made by earlier ones: the container
 * needs the pattern view, and the root needs both the header and the container. The ids are public
 * constants, so other code can find the root, header and pattern view by id.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.lockScreen.views.PatternView;
import com.aldenor.utils.Dimens;

public class PatternLayout {
	public static final int ROOT_ID = 1006;
	public static final int HEADER_ID = 1000;
	public static final int PATTERN_VIEW_ID = 1001;

	private Context context;

	private LinearLayout root;
	private LinearLayout lockPatternContainer;
	private PatternView lockPatternView;
	private TextView header;

	public PatternLayout(Context context) {
		this.context = context;
	}

	private void buildHeader() {
		LinearLayout.LayoutParams headerLinearLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

		// The 60-unit top margin pushes the header down from the top edge.
		headerLinearLayoutParams.setMargins(0, Dimens.toVisibleHeightPx(60), 0, 0);

		header = new TextView(context);

		header.setId(HEADER_ID);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setTextSize(Dimens.toTextSize(12));
		header.setTextColor(Color.WHITE);
		header.setLayoutParams(headerLinearLayoutParams);
	}

	private void buildLockPatternContainer() {
		LinearLayout.LayoutParams lockPatternContainerLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

		lockPatternContainer = new LinearLayout(context);
		lockPatternContainer.setLayoutParams(lockPatternContainerLayoutParams);
		// Requires lockPatternView to exist already, so buildLockPatternView must run first.
		lockPatternContainer.addView(lockPatternView);
	}

	private void buildLockPatternView() {
		LinearLayout.LayoutParams lockPatternLLP =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
		// The pattern view wraps its width, matches the container's height, and asks for centre
		// gravity inside the container.
		lockPatternLLP.gravity = Gravity.CENTER;
		lockPatternView = new PatternView(context);
		lockPatternView.setId(PATTERN_VIEW_ID);
		lockPatternView.setLayoutParams(lockPatternLLP);
	}

	private void buildRoot() {
		root = new LinearLayout(context);
		root.setId(ROOT_ID);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		root.addView(header);
		root.addView(lockPatternContainer);
	}

	/**
	 * Each call builds new views and replaces the fields, so an earlier root is no longer the one
	 * tracked.
	 */
	public View createView() {
		buildHeader();
		buildLockPatternView();
		buildLockPatternContainer();
		buildRoot();

		return root;
	}
}
