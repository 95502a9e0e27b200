package app.ui2;

import B4.m_2;
import B4.p_2;

import app.log.LogUtils;

import android.content.res.Configuration;
import android.view.View;

import A4.a_2;

import app.media.AppContext;

import g0.r_2;

public class ScreenAwareFragment extends r_2 {

	public static int getScreenHeightDp() {
		return AppContext.getBaseApplication().getResources().getConfiguration().screenHeightDp;
	}

	public static boolean isPortrait() {
		Configuration configuration = AppContext.getBaseApplication().getResources().getConfiguration();
		// Portrait only when height exceeds width. A square screen counts as not portrait.
		return getScreenHeightDp() - configuration.screenWidthDp > 0;
	}

	@Override
	public void C() {
		T = true;
		LogUtils.v("height: " + getScreenHeightDp() +
		           "; width: " + AppContext.getBaseApplication().getResources().getConfiguration().screenWidthDp,
		       this);
		LogUtils.v("isPortrait: " + isPortrait(), this);
	}

	/**
	 * Runs onFirstDraw once, after view first lays out with non-zero size, then removes its own
	 * listener.
	 */
	public final void runOnFirstDraw(View view, a_2 onFirstDraw) {
		B4.h.e("rootView", view);
		m_2 firstDrawFlag = new m_2();
		firstDrawFlag.q = true;
		p_2 holder = new p_2();
		FirstDrawListener listener = new FirstDrawListener(view, firstDrawFlag, this, onFirstDraw, holder);
		// The listener and the removal action need each other, so the action is placed in the
		// holder after the listener is built.
		holder.q = new RemoveListenerAction(this, view, listener);
		LogUtils.v("onFirstDrawn: adding an OnGlobalLayoutListener", this);
		view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}
}
