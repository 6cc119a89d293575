/*
 * Drives a whole game through Script, which feeds frames, taps, drags and keys; every test begins
 * with a new game reached from the menu, and most jump to the post-tutorial city with city().
 * Helpers open panels by tapping a bottom-bar tab twice, once to select and once to act, and the
 * tests then read GameState1's fields directly: money, state ids, building states and the
 * per-month statistics table, whose row is month - 1 since month is 1-based.
 */
package com.fh.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fh.android.Script;
import com.fh.android.fhMangeState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game as fhMangeState runs it, from the main menu's new game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameState1Test {
	Script s;
	GameState1 g;

	@Before
	public void newGame() throws Exception {
		s = new Script();
		s.frames(70);// logo, then the main menu
		// Two taps on the first menu item: the first selects it, the second starts it.
		s.tap(69, 369);
		s.tap(69, 369);// 新游戏
		s.frames(25);// loading
		// The 25 loading frames leave GameState1 as Script's current state.
		g = (GameState1) s.state();
	}

	/** A city past the tutorial: the game's own start-up city, money 10000, on the 1st of a month. */
	void city() {
		g.setAllJz(false);
		g.startId = g.startMaxId;
		// Day 1 leaves a full month before the month-end charge, which
		// monthEndChargesUpkeepIntoStatistics triggers by setting the last day.
		g.day = 1;
		g.setGameState(GameState1.GAME_STATE);
		s.frames(10);
	}

	void built(int... ids) {
		for (int id : ids) {
			// 2 is the built state that buildCompletesAndChargesItsPrice waits for; loading the
			// image too lets the building be drawn and tapped without going through construction.
			g.jzState[id] = 2;
			g.loadJzImage(id);
		}
	}

	/** 区域建造: the carousel of the buildings. */
	void carousel() {
		// Like the menu, the bar takes two taps: the first selects the tab, the second opens it.
		s.tap(143, 445);
		s.tap(143, 445);
		s.frames(20);
	}

	/** 社区管理, then a tap on building id. */
	void open(int id) {
		s.tap(104, 445);
		s.tap(104, 445);
		s.frames(8);
		// Map coordinates minus the player's offsets give the building's screen position; the tap
		// is made 30 px above it.
		s.tap(g.XY[id][0] - g.myPlayer.xOffSet, g.XY[id][1] - g.myPlayer.yOffSet - 30);
		s.frames(16);
	}

	/** From a building's menu (state 5), item i of 采购商品, 雇佣人员, 宣传活动, 拆除, 返回. */
	void item(int i) {
		// Items are 36 px apart from y 100, so item 3 is tapped at y 208 and item 4 at y 244.
		s.tap(144, 100 + i * 36);
		s.frames(16);
	}

	/** A tap closes the tip that shows. */
	void dismiss() {
		// The centre of the 288x480 buffer.
		s.tap(144, 240);
		s.frames(12);
	}

	@Test
	public void newGameRunsLoadingStoryThenTutorial() {
		// Right after loading, the game is in PB_STATE with the demo money and all 20 walkers and
		// cars.
		assertEquals(GameState1.PB_STATE, g.curStateId);
		assertEquals(888888, g.money);// the dream city
		assertEquals(11 + 3 + 3 + 3, g.vecAI.size());// every group of walkers and cars
		int day = g.day;
		// The lower-right corner at (260, 460) is skip here and back or close in the other tests;
		// 200 frames give the story time to end.
		s.tap(260, 460);// 跳过
		s.frames(200);
		assertEquals(GameState1.GAME_STATE, g.curStateId);
		assertTrue(g.DIA_STATE);
		assertEquals(4 + 1, g.startId);// the first dialog is open
		assertEquals(day, g.day);// the dream city's pan keeps the clock still
	}

	@Test
	public void buildCompletesAndChargesItsPrice() {
		city();
		carousel();
		// selectId 1 is the build tab of the bottom bar.
		assertEquals(1, g.selectId);
		// Setting doId directly puts building 4 in the carousel's centre instead of scrolling to
		// it.
		g.doId = 4;
		s.tap(144, 440);// 超级市场
		s.frames(50);
		assertEquals(2, g.jzState[4]);
		// The price of 1200 is taken at once and booked in column 0 of this month's statistics
		// row.
		assertEquals(10000 - 1200, g.money);
		assertEquals(1200, g.staData[g.month - 1][0]);
	}

	@Test
	public void carouselCornersOnlyConfirmOrClose() {
		city();
		carousel();
		g.doId = 4;
		s.tap(270, 460);// 返回: slot +3 lies under it
		// A corner tap must not also pick the carousel slot beneath it: doId stays 4, nothing is
		// chosen and no money goes.
		assertEquals(4, g.doId);
		assertEquals(-1, g.sgId);
		assertEquals(10000, g.money);
		s.frames(20);
		carousel();
		s.tap(20, 460);// 确认: slot -3 lies under it
		// Confirm at lower left chooses doId 4 for building without raising a tip.
		assertEquals(4, g.sgId);
		assertEquals(4, g.doId);
		assertFalse(g.isTishi);
	}

	@Test
	public void buildChecksLockAndMoney() {
		city();
		carousel();
		g.doId = 5;// 购物广场, not researched
		s.tap(144, 440);
		// tsId names the tip shown: 10 for a building not yet researched, and 3 further down for
		// too little money.
		assertEquals(10, g.tsId);
		dismiss();
		g.money = 100;
		g.doId = 0;
		s.tap(144, 440);
		assertEquals(3, g.tsId);
		// A refused build leaves sgId at -1.
		assertEquals(-1, g.sgId);
	}

	/** Back at lower right, then 返回 in the building's menu: play goes on. */
	void closeToCity() {
		s.tap(260, 460);
		s.frames(16);
		item(4);
	}

	/** One second of play. */
	void second() {
		// Zeroing timeFrame lines the counter up so that 1000 / TIME_PER_S frames make exactly one
		// game second; with a TIME_PER_S of 50 that would be 20 frames.
		g.timeFrame = 0;
		s.frames(1000 / MyPam.TIME_PER_S);
	}

	@Test
	public void goodsChargeAndStockThenSell() {
		city();
		built(4);
		open(4);
		assertEquals(GameState1.JZLIST_STATE, g.curStateId);
		item(0);// 采购商品
		s.tap(80, 200);// shelf 0
		s.tap(64, 300);// 日化用品
		s.tap(20, 460);// buy the full 100
		// 100 at 16 each costs 1600, booked in column 1 of this month's statistics.
		assertEquals(10000 - 100 * 16, g.money);
		assertEquals(100, g.beibaoCurNum[0][0]);
		assertEquals(1600, g.staData[g.month - 1][1]);
		s.tap(260, 460);
		closeToCity();
		g.popCur = 50;// sells popCur / 10 a second
		second();
		// popCur 50 sells 5 in the second, so stock goes from 100 to 95; at 26 each that earns
		// 130, booked in jzData[0][0] and in column 6 of the month.
		assertEquals(95, g.beibaoCurNum[0][0]);
		assertEquals(5 * 26, g.jzData[0][0]);
		assertEquals(5 * 26, g.staData[g.month - 1][6]);
		s.frames(34);// the gain rises on the bar, then lands in money
		// Money gets the sale only after the gain animation: 10000 - 1600 = 8400, plus 130.
		assertEquals(8400 + 5 * 26, g.money);
	}

	@Test
	public void goodsAmountArrowsByTouch() {
		city();
		built(4);
		open(4);
		item(0);
		s.tap(80, 200);
		s.tap(64, 300);// 日化用品: the amount box, at the full 100
		s.frames(12);
		// popY - 42 + 5 is the row of the amount arrows; one frame's hold lowers 100 to 99, with
		// spmjState 2 expected after the left arrow.
		s.tap(149, g.popY - 42 + 5);// ◀ held for a frame
		assertEquals(2, g.spmjState);
		assertEquals(99, g.spmjcurSl);
		s.tap(20, 460);
		assertEquals(99, g.beibaoCurNum[0][0]);
		// 99 at 16 each costs 1584.
		assertEquals(10000 - 99 * 16, g.money);
	}

	@Test
	public void hireAddsItsBonusUntilItEnds() {
		city();
		built(4);
		open(4);
		item(1);// 雇佣人员
		s.tap(90, 220);// 售货员
		// Hiring sets the hire's counter to 150, adds 1 to jzTotal[0] and costs 240.
		assertEquals(150, g.guyState[0][0]);
		assertEquals(1, g.jzTotal[0]);
		assertEquals(10000 - 240, g.money);
		s.tap(134, 220);// 促销员 is not trained yet
		assertEquals(14, g.tsId);
		dismiss();
		g.guyState[0][0] = 3;// the last second of the hire
		closeToCity();
		second();
		// When the counter runs out, the hire ends and its bonus leaves jzTotal[0].
		assertEquals(0, g.guyState[0][0]);
		assertEquals(0, g.jzTotal[0]);
	}

	@Test
	public void campaignAddsItsBonusUntilItEnds() {
		city();
		built(4);
		open(4);
		item(2);// 宣传活动
		s.tap(157, 156);// 团购活动 does not suit a supermarket
		assertEquals(50, g.tsId);
		dismiss();
		s.tap(72, 156);// 发传单
		// 发传单 becomes campaign 0 with a counter of 300; it adds 2 to jzTotal[0] and costs 480.
		assertEquals(0, g.xcState[0][0]);
		assertEquals(300, g.xcState[0][1]);
		assertEquals(2, g.jzTotal[0]);
		assertEquals(10000 - 480, g.money);
		g.xcState[0][1] = 1;
		closeToCity();
		second();
		// An ended campaign sets its id back to -1 and removes its bonus.
		assertEquals(-1, g.xcState[0][0]);
		assertEquals(0, g.jzTotal[0]);
	}

	@Test
	public void demolishRefundsTheBuildingsPrice() {
		city();
		built(4, 5);
		g.doId = 0;// the build carousel rests on 住宅楼 (1000)
		open(5);
		item(3);// 拆除
		assertEquals(9, g.tsId);
		s.key("SOFT1");// confirm
		s.frames(36);
		assertEquals(0, g.jzState[5]);
		// 2500 comes back for building 5; with the carousel resting on the 1000 building, this
		// checks the refund follows the demolished building, not the carousel's choice.
		assertEquals(10000 + 2500, g.money);
	}

	@Test
	public void planningResearchOpensABuilding() {
		city();
		built(9);
		open(9);
		assertEquals(GameState1.GHY_STATE, g.curStateId);
		s.tap(74, 168);// 研发购物广场
		// Research of 购物广场 sets its counter to 60 and costs 800.
		assertEquals(60, g.ghyState[0]);
		assertEquals(10000 - 800, g.money);
		s.tap(137, 168);// 研发中心医院 needs the research centre
		assertEquals(35, g.tsId);// one research at a time comes first
		dismiss();
		g.ghyState[0] = 3;
		s.tap(260, 460);
		s.frames(16);
		assertEquals(GameState1.GAME_STATE, g.curStateId);
		second();
		// From 3, one second finishes the research: its state becomes 2, building 5 turns
		// buildable at jzState 0, and the scrolling text announces it.
		assertEquals(2, g.ghyState[0]);
		assertEquals(0, g.jzState[5]);
		assertEquals("可以建造购物广场！", g.huadongStr);
	}

	@Test
	public void researchCentreTabsAndEffects() {
		city();
		built(10);
		open(10);
		assertEquals(GameState1.KYY_STATE, g.curStateId);
		s.tap(201, 173);// tab 科研技术
		assertEquals(2, g.kyyId1);
		s.tap(231, 205);// 立体仓储设计
		// 立体仓储设计, in tab 2 at slot 3, starts with a counter of 180.
		assertEquals(180, g.kyyState[2][3]);
		g.kyyState[2][3] = 3;
		s.tap(260, 460);
		s.tap(260, 460);
		s.frames(16);
		second();
		// Once done, it raises the storage limit to 200.
		assertEquals(200, g.beibaoMaxNum);
		g.kyyState[0][1] = 3;
		g.kyyState[1][0] = 3;
		second();
		// Two more researches ending in the same second set shangpinState[1] to 5 and xcLock[4] to
		// 0.
		assertEquals(5, g.shangpinState[1]);
		assertEquals(0, g.xcLock[4]);
	}

	@Test
	public void researchCentreDescriptionFollowsTheSelection() {
		city();
		built(10);
		open(10);
		// kyyDes entries hold parts separated by ~, and the first part is what vecMove shows
		// first.
		String first = g.kyyDes[1][0].split("~")[0];
		s.tap(144, g.popY - g.popSpd / 2 + 37);// tab 研发宣传
		assertEquals(first, g.vecMove.elementAt(0));
		s.key("RIGHT");
		s.key("SOFT2");// back to the tabs: item 0 again
		assertEquals(first, g.vecMove.elementAt(0));
	}

	@Test
	public void trainingItemsAreHitWhereDrawn() {
		city();
		built(11);
		open(11);
		// Item k's button starts at x 73 + k * 48, so x 237 falls inside item 3.
		s.tap(73 + 3 * 48 + 20, g.popY - g.popSpd / 2 + 59);// the right of item 3's button
		assertEquals(3, g.pxyId);
	}

	@Test
	public void trainingOpensTheSecondTier() {
		city();
		built(11);
		open(11);
		assertEquals(GameState1.PXY_STATE, g.curStateId);
		s.tap(88, 173);// 专业人才培训
		// Training sets its counter to 100.
		assertEquals(100, g.pxyState[0]);
		g.pxyState[0] = 3;
		s.tap(260, 460);
		s.frames(16);
		second();
		for (int k = 0; k < 5; k++) {
			// On completion guyState[k][1] becomes 0 for all five hire types, and pxyState[1]
			// turns 0.
			assertEquals(0, g.guyState[k][1]);
		}
		assertEquals(0, g.pxyState[1]);
		g.pxyState[3] = 3;
		second();
		// Finishing pxyState[3] sets guyPriceB to 80.
		assertEquals(80, g.guyPriceB);
	}

	@Test
	public void monthEndChargesUpkeepIntoStatistics() {
		city();
		built(4);
		// The last day of the current month, from the calendar, so one second rolls over to day 1
		// of the next.
		g.day = new java.util.GregorianCalendar(g.year, g.month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		second();
		assertEquals(1, g.day);
		// Building 4's upkeep of 1000 leaves money and is booked in column 5 of the month and in
		// jzData[0][1].
		assertEquals(10000 - 1000, g.money);
		assertEquals(1000, g.staData[g.month - 1][5]);
		assertEquals(1000, g.jzData[0][1]);
		g.money = 300;
		g.day = 28;
		g.month = 2;
		// 28 is the last day of February in a non-leap year; 300 cannot cover the 1000 upkeep.
		g.year = 2027;
		second();
		assertEquals(1, g.day);
		assertEquals(3, g.month);
		assertEquals(0, g.money);// never below 0
	}

	@Test
	public void statisticsPageByFourMonths() {
		city();
		g.month = 12;
		s.tap(182, 445);
		s.tap(182, 445);// 统计报表
		s.frames(24);
		assertEquals(2, g.selectId);
		assertEquals(8, g.staId);// months 9 to 12
		// The left arrow moves back one page, to staId 7 for months 8 to 11; two right taps only
		// reach 8, the last page when month is 12.
		s.tap(56, 155);
		assertEquals(7, g.staId);
		s.tap(232, 155);
		s.tap(232, 155);
		assertEquals(8, g.staId);
	}

	@Test
	public void inGameMenuWrapsSavesAndReturns() throws Exception {
		city();
		built(4);
		g.money = 4321;
		s.key("SOFT2");
		s.frames(10);
		assertEquals(GameState1.POP_STATE, g.curStateId);
		s.key("DOWN");
		s.key("DOWN");
		s.key("DOWN");
		assertEquals(0, g.popId);// three rows
		s.key("UP");
		// UP from row 0 wraps to row 2.
		assertEquals(2, g.popId);
		s.key("UP");
		s.key("FIRE");// 保存游戏
		s.frames(10);
		// Tip 22 follows the save, which is written as record 1.
		assertEquals(22, g.tsId);
		assertTrue(fhMangeState.mangeState.isRmsdata(1) != null);
		dismiss();
		s.key("SOFT2");
		s.frames(10);
		s.key("DOWN");
		s.key("FIRE");// 返回主菜单
		s.frames(10);
		// isBack raises the confirm prompt, and SOFT1 accepts it.
		assertTrue(g.isBack);
		s.key("SOFT1");
		assertTrue(s.state() instanceof MenuState);
		s.frames(3);
		s.tap(219, 369);
		s.tap(219, 369);// 继续游戏
		s.frames(25);
		GameState1 loaded = (GameState1) s.state();
		assertEquals(GameState1.GAME_STATE, loaded.curStateId);
		assertEquals(4321, loaded.money);
		assertEquals(2, loaded.jzState[4]);
		// The reload brings back money, the built supermarket and tutorial progress.
		assertEquals(g.startMaxId, loaded.startId);
	}

	@Test
	public void tipPanelShowsTheBuildingUnderThePointer() {
		city();
		built(4);
		s.tap(104, 445);
		s.tap(104, 445);
		s.frames(8);
		int x = g.XY[4][0] - g.myPlayer.xOffSet;
		// The drag ends over building 4, and tipSelId follows it; the test also fixes tipDir 1 and
		// tipX 0 for that spot.
		s.drag(x, 100, x, g.XY[4][1] - g.myPlayer.yOffSet - 30);
		s.frames(10);
		assertEquals(4, g.tipSelId);
		assertEquals(1, g.tipDir);
		assertEquals(0, g.tipX);
	}

	@Test
	public void dragAboveTheBarPansTheMap() {
		city();
		g.myPlayer.xOffSet = 0;
		s.drag(200, 200, 150, 200);
		// A 50 px drag left pans by 50; a further 150 stops at 80, the limit of the pan.
		assertEquals(50, g.myPlayer.xOffSet);
		s.drag(200, 200, 50, 200);
		assertEquals(80, g.myPlayer.xOffSet);
		s.drag(50, 450, 250, 450);// on the bar
		assertEquals(80, g.myPlayer.xOffSet);
	}
}
