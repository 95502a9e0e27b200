package app.ui2;

import B4.m_2;
import B4.p_2;

import app.log.LogUtils;

import A4.a_2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener
		implements ViewTreeObserver.OnGlobalLayoutListener {

	public final View view;
	public final m_2 firstDrawFlag;
	public final ScreenAwareFragment owner;
	public final a_2 onFirstDraw;
	public final p_2 holder;

	public FirstDrawListener(
			View view,
			m_2 firstDrawFlag,
			ScreenAwareFragment owner,
			a_2 onFirstDraw,
			p_2 holder) {
		this.view = view;
		this.firstDrawFlag = firstDrawFlag;
		this.owner = owner;
		this.onFirstDraw = onFirstDraw;
		this.holder = holder;
	}

	@Override
	public final void onGlobalLayout() {
		View view = this.view;
		// Layout passes with zero width or height are skipped, so the action waits for a real
		// size.
		if (view.getHeight() > 0 && view.getWidth() > 0) {
			m_2 firstDrawFlag = this.firstDrawFlag;
			// The flag is cleared first so the action runs once, even if another layout pass
			// arrives before removal takes effect.
			if (firstDrawFlag.q) {
				firstDrawFlag.q = false;
				LogUtils.v("onFirstDrawn: Running the action", owner);
				onFirstDraw.a();
				// holder.q is read here, not kept from the constructor, because it is filled only
				// after this listener exists.
				a_2 removeListener = (a_2) holder.q;
				removeListener.a();
			}
		}
	}
}
