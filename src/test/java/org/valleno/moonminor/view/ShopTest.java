/*
 * Tests of the shop layer that the red menuOnButton opens on the landing pad, plus the credits
 * screen and the in-game settings. Each game starts with a stored amount of money and opens the
 * shop with a tap. The game handles the shop's button taps on game.handlerthread, so buy waits for
 * that thread and then the main looper before a test checks anything. money() reads the shop's own
 * money_value.
 */
package org.valleno.moonminor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.valleno.moonminor.view.Play.ads;
import static org.valleno.moonminor.view.Play.count;
import static org.valleno.moonminor.view.Play.field;
import static org.valleno.moonminor.view.Play.handled;
import static org.valleno.moonminor.view.Play.screen;

import com.valleno.moonminor.model2.DataSotre;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.valleno.moonminor.view.child.GetCredits;
import org.valleno.moonminor.view.child.MenuLayer;
import org.valleno.moonminor.view.child.SettingScreen;

/** The spaceship shop on the landing pad, the credits screen and the game's settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends Driving {
	MenuLayer shop;

	void playGame(int money) {
		DataSotre.createDataStore().save_money(context, money);
		playGame();
	}

	void openShop() {
		play.tap(game.menuOnButton);
		shop = game.menu_layer;
		frames(0.05);
	}

	/** Taps a button of the shop and waits for the game to handle what it sent. */
	void buy(String button) {
		play.tap((CCNode) field(shop, button));
		handled(game.handlerthread);
	}

	int money() {
		return field(shop, "money_value");
	}

	String text(String label) {
		return field(field(shop, label), "string");
	}

	@Test
	public void theRedButtonShowsOnThePadAndOpensTheShopWithTheMoney() {
		playGame(640);
		assertTrue(game.menuOnButton.isRunning());
		// Two steps right leave the pad and remove the button; two steps back bring it back.
		step(RIGHT);
		step(RIGHT);
		assertNull(game.menuOnButton);
		step(LEFT);
		step(LEFT);
		assertTrue(game.menuOnButton.isRunning());

		openShop();
		assertTrue(shop.isRunning());
		assertEquals(640, money());
		assertEquals("$640", text("money_lable"));
		// With the shop open the game takes no touches, and current_cargo_count reads 0.
		assertFalse(game.isTouchEnabled());
		assertEquals(0, (int) field(game, "current_cargo_count"));
		assertEquals(1, count(ads(), "loadAd YOUR_INTERSTITIAL_AD_ID"));
	}

	@Test
	public void repairRefuelAndTheTankChargeOnceAVisitAndRefill() {
		playGame(1000);
		game.health_count = 500;
		game.fule_count = 500;
		openShop();
		// Repair, refuel and the tank each charge once per visit, and the second tap of each
		// charges nothing. Repair costs 100 (1000 to 900), refuel 75 (900 to 825) and the tank 300
		// (825 to 525).
		buy("rapair_text");
		buy("rapair_text");
		assertEquals(900, money());
		assertEquals(1000, game.health_count);
		assertEquals("100%", field(field(game, "current_health"), "string"));
		buy("refuel_text");
		buy("refuel_text");
		assertEquals(825, money());
		assertEquals(3000, game.fule_count);
		buy("auxilary_tank");
		buy("auxilary_tank");
		assertEquals(525, money());
		assertTrue(((CCNode) field(game, "auxilary_fuel")).isRunning());
		assertEquals("$525", text("money_lable"));
	}

	@Test
	public void tooLittleMoneyBuysNothing() {
		// 99 is below the 100 a repair costs, so no repair, tank or hull level is bought.
		playGame(99);
		game.health_count = 500;
		openShop();
		buy("rapair_text");
		buy("auxilary_tank");
		buy("hull_plus");
		assertEquals(99, money());
		assertEquals(500, game.health_count);
		assertFalse(((CCNode) field(game, "auxilary_fuel")).isRunning());
		assertEquals(0, DataSotre.createDataStore().get_hull_level(context));
	}

	@Test
	public void plusButtonsBuyTheNextLevelStoreItAndApplyItToTheGame() {
		playGame(2000);
		openShop();
		// Each plus button at level 0 costs 250 and raises its stored level to 1. The hull label
		// then offers level 2 for $400.
		buy("hull_plus");
		assertEquals(1750, money());
		assertEquals(1, DataSotre.createDataStore().get_hull_level(context));
		assertEquals("$400", text("hull_price_lable"));
		assertEquals("Iron,40 health", text("hull_discription_lb1"));
		assertEquals("Steel,60 health", text("hull_discription_lb2"));
		// Hull 1 sets health_devider to 20. Coolant 1 gives a limit of 125, drill 1 a MOTION_SPEED
		// of 6, fuel tank 1 a fuel_devider of 53, and cargo 1 room for 15.
		assertEquals(20, game.health_devider);
		buy("coolent_plus");
		assertEquals(125, game.maximum_coolent_temprature);
		buy("drill_plus");
		assertEquals(6f, (float) field(game, "MOTION_SPEED"), 0);
		buy("fueltank_plus");
		assertEquals(53, game.fuel_devider);
		buy("cargo_plus");
		assertEquals(15, (int) field(game, "maximum_cargo_count"));
		// Five buys of 250 leave 2000 - 1250 = 750.
		assertEquals(2000 - 5 * 250, money());
		assertEquals("$750", text("money_lable"));
		assertEquals(1, DataSotre.createDataStore().get_drill_level(context));
	}

	@Test
	public void theTopLevelDynamiteAndNanobotsOpenTheFullVersionScreen() {
		// Hull level 3 is the top, so its plus button, like dynamite and nanoboots, opens
		// buyfullversion and charges nothing.
		DataSotre.createDataStore().save_hull_level(context, 3);
		playGame(5000);
		openShop();
		for (String button : new String[] { "hull_plus", "dynamite", "nanoboots" }) {
			buy(button);
			assertNotNull(button, field(shop, "buyfullversion"));
			buy("buyfullversion_close");
			assertNull(button, field(shop, "buyfullversion"));
		}
		assertEquals(5000, money());
		assertEquals(3, DataSotre.createDataStore().get_hull_level(context));
	}

	@Test
	public void saveShowsThePopupWhichTakesTheTapsUntilOk() {
		playGame(1000);
		openShop();
		buy("savebutton");
		CCNode popup = field(shop, "gamesaved");
		assertTrue(popup.isRunning());
		// While the saved popup runs, repair and close are ignored: the money stays at 1000 and
		// the shop stays open.
		buy("rapair_text");
		buy("close");
		assertEquals(1000, money());
		assertSame(shop, game.menu_layer);
		buy("gamesaved_ok");
		assertFalse(popup.isRunning());
		assertNull(field(shop, "gamesaved"));
	}

	@Test
	public void closeReturnsToTheGameWithTheRemainingMoneyWhichLeavingStores() {
		playGame(1000);
		openShop();
		buy("rapair_text");
		buy("close");
		// Close removes the shop and gives touches back. It hands the shop's remaining money to
		// minral_value, loads the banner again and destroys the interstitial.
		assertNull(game.menu_layer);
		assertFalse(shop.isRunning());
		assertTrue(game.isTouchEnabled());
		assertEquals(900, (int) field(game, "minral_value"));
		assertEquals(2, count(ads(), "loadAd YOUR_BANNER_AD_ID"));
		assertEquals(1, count(ads(), "destroyAd YOUR_INTERSTITIAL_AD_ID"));
		// Leaving the game with Back stores the 900.
		play.holder.onBackPressed();
		Play.frames(0.1);
		assertEquals(900, DataSotre.createDataStore().get_money(context));
	}

	@Test
	public void getCreditsCloseAndEachBuyButtonReturnToTheGameAndBuyNothing() {
		playGame(1000);
		// Row -1 taps the credits close button and rows 0 to 4 tap the five buy buttons. Each
		// returns to the game with the shop closed, and none changes minral_value.
		for (int row = -1; row < 5; row++) {
			openShop();
			buy("getcredits");
			assertNull(game.menu_layer);
			GetCredits credits = game.getcredits_screen;
			assertTrue(credits.isRunning());
			CCNode[] buttons = field(credits, "buttons");
			play.tap(row < 0 ? (CCNode) field(credits, "closebutton") : buttons[row]);
			handled(game.handlerthread);
			assertNull(game.getcredits_screen);
			assertFalse(credits.isRunning());
			assertTrue(game.isTouchEnabled());
		}
		assertEquals(1000, (int) field(game, "minral_value"));
	}

	@Test
	public void theGameSettingsOpenOverTheGameCloseBackAndOpenTheMainMenu() {
		playGame(0);
		play.tap((CCNode) field(game, "setting_icon"));
		SettingScreen settings = game.setting_screen;
		assertTrue(settings.isRunning());
		assertFalse(game.isTouchEnabled());
		frames(0.05);
		assertEquals(1, count(ads(), "loadAd YOUR_INTERSTITIAL_AD_ID"));
		play.tap((CCNode) field(settings, "closebutton"));
		handled(game.handlerthread);
		assertNull(game.setting_screen);
		assertTrue(game.isTouchEnabled());
		// Closing the settings leaves menu_opened false and destroys the interstitial the screen
		// loaded.
		assertFalse(game.menu_opened);
		assertEquals(1, count(ads(), "destroyAd YOUR_INTERSTITIAL_AD_ID"));

		play.tap((CCNode) field(game, "setting_icon"));
		// Main menu in the game's settings replaces the game with the menu.
		play.tap((CCNode) field(game.setting_screen, "mainmenu"));
		Play.frames(0.1);
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void theTankIconAddsFuelUpToTheTankAndGoesAwayAndIconsNotShownDoNothing() {
		playGame(1000);
		openShop();
		buy("auxilary_tank");
		buy("close");
		CCNode tank = field(game, "auxilary_fuel");
		game.fule_count = 1000;
		// The tank icon tops fule_count up to 3000 and then goes away. A second tap on it, or a
		// tap on nanoboats that were never bought, changes nothing.
		play.tap(tank);
		assertEquals(3000, game.fule_count);
		assertEquals("100%", field(field(game, "current_fuel"), "string"));
		assertFalse(tank.isRunning());
		game.fule_count = 1000;
		play.tap(tank);
		assertEquals(1000, game.fule_count);
		game.health_count = 500;
		play.tap((CCNode) field(game, "nanoboats"));
		assertEquals(500, game.health_count);
	}
}
