package com.fensabex.card.games.coat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Setting's How to play: the guided round, from Dashboard to the tutorial's scorecard and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TutorialTest {
	Dashboard dashboard;

	/** Dashboard, then Setting's How to play, which opens the tutorial table. */
	Playing openTutorial() {
		StoreTest.prepareScreens();
		dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		DashboardTest.idle(1100);
		dashboard.settingButton.performClick();
		Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		DashboardTest.idle(2000);
		setting.howToText.performClick();
		return Robolectric.buildActivity(Playing.class, shadowOf(setting).getNextStartedActivity()).setup().get();
	}

	@Test
	public void nextAndTheHighlightedCardsLeadThroughAGuidedRoundToItsScorecardAndBack() throws Exception {
		Playing playing = openTutorial();
		PorterDuffColorFilter clear = new PorterDuffColorFilter(playing.dimColor, PorterDuff.Mode.SRC_ATOP);
		List<String> texts = new ArrayList<>(), played = new ArrayList<>();
		Intent result = null;
		int reading = 0;
		for (int t = 0; t < 200 && result == null; t++) {
			Thread.sleep(5); // the countdown ticks on a Timer thread
			DashboardTest.idle(1000);
			String text = playing.tutorialText.getText().toString();
			if (playing.tutorialFrame.getVisibility() == View.VISIBLE && !texts.contains(text)) texts.add(text);
			if (playing.bannerFrame.getVisibility() == View.VISIBLE) {
				playing.rungBtnLal.performClick();
			} else if (playing.tutorialFrame.getVisibility() == View.VISIBLE && playing.nextTutorialButton.getVisibility() == View.VISIBLE
					&& playing.nextTutorialButton.isEnabled()) {
				// Next is tapped once its text has been read for three seconds.
				if (++reading == 3) {
					reading = 0;
					playing.nextTutorialButton.performClick();
				}
			} else if (playing.canPlay && playing.isMyTurn) {
				// The one card the bubble points at is the one left clear.
				int card = -1, clearCards = 0;
				for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
					if (clear.equals(playing.cardViews[i].getColorFilter())) {
						card = i;
						clearCards++;
					}
				}
				if (clearCards == 1) {
					played.add(playing.gameState.firstSeatCards.get(card));
					playing.cardViews[card].performClick();
				}
			}
			result = shadowOf(playing).getNextStartedActivity();
		}
		// Q of Club leads; the Ace of Diamond wins after the other; the Jack of Hearts leads; 10 of Spades goes to the partner's trick.
		assertEquals(Arrays.asList("F-12-1", "S-14-0", "L-11-0", "K-10-0"), played);
		assertEquals("L", playing.gameState.trumpSuit);
		for (String step : new String[] {"Opponent team gets their first MINDI", "You have won your first MINDI", "Katte HUKAM", "final scorecard"}) {
			assertTrue(step, texts.toString().contains(step));
		}
		assertEquals(Winner.class.getName(), result.getComponent().getClassName());
		assertTrue(result.getBooleanExtra("Tutorial", false));
		assertTrue(playing.isFinishing());

		// The scorecard's Continue goes back to Dashboard (1005), which opens the six-seat table.
		Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
		DashboardTest.idle(1000);
		winner.continueButton.performClick();
		DashboardTest.idle(1000);
		assertTrue(winner.isFinishing());
		assertEquals(Playing2.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theBottomButtonEndsTheTutorialAndMarksItSeen() {
		Playing playing = openTutorial();
		DashboardTest.idle(2000);
		assertEquals(View.VISIBLE, playing.bottomButton.getVisibility());
		playing.bottomButton.performClick();
		assertTrue(playing.isFinishing());
		assertTrue(playing.getSharedPreferences("MindiOfflinePreference", 0).getBoolean("TUTORIAL_SEEN", false));
	}
}
