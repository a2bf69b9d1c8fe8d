/*
 * Base for interstitial ad helpers that runs a caller's action at a point chosen by getAdState:
 * right away, right after the show request, when the ad finishes, or also when it is closed.
 * showThenRun stores the action, and subclasses call onShowFinished or onShowClosed when the ad
 * ends; these run the stored action if the state allows and then notify AdLoader. Static audio
 * fields and a receiver hold playback state shared across the process.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
	private Runnable pendingAction;
	boolean adEnabled = true;

	protected abstract int getAdState();
	protected abstract boolean isAdLoaded();
	protected abstract boolean canShow();
	protected abstract void loadAd();
	protected abstract boolean showInterstitial(Activity sourceActivity);

	/**
	 * Clears the action after running it, so a later finish or close call cannot run it a second
	 * time.
	 */
	private void runPendingAction()
	{
		if (pendingAction != null)
		{
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected final void onShowFinished()
	{
		if (getAdState() == AdState.RUN_ON_FINISH || getAdState() == AdState.RUN_ON_FINISH_OR_CLOSE)
			runPendingAction();
		AdLoader.onInterstitialFinished();
	}

	protected void onAdDismissed() {}

	protected final void onShowClosed()
	{
		if (getAdState() == AdState.RUN_ON_FINISH_OR_CLOSE)
			runPendingAction();
		AdLoader.onInterstitialFinished();
	}

	/**
	 * Returns canShow's answer. When no show will be attempted, or the state is
	 * RUN_AFTER_SHOW_REQUEST, the action runs now and the finish is reported to AdLoader at once.
	 */
	public final boolean showThenRun(Runnable action)
	{
		pendingAction = action;
		// The finish notice is left to the no-show branch below or to the show's end.
		if (getAdState() == AdState.RUN_IMMEDIATELY)
			runPendingAction();

		boolean isAttempting = canShow();
		if (!isAttempting || getAdState() == AdState.RUN_AFTER_SHOW_REQUEST)
		{
			runPendingAction();
			AdLoader.onInterstitialFinished();
		}
		return isAttempting;
	}

	static boolean audioPaused;
	static AudioItem lastAudioItem;
	static Context appContext;
	static AudioServiceReceiver audioReceiver;

	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null && "".equals(intent.getAction()))
			{
				String playbackEventValue = intent.getStringExtra("");
				AudioPlayback.PlaybackEvent event = AudioPlayback.PlaybackEvent.valueOf(playbackEventValue);
				switch (event)
				{
					case Paused:
						// Copies the item from the intent on a Paused event only while audioPaused
						// is set, then clears the flag.
						if (audioPaused)
						{
							lastAudioItem = intent.getParcelableExtra("");
							audioPaused = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}
}
