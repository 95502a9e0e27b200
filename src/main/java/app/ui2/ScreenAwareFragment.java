/*
 * Fragment base whose static helpers read screen size from the application's current Configuration
 * and DisplayMetrics. onStart logs the size and orientation each time the fragment starts.
 * runOnFirstDraw links a FirstDrawListener and a RemoveListenerAction through a shared holder,
 * then registers the listener.
 */
package app.ui2;

import kotlin.jvm.internal.Ref;

import logging.Logger;

import android.content.res.Configuration;
import android.view.View;

import kotlin.jvm.functions.Function0;

import app.media.AppContext;

import androidx.fragment.app.Fragment;

public class ScreenAwareFragment extends Fragment {

	public static int getScreenHeightDp() {
		return AppContext.getBaseApplication().getResources().getConfiguration().screenHeightDp;
	}

	public static boolean isPortrait() {
		Configuration configuration = AppContext.getBaseApplication().getResources().getConfiguration();
		// For example, height 800 minus width 400 gives 400 > 0, which is portrait; a square
		// screen gives 0, so it counts as not portrait.
		return getScreenHeightDp() - configuration.screenWidthDp > 0;
	}

	public static int screenWidthDp() {
		return AppContext.getBaseApplication().getResources().getConfiguration().screenWidthDp;
	}

	/** The screen width in pixels. */
	public static int screenWidth() {
		return AppContext.getBaseApplication().getResources().getDisplayMetrics().widthPixels;
	}

	/** A tablet has a smallest width of at least 600dp. */
	public static boolean isTablet() {
		// For example, a smallest width of 411 gives false and 600 gives true.
		return AppContext.getBaseApplication().getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.verbose("height: " + getScreenHeightDp() +
		           "; width: " + AppContext.getBaseApplication().getResources().getConfiguration().screenWidthDp,
		       this);
		Logger.verbose("isPortrait: " + isPortrait(), this);
	}

	public final void runOnFirstDraw(View view, Function0<?> onFirstDraw) {
		// The flag starts true so that the first sized layout runs the action.
		Ref.BooleanRef firstDrawFlag = new Ref.BooleanRef();
		firstDrawFlag.element = true;
		Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
		FirstDrawListener listener = new FirstDrawListener(view, firstDrawFlag, this, onFirstDraw, holder);
		// The remover needs the listener, so it is created afterwards and handed over through
		// holder.
		holder.element = new RemoveListenerAction(this, view, listener);
		Logger.verbose("onFirstDrawn: adding an OnGlobalLayoutListener", this);
		// Registering last means the listener never finds holder empty.
		view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}
}
