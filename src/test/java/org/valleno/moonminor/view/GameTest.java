/*
 * Game-play tests driven through Driving. Each starts from the menu's Continue with the driller at
 * column 49, row -1, steers with joystick drags, and reads the game's fields by reflection. They
 * pin how drilling fills celldata.cell_status, indexed column first; how fuel, health and heat
 * change and show in their labels; when the game ends; how minerals fill the cargo; and how sounds
 * and ads follow the game's life.
 */
package org.valleno.moonminor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.valleno.moonminor.view.Play.ads;
import static org.valleno.moonminor.view.Play.count;
import static org.valleno.moonminor.view.Play.field;
import static org.valleno.moonminor.view.Play.screen;
import static org.valleno.moonminor.view.Play.shows;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.valleno.moonminor.model.Gold;
import com.valleno.moonminor.model.Minrel;
import com.valleno.moonminor.model2.DataSotre;
import com.valleno.moonminor.util.MusicPlayer;

import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.valleno.moonminor.R;
import org.valleno.moonminor.view.child.ColoredRectangle;

/** Game play steered with the joystick on the game view. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends Driving {
	@Test
	public void drillingCutsTunnelsThrowsStonesBurnsFuelAndMovesTheLabels() {
		playGame();
		// A step down at the start cell leaves the driller at column 49, row -1.
		step(DOWN);
		assertEquals(-1, game.vertical_pointer);
		assertEquals(49, game.horizontal_pointer);

		steer(RIGHT);
		// Held until the move reaches column 50, then let go with the knob still pushed right.
		// Within 0.1 s the knob is back at the centre and CURRENT_MOTION reads 0, yet 0.1 s later
		// the pointer stands at 51.
		while (game.horizontal_pointer < 50)
			frames(0.005);
		play.touch(MotionEvent.ACTION_UP, centre.x + 40, centre.y);
		frames(0.1);
		assertEquals(centre.x, ((CCNode) field(stick, "joystick_button")).getPosition().x, 0.001f);
		assertEquals(0, game.CURRENT_MOTION);
		frames(0.1);
		assertEquals(51, game.horizontal_pointer);
		assertEquals(-1, game.vertical_pointer);

		step(DOWN);
		step(DOWN);
		assertEquals(1, game.vertical_pointer);
		// Two steps down drill rows 0 and 1 of column 51 and leave row 2 solid.
		assertTrue(game.celldata.cell_status[51][0] && game.celldata.cell_status[51][1]);
		assertFalse(game.celldata.cell_status[51][2]);
		assertEquals("-50 ft.", field(field(game, "current_depth"), "string"));
		assertEquals("10 \u00b0C", field(field(game, "tempature_label"), "string"));
		assertTrue(game.fule_count < 3000);
		// The fuel label is fule_count / 30 in whole percent, e.g. 2950 gives 98%.
		assertEquals(game.fule_count / 30 + "%", field(field(game, "current_fuel"), "string"));
		CCNode tunnel = ((CCNode) field(game.moving_layer, "drilllayer")).getChildren().get(0);
		assertTrue(tunnel instanceof ColoredRectangle);
		assertTrue(tunnel.getContentSize().height > 40);
		CCNode bit = field(field(game.moving_layer, "current_sprite"), "drill_image");
		assertTrue(bit.isRunning());
		int stones = 0;
		for (CCNode child : game.moving_layer.getChildren())
			for (int i = 1; i <= 9; i++)
				if (child instanceof CCSprite && shows(child, "stones/stone" + i + ".png"))
					stones++;
		assertTrue(stones > 0);

		step(RIGHT);
		assertEquals(52, game.horizontal_pointer);
		assertTrue(game.celldata.cell_status[52][1]);
		int fuel = game.fule_count;
		step(LEFT);
		assertEquals(51, game.horizontal_pointer);
		assertTrue(game.fule_count < fuel);
	}

	@Test
	public void flyingStopsAtRockAndALandingCostsTheHealthOfTheFall() {
		playGame();
		step(RIGHT);
		step(RIGHT);
		step(DOWN);
		step(DOWN);
		step(RIGHT);
		assertEquals(1000, game.health_count);

		// Up, under the undrilled row 0 of column 52, leaves the driller where it is.
		step(UP);
		assertEquals(1, game.vertical_pointer);
		assertEquals(52, game.horizontal_pointer);

		// Up-left moves the driller to column 51, and it ends on row 1 again, having lost health
		// for the drop.
		step(UP_LEFT);
		assertEquals(51, game.horizontal_pointer);
		assertEquals(1, game.vertical_pointer);
		assertTrue(game.health_count < 1000);
		// The health label is health_count / 10 in whole percent, e.g. 1000 gives 100%.
		assertEquals(game.health_count / 10 + "%", field(field(game, "current_health"), "string"));

		int health = game.health_count;
		steer(UP);
		frames(0.005);
		release(UP);
		frames(0.02);
		// A short flight up reaches row 0 within 0.02 s. By 0.15 s later it has fallen back to row
		// 1 and lost more health.
		assertEquals(0, game.vertical_pointer);
		frames(0.15);
		assertEquals(1, game.vertical_pointer);
		assertTrue(game.health_count < health);
	}

	@Test
	@Config(qualifiers = "w1000dp-h480dp-land-mdpi")
	public void onAScreenWiderThanTheArtTheDrilledCellsStayUnderTheDriller() {
		playGame();
		CCNode driller = field(field(game, "driller"), "dril_machine");
		assertEquals(driller.getBoundingBox().origin.y, game.moving_layer.getPosition().y + game.celldata.getStart_y(), 0.5f);
		step(RIGHT);
		step(RIGHT);
		step(DOWN);
		assertEquals(0, game.vertical_pointer);
		assertEquals(driller.getBoundingBox().origin.y, game.moving_layer.getPosition().y + game.celldata.getStart_y() - game.celldata.getCell_height(), 0.5f);
	}

	@Test
	public void mineralsPayWhileTheCargoHasRoomThenTheCargoIsFull() {
		// Coolant level 4 keeps row 10 from overheating; at the level the game starts with, row 10
		// explodes.
		DataSotre.createDataStore().save_coolent_level(context, 4);
		playGame();
		// minral_data is indexed row first, the reverse of cell_status, and column 51 gets gold in
		// rows 0 to 10.
		Minrel[][] minerals = field(game.moving_layer, "minral_data");
		for (int row = 0; row <= 10; row++)
			minerals[row][51] = new Gold();
		step(RIGHT);
		step(RIGHT);
		for (int row = 0; row <= 10; row++)
			step(DOWN);
		assertEquals(10, game.vertical_pointer);
		// Of the eleven gold cells, nine leave a +1 Gold and a 100 label and two leave Cargo
		// Full!. minral_value ends at 1000, and the last cell's gold is still taken out of
		// minral_data.
		assertEquals(10 * 100, (int) field(game, "minral_value"));
		List<String> labels = labels(game.moving_layer);
		assertEquals(9, count(labels, "+1 Gold"));
		assertEquals(9, count(labels, "100"));
		assertEquals(2, count(labels, "Cargo Full!"));
		assertNull(minerals[10][51]);
	}

	@Test
	public void warningsStartWhenFuelHealthOrHeatComeNearTheirLimits() {
		playGame();
		frames(0.05);
		assertNull(field(game, "lowfuel_warning_player"));
		// Fuel at 300 (10%), health at 100 (10%) and row 7 each start their warning sound within
		// 0.05 s.
		game.fule_count = 300;
		game.health_count = 100;
		game.vertical_pointer = 7;
		frames(0.05);
		assertNotNull(field(game, "lowfuel_warning_player"));
		assertNotNull(field(game, "lowhealth_warning_player"));
		assertNotNull(field(game, "hightemp_warning_player"));
		game.vertical_pointer = -1;
		frames(0.05);
		assertNull(field(game, "hightemp_warning_player"));
	}

	@Test
	public void runningOutOfFuelExplodesAndGameOverBribeOpensTheMenu() {
		playGame();
		// Three units of fuel are burnt within 0.05 s of holding the stick. That explodes the
		// driller and swaps its image.
		game.fule_count = 3;
		steer(RIGHT);
		frames(0.05);
		assertTrue(((CCNode) field(game, "explosion_effect")).isRunning());
		assertEquals(0, game.fule_count);
		assertTrue(shows(field(field(game, "driller"), "dril_machine"), "destroyed_spaceminor/distroyed_ spacemine.png"));
		// The game-over background is up by 6.55 s, but the bribe button appears only within the
		// next 3.1 s.
		frames(6.5);
		assertNotNull(field(game, "gameover_background"));
		assertNull(field(game, "gameover_bribebutton"));
		frames(3.1);
		play.tap((CCNode) field(game, "gameover_bribebutton"));
		Play.frames(0.1);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void noHealthExplodesAndGameOverMenuOpensTheMenu() {
		playGame();
		game.health_count = 0;
		steer(RIGHT);
		frames(0.05);
		assertTrue(((CCNode) field(game, "explosion_effect")).isRunning());
		frames(9.6);
		assertEquals(49, game.horizontal_pointer);
		play.tap((CCNode) field(game, "gameover_menubutton"));
		Play.frames(0.1);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void heatOverTheCoolantLimitExplodesAndStopsTheDriller() {
		playGame();
		// At the coolant level the game starts with, row 9 is within the limit and row 10
		// explodes.
		game.vertical_pointer = 9;
		frames(0.05);
		assertFalse(((CCNode) field(game, "explosion_effect")).isRunning());
		game.vertical_pointer = 10;
		frames(0.05);
		assertTrue(((CCNode) field(game, "explosion_effect")).isRunning());
		int fuel = game.fule_count;
		// After the explosion a step left neither moves the driller nor burns fuel.
		step(LEFT);
		assertEquals(fuel, game.fule_count);
		assertEquals(49, game.horizontal_pointer);
	}

	@Test
	public void backInTheGameOpensTheMenuAndStoresTheMoney() {
		DataSotre.createDataStore().save_money(context, 250);
		playGame();
		// The stored money is cleared after the game has read it, so the 250 read back after Back
		// is what the game wrote when it left.
		DataSotre.createDataStore().save_money(context, 0);
		play.holder.onBackPressed();
		Play.frames(0.1);
		assertTrue(screen() instanceof MenuScreen);
		assertEquals(250, DataSotre.createDataStore().get_money(context));
	}

	@Test
	public void pausingTheGameStopsItsSounds() {
		playGame();
		frames(0.05);
		assertNotNull(field(game, "engine_player"));
		assertNotNull(field(game, "background_music_player"));
		play.controller.pause();
		assertNull(field(game, "engine_player"));
		assertNull(field(game, "background_music_player"));
	}

	@Test
	public void aPlayerPlayingAgainStopsAndReleasesItsFirstSound() {
		// An empty MediaInfo for every source lets the shadow players prepare and play raw
		// resources.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		playGame();
		MusicPlayer player = new MusicPlayer();
		player.playSound(context, R.raw.drill, true);
		MediaPlayer first = field(player, "mp");
		assertNotNull(first);
		player.playSound(context, R.raw.flying, true, 0.5f);
		// The second playSound moves the first MediaPlayer to END, the state that follows
		// release(), and keeps a new player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertNotSame(first, field(player, "mp"));
	}

	@Test
	public void theBannerShowsInTheGameAndTheAlertAdReloadsEvery100Seconds() {
		playGame();
		assertEquals(1, count(ads(), "loadAd YOUR_BANNER_AD_ID"));
		// The first alert ad loads between 99 and 101 s after the game opens. The next loads 100 s
		// later, and the first is destroyed.
		Play.frames(99);
		assertEquals(0, count(ads(), "loadAd YOUR_ALERT_AD_ID"));
		Play.frames(2);
		assertEquals(1, count(ads(), "loadAd YOUR_ALERT_AD_ID"));
		Play.frames(100);
		assertEquals(1, count(ads(), "destroyAd YOUR_ALERT_AD_ID"));
		assertEquals(2, count(ads(), "loadAd YOUR_ALERT_AD_ID"));
		play.holder.onBackPressed();
		Play.frames(0.1);
		assertEquals(1, count(ads(), "destroyAd YOUR_BANNER_AD_ID"));
	}
}
