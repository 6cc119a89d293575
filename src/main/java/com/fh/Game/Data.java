/*
 * Holds the game's fixed tables and the routines that draw its shared popups, along with the state
 * they share. The tables are parallel arrays indexed by building, shop row, goods tier, hire tier,
 * promotion or research item, and are stored as plain fields. The popup, help, about and quit
 * screens call drawPopBack every frame. drawPopBack grows or shrinks popSpd around the point (144,
 * popY) and sets isPopOk when the animation ends. Each screen draws its contents only after that
 * and drops its images once a close finishes. Short messages start with setTishi, then drawTs runs
 * each frame and uses drawTsk to widen the box before printing. The command bar slides through
 * commandY, and number glyphs load lazily into xiaoshuzi.
 */
package com.fh.Game;

import com.fh.Unit.Unit1;
import com.fh.android.fhMangeState;

import java.util.Calendar;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * The drawing code assumes a 288 by 480 screen. Throughout, 144 is the horizontal centre and
 * setClip(0, 0, 288, 480) restores the full-screen clip.
 */
public class Data {
	int jzWeihu = 1000;// 当前建筑物维护费
	int zjMax = 4;// 周吉附近最大建筑数
	int money = 10;// 金钱数
	/**
	 * These starting values are overwritten by the constructor with the device's current date.
	 */
	int year = 2011, month = 11, day = 11;

	/**
	 * Indices into command, which loadCreatImage fills in the same order (confirm, back, close,
	 * hire). drawCommand skips a side whose index is negative.
	 */
	public static final byte COMselect = 0;
	public static final byte COMback = 1;
	public static final byte COMclose = 2;
	public static final byte COMguyong = 3;
	public LImage[] allImage;
	LImage[] kuangImage;// 图片数组
	LImage[] command;
	LImage[] optionImage, helpImage, aboutImage;
	int popCur = 10, popMax = 99;

		/**
		 * Twelve building names. Their positions are the building indices used by jzState, jzPrice
		 * and the lists in ghyIs.
		 */
		String[] strJzName = { "住宅楼", "公寓", "跃层复式", "花园洋房", "超级市场", "购物广场", "中心医院",
				"美食城", "汽车4S店", "规划设计院", "科研中心", "培训学院" };
		String[] strJzDes = { "普通单元式住宅楼，户型相对较小，造价经济合理。是社区内的基础设施。",
				"相对更高级的住宅楼，拥有独立的大空间，完善的配套设施。可以增加最大人口上限。",
				"拥有立体式的居住空间，布局紧凑，功能明确，有很好的采光性。可以增加最大人口上限。",
				"带有花园平台的高级住宅，装修豪华并富有变化，绝对舒适的居住环境。可以增加最大人口上限。",
				"以顾客自选方式经营的大型综合性零售商场，主要经营生活日用品和副食产品。通过商品的买卖提高收益。",
				"由多种商铺组合在一起以零售业为主体的商业设施。比超级市场可更高的获得经济收益。",
				"以向人提供医疗护理服务为主要目的的大型医疗机构，有完善的医疗设备和医护人员。可销售各种药品。",
				"集合多种口味美食给宾客提供饮食，及综合服务的大型设施。可通过售卖各种食品增加收益。",
				"以售卖汽车为主要盈利方式的一种消费设施。贩卖更高级的汽车可提高收入。",
				"为城市建设服务、以城市规划、市政工程、勘测、工程设计与咨询为主体的综合性单位设施。在这里可以研究开发各种建筑图纸，从而可以建造各种建筑物。",
				"从事自然科学、人文科学和社会科学等各个领域的基础研究和应用研究的大型设施。在这里可以研究和升级各种商品和技术用来提高经济效益。",
				"从事各行各业的在职人员培训的中心机构。这里可以研究升级设施中的各种人员和人事制度。使工作更有效率。" };
		int jzMax = 12;// 单个区域最大建筑数量
		/**
		 * Holds one entry per building in strJzName, in the same order.
		 */
		int[] jzState = { 0, 2, 1, 1, 2, 2, 1, 1, 2, 2, 1, 0 };
		/**
		 * Building costs in strJzName order, so index 0 costs 1000 and index 8 costs 11000.
		 */
		int[] jzPrice = { 1000, 4000, 8500, 15000, 1200, 2500, 5000, 8000, 11000, 1800, 2500, 3000 };
		int[] jzTotal = new int[5];
		// *****背包,
		int beibaoState = 1;
		int beibaoMaxNum = 100;
		/**
		 * Five rows of three slots, matching the five shop rows of the goods tables.
		 */
		int[][] beibaoCurType = new int[5][3];
		int[][] beibaoCurNum = new int[5][3];
		// *****商品
		int[] shangpinState = { 1, 1, 1, 1, 1 };
		int shangpinRuPB = 100;
		/**
		 * Buy prices, five shop rows by five goods tiers, laid out like shangpinName. Each entry
		 * is below the matching entry in shangpinChuPrice; for example the first goods item buys
		 * at 16 and sells at 26.
		 */
		int[][] shangpinRuPrice = { { 16, 31, 46, 61, 76 }, { 70, 90, 110, 130, 150 },
				{ 140, 165, 190, 220, 250 }, { 230, 250, 275, 300, 330 },
				{ 300, 345, 400, 455, 515 } };
		int shangpinChuPB = 100;
		/**
		 * Sell prices with the same layout as shangpinRuPrice.
		 */
		int[][] shangpinChuPrice = { { 26, 44, 62, 80, 98 }, { 84, 108, 132, 156, 180 },
				{ 168, 189, 228, 264, 300 }, { 276, 300, 320, 360, 396 },
				{ 350, 405, 460, 510, 580 } };
		String[][] shangpinName = { { "日化用品", "绿色蔬果", "鲜活海鲜", "文体用品", "名贵烟酒" },
				{ "精品鞋帽", "炫彩服饰", "照相器材", "家用电器", "黄金首饰" },
				{ "日常药品", "医疗针剂", "中成药品", "复方药剂", "生物医药" },
				{ "各色小吃", "中式菜品", "西式餐点", "铁板烧烤", "滋补药膳" },
				{ "汽车装潢", "汽车配件", "家庭轿车", "越野一族", "炫酷跑车" } };
		String[][] shangpinDes = {
				{
						"人们平日常用的科技化学制品包括洗发水，沐浴露，护肤，护发，清洁等等。",
						"无污染的安全、优质、营养类蔬菜瓜果。",
						"可供食用的供新鲜的海生动物，包括虾蟹，扇贝等多种产品。",
						"面向体育和日常生活办公的用品，包括球类，文具，球拍等商品。",
						"各种高级的香烟和酒水。" },
				{ "各式各样的休闲鞋，皮鞋和格式帽子。", "各种男女服饰，颜色多样。", "包括各种品牌相机和陪套用具。",
						"在家庭及类似场所中使用的各种电气和电子器具。", "指以黄金为主要原料制作的各式各样的首饰。" },
				{ "一般普通病例使用的常规药品。", "供皮下、肌肉、静脉注射使用的医疗药品。更有效治疗病症。", "以中草药为原料，经制剂加工的各种药品。",
						"以两种或两种以上的药物混合制剂，副作用更小。", "通过现代医学技术制成的药品，能更好的针对病理治疗。" },
				{ "天南地北的各色小吃，风味独特。", "中国风味的餐食菜肴。包含有粤菜、川菜、鲁菜、淮扬菜、浙菜、闽菜、湘菜、徽菜“八大菜系”。",
						"西方各国特色餐饮，包括奶酪，鱼子酱，沙拉等食品。", "十五、六世纪时西班牙所发明的一种特殊的烹饪手法做成的食物。",
						"将传统的饮食和中医食疗文化相结合制作而成的具有一定色、香、味、形的美味食品。" },
				{ "提高汽车表面和内室的美观性，舒适性的附属物品。", "专供服务于各式汽车的零件。",
						"一般家用的四座小型轿车。", "四轮驱动系统的越野型汽车。", "追求最大速度的高级轿车，有很好的稳定性。" } };

		// *******雇佣人员
		int[][] guyState = { { 0, 1, 1 }, { 0, 1, 1 }, { 0, 1, 1 }, { 0, 1, 1 }, { 0, 1, 1 } };
		int guyPriceB = 100;
		/**
		 * Hire costs per shop row for three tiers, where tier i costs the first tier times (i +
		 * 1), for example 240, 480, 720.
		 */
		int[][] guyPrice = { { 240, 480, 720 }, { 500, 1000, 1500 }, { 1000, 2000, 3000 },
				{ 1600, 3200, 4800 }, { 2200, 4400, 6600 } };
		int guyTimeB = 100;
		/**
		 * Every shop row uses the same three durations: 150, 200 and 250.
		 */
		int[][] guyTime = { { 150, 200, 250 }, { 150, 200, 250 }, { 150, 200, 250 }, { 150, 200, 250 },
				{ 150, 200, 250 } };
		String[][] guyName = {
				{ "售货员", "促销员", "专业导购员" },
				{ "售货员", "促销员", "专业导购员" },
				{ "诊疗师", "专科医师" ,"医学院博士"},
				{ "厨师", "烹调师", "特级厨神"},
				{ "销售员", "销售经理", "汽车顾问" }};
		String[][] guyDes = {
				{ "在商场中的普通销售人员，提高商场的销售额", "商场中的职业销售人员，能更好服务于顾客。",
						"经过专业培训的销售人员，用优质的服务来打动顾客的心，并服务与顾客。" },
				{ "在商场中的普通销售人员，提高商场的销售额", "商场中的职业销售人员，能更好服务于顾客。",
						"经过专业培训的销售人员，用优质的服务来打动顾客的心，并服务与顾客。" },
				{ "医院中负责医疗患者的一般医务工作者。", "医院中负责专项疾病治疗的医务工作者。",
						"医院中承担承担一定的科研与教学任务的医务工作者。" },
				{ "美食城中专门负责烹饪食物的工作者，能提高美食城的收益。", "精通南北各色菜肴，善于烹饪。是厨房中的领导者。",
						"拥有着梦幻般的烹饪技巧，精通中外各种饮食。拥有他你的生意将会蒸蒸日上。"},
				{ "4S店中专门负责向客户介绍各种汽车的销售人员。", "4S店中专门负责销售和售后服务的负责人，能更好的提高工作效率。",
						"4S店中针对各种客户的需求而制定销售策略的专业销售人员。" }};
		/**
		 * One value per shop row and hire tier, laid out like guyName.
		 */
		int[][] guyShuxing = {
				{ 1, 2, 3 },
				{ 1, 2, 3 },
				{ 1, 2, 3 },
				{1,2,3},
				{1,2,3}};
		

		// *****宣传
		int[][] xcState = { { -1, 0 }, { -1, 0 }, { -1, 0 }, { -1, 0 }, { -1, 0 } };
		/**
		 * Ten promotions, two per shop in the order of xcDes. In each pair the second price is
		 * three times the first, for example 480 and 1440.
		 */
		int[] xcPrice = { 480, 1440, 1000, 3000, 2000, 6000, 3200, 9600, 4400, 13200 };
		/**
		 * Durations alternate 300 and 500, matching the pairs in xcPrice.
		 */
		int[] xcTime = { 300, 500, 300, 500, 300, 500, 300, 500, 300, 500 };
		int xcTimeFlag = 100;// 宣传
		int[] xcLock = { 0, 0, 1, 1, 1, 0, 0, 1, 1, 0 };
		/**
		 * Ten rows of five entries, one row per promotion. Each row has a single 2 and the rest 1,
		 * except index 4, which is all 1.
		 */
		int[][] xcShuxing = { 
				{ 2, 1, 1, 1, 1},
				{ 1, 2, 1, 1, 1 },
				{ 2, 1, 1, 1, 1 },
				{ 1, 2, 1, 1, 1 },
				{ 1, 1, 1, 1, 1 }, 
				{ 1, 1, 2, 1, 1 },
				{ 1, 1, 1, 2, 1 },
				{ 1, 1, 1, 2, 1 },
				{ 1, 1, 1, 1, 2 },
				{ 1, 1, 1, 1 ,2 } };
		String[] xcDes = { "利用派发传单的方式进行宣传的活动。",
				"能让不相识的消费者共同享受物美价廉的服务。", "通过电视媒体进行广告宣传。",
				"通过聚集各式菜点的厨艺比拼，来推广美食文化。提高企业知名度和人气。",
				"面向会员的参加特定的活动，所积累的消费点数进行兑换，可更好的提高销售额。",
				"免费向患者进行医疗诊断，能提高医院的知名度。", "通过电台广播进行宣传活动。", "通过互联网进行宣传的活动。",
				"汇集各式名车进行的展出活动，能吸引更多的顾客前来观赏。", "顾客在经销商指定人员的陪同下，沿着指定的路线驾驶指定的车辆，从而了解这款汽车的行驶性能和操控性能。" };

		// ***科研
		int yanfaTime = 100;
		// ----------------------------------------------
		int[] ghyState = new int[9];
		/**
		 * Nine research items at this institute, kept parallel to ghyTime, ghyDes, ghyTj and
		 * ghyIs.
		 */
		int[] ghyPrice = { 800, 1600, 2000, 2400, 1000, 1500, 2500, 3500, 5000 };
		int[] ghyTime = { 60, 120, 90, 120, 60, 60, 60, 120, 150 };
		String[] ghyDes = {"研发购物广场~可以建造购物广场！",
				"研发中心医院~可以建造中心医院！", "研发美食城~可以建造美食城！",
				"研发汽车4S店~可以建造汽车4S店！", "研发科研中心~可以建造科研中心！",
				"研发培训学院~可以建造培训学院！", "研发公寓~可以建造公寓！", "研发跃层复式~可以建造跃层复式！",
				"研发花园洋房~可以建造花园洋房！" };
		/**
		 * Each condition text begins with "~". Entry 0 is empty because item 0 has no condition.
		 */
		String[] ghyTj = { "", "~研发条件：建成科研中心后！", "~研发条件：建成培训学院后！",
				"~研发条件：建成美食城后！", "~研发条件：建成购物广场后！",
				"~研发条件：建成中心医院后！", "~研发条件：建成住宅楼、中心医院、超级市场后！",
				"~研发条件：建成住宅楼、中心医院、超级市场、科研中心、培训学院后！",
				"~研发条件：建成全部建筑后！" };
		/**
		 * Each list holds strJzName indices for ghyTj's condition; for example entry 6 is {0, 6,
		 * 4}, which is 住宅楼, 中心医院 and 超级市场. Entry 0 holds -1 for "no requirement".
		 */
		int[][] ghyIs = { { -1 }, { 10 }, { 11}, { 7 }, { 5 }, { 6 }, { 0, 6, 4},
				{ 0, 6, 4, 10, 11 }, { 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11 } };

		/**
		 * Three research groups (goods, promotions, techniques) with 5, 5 and 6 items. kyyPrice,
		 * kyyTime and kyyDes use the same shape.
		 */
		int kyyState[][] = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };
		int kyyPrice[][] = { { 800, 1500, 2000, 2500, 3500 }, { 800, 1200, 1500, 1700, 2000 },
				{ 2500, 5000, 8000, 3500, 4000, 7000 } };
		int kyyTime[][] = { { 120, 120, 120, 120, 120 }, { 150, 150, 150, 150, 150 },
				{ 180, 180, 180, 180, 180, 180 } };
		String kyyDes[][] = {
				{ "研发日用商品~开启超级市场中剩余的所有商品种类！",
						"研发选购商品~开启购物广场中剩余的所有商品种类！",
						"研发生物药品~开启中心医院中剩余的所有商品种类！",
						"研发中外美食~开启美食城中剩余的所有商品种类！",
						"研发世界名车~开启汽车4S店中剩余的所有商品种类！" },
				{ "研发积分兑换~开启宣传活动中积分兑换活动！",
						"研发电视广告~开启宣传活动中电视广告活动！",
						"研发烹饪大赛~开启宣传活动中烹饪大赛活动！",
						"研发网络宣传~开启宣传活动中网络宣传活动！",
						"研发车展秀~开启宣传活动中车展秀活动！" },
				{ "研究统计学~研发时间减30%！", "研发经济学~~降低5%商品成本！",
						"研发商品营销学~提高商品8%售价！", "研发立体仓储设计~增加货物100%存放量！",
						"研发立体式展柜~商品摆放类别增加为2个！",
						"研发旋转式展柜~商品摆放类别增加为3个！" } };
		// ************************培训中心 研发*******************
		int pxyState[] = { 0, 1, 0, 0 };
		/**
		 * Four training items, parallel to pxyState, pxyTime and pxyDes.
		 */
		int pxyPrice[] = { 1500, 3000, 2500, 2000 };
		int pxyTime[] = { 100, 150, 200, 150 };
		String pxyDes[] = { "专业人才培训~开启第二种雇用人员！",
				"职业经理人培训~开启第三种雇用人员！", "人员调配制度~增加雇佣人员50%时间！",
				"阳光劳保计划~降低雇佣人员20%费用！" };

		int[][] staData = new int[12][8];
		int[][] jzData = new int[5][4];
		int timePer = 20;// 构造开始时间间隔
		// ------------------------------------------------------
		Vector infoVec;

		int optionId = 0;// 设置菜单选中项

		int helpId;
		int commandY;// 命令条上下偏移
		boolean isPopOk;// 弹出框是否到位
		boolean popClose;
		boolean hlpFlag;
		/**
		 * Vertical centre of every popup and message box. Together with x = 144 it centres them on
		 * the screen.
		 */
		int popY = 240;// 弹出框Y坐标
		/**
		 * Current open height of the popup. drawPopBack changes it by 16 per frame, and the option
		 * rows' positions and touch bands are measured from popY - popSpd / 2.
		 */
		int popSpd;

		/**
		 * 1 slides the command bar in and 0 slides it out; setCommandClose sets it and
		 * drawMyCommand reads it.
		 */
		int commandState = 0;
		int leftC, rightC;
		/**
		 * aY is the about text's scroll offset in pixels and aS picks its scroll mode.
		 */
		int aY = 0, aS = 0;

		/**
		 * Message texts selected by the id passed to setTishi. Several texts use "~" as an in-text
		 * separator.
		 */
		String[] strTs = { "正在施工,请稍后！", "未开启，不能选择！", "已经雇佣！", "金钱不足！",
				"该活动已经在进行中！", "已经达到上限数量！", "已经研发成功！", "正在研发中,请稍后！", "已经建造，不能重复建造！", "是否真的要拆除？",
				"未开启，不能选择,请到《规划设计院》选择对应项目研发成功后，方可开启！",
				"未开启，不能选择,请到《科研中心》->《宣传研发》选择对应项目研发成功后，方可开启！",
				"未开启，不能选择,请到《科研中心》->《科研技术》选择对应项目研发成功后，方可开启！",
				"未开启，不能选择,请到《科研中心》->《商品研发》选择对应项目研发成功后，方可开启！",
				"未开启，不能选择,请到《培训学院》选择对应项目研发成功后，方可开启！",
				"通过笔触屏幕进行对应操作，笔触屏幕左下为确认，笔触屏幕右下为快捷菜单。",
				"游戏中进入区域建造后，在金钱条件满足的情况下，点击相应的建筑物后就可以建造该建筑物了。部分建筑物的开启需要在规划设计院中进行研究后才可以开启该选项。",
				"点击进入社区管理选项后，点击相应的建筑物后出现选择菜单。选择拆除选项后可以拆除该建筑物。",
				"游戏中点击社区管理选项后，会在屏幕中出现一个指向标。玩家可以笔触屏幕上下左右部分来移动指向标。将指向标移动在某个建筑物后笔触屏幕中心或笔触屏幕左下可以开启管理选项菜单。在住宅楼建筑物上没有管理选项。",
				"游戏中每个月末会有财务状况统计，玩家可以点击财务报表统计才看当前的财务状况。",
				"游戏中，在屏幕最右上角上会有人气的显示。前一个数字表示当前人气，后一个数字表示最大人气数值上限。我们可以建造住宅式设施来增加人气，人气的提高可以增加社区内消费量",
				"无记录！", "保存成功！", "请在主菜单中点击方向键移动光标点击“区域建造”选项，进行区域建造！",
				"请将光标移动到“住宅楼”选项，进行住宅建造！", "请建造超级市场！", "请点击“社区管理”选项，进行设施管理！",
				"请选择超级市场，点击确认进入设施管理菜单。", "请选择“采购商品”选项！", "请添加商品。", "请选择“雇佣人员”选项！",
				"请点击雇佣一个人。", "请选择“宣传活动”选项！", "请点击一个宣传活动。", "该商品已经上架，请选择其他商品！",
				"该院已经有其他项目在研发,请稍后！", "请点击发传单选项！", "研发完公寓后才可研发此项！",
				"研发完跃层复式后才可研发此项！", "建造完公寓后才可研发此项！", "建造完跃层复式后才可研发此项！",
				"研发完立体式展柜后才可研发此项！", "",
				"外星人登陆地球，城市人气消费水平急剧上升！",
				"H Y N Q型禽流感爆发，居民疯抢医药！",
				"市长与秘书莫妮卡私会被抓，城市人气直线下降！",
				"美食城爆发“瘦肉精”事件，美食城出现生存危机！",
				"购物广场突然电线短路，近期将会停业整顿。",
				"近期发现车辆轮胎存在严重质量问题，人们已经逐渐开始持币待购！",
				"超级市场促销活动开始，市民纷纷前来抢购！", "该宣传不能在该建筑物使用！",
				"城市被评为“最舒适的城市”荣誉称号，政府拨款大力支持市长！", "请建造规划设计院！",
				"请选择规划设计院，点击确认进入设施管理菜单。", "请选择规划设计院！",
				"请研发购物广场！", "已开启！" };
		/**
		 * While true, drawTs never counts tiTime down, so the box stays until another routine
		 * clears these flags.
		 */
		boolean isYesOrNo = false;// 询问模式，等待确认时提示不自动关闭

		/**
		 * Ring of ten entries; changeMoney writes the amount and resets the timer to 0.
		 */
		int[][] moneyAdd = new int[10][2];// 金钱增加记录：数额, 显示计时
		int moneyAddId;
		int moneyTemp;

		/**
		 * Number of text lines in the message box, raised to at least 2 so a one-line message
		 * keeps the same box height.
		 */
		int tsHeight;
		boolean isTishi;
		/**
		 * Frames left before a non-question message closes; drawTs starts it at 200.
		 */
		int tiTime;
		int tsId;
		/**
		 * Current width of the message box as it widens, from 0 up to 288.
		 */
		int tskCx;

		/**
		 * Loads the command bar images, then replaces the default date with the device date.
		 * Calendar.MONTH counts from 0, so 1 is added.
		 */
		Data() {
			super();
			// ******************图片加载********************
			loadCreatImage();
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			this.month = c.get(Calendar.MONTH) + 1;
			this.day = c.get(Calendar.DAY_OF_MONTH);
			// ---------------------------------------------
		}

		/**
		 * Three glyph styles with 13 images each: digits 0 to 9, plus glyphs 10 to 12 drawn by
		 * passing a negative number.
		 */
		LImage[][] xiaoshuzi;

		/**
		 * Digits 0 to 9 load from zero-padded names such as sz00, and glyphs 10 to 12 from names
		 * without padding. If a load throws, the trace is printed and any slots after it stay
		 * null.
		 */
		public void loadNumImage() {
			try {
				if (xiaoshuzi == null) {
					xiaoshuzi = new LImage[3][13];
				}
				int i = 0;
				for (i = 0; i < 10; i++) {
					xiaoshuzi[0][i] = LImage.createImage("res/num/sz0" + i
							+ ".png");
					xiaoshuzi[1][i] = LImage.createImage("res/num/szl0" + i
							+ ".png");
					xiaoshuzi[2][i] = LImage.createImage("res/num/szh0" + i
							+ ".png");
				}
				for (i = 10; i < 13; i++) {
					xiaoshuzi[0][i] = LImage.createImage("res/num/sz" + i
							+ ".png");
					xiaoshuzi[1][i] = LImage.createImage("res/num/szl" + i
							+ ".png");
					xiaoshuzi[2][i] = LImage.createImage("res/num/szh" + i
							+ ".png");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Left-aligned drawing that advances 5 px per digit. For example, 305 draws 3 at x, 0 at x
		 * + 5 and 5 at x + 10. A negative argument is not a minus sign: it draws the single glyph
		 * at index |nums|, so -12 draws glyph 12.
		 */
		public void drawXiaoL(LGraphics mg, int x, int y, int nums, int id) {
			if (xiaoshuzi == null) {
				loadNumImage();
			}
			if (nums < 0) {
				mg.drawImage(xiaoshuzi[id][Math.abs(nums)], x, y, MyPam.LEFTTOP);
			} else {
				String str = nums + "";
				for (int l = 0; l < str.length(); l++) {
					mg.drawImage(xiaoshuzi[id][Integer.parseInt(str.substring(l, l + 1))], x, y, MyPam.LEFTTOP);
					x += 5;
				}
			}
		}

		/**
		 * Draws n1 right-aligned so that it ends at x, draws glyph 12 at x, and then draws n2
		 * starting at x + 6.
		 */
		public void drawXNum(LGraphics g, int n1, int n2, int x, int y) {
			drawXiaoR(g, x, y, n1, 0);
			drawXiaoL(g, x, y, -12, 0);
			drawXiaoL(g, x + 6, y, n2, 0);

		}

		/**
		 * Right-aligned drawing from the last digit backwards: k grows by 10 each step, so nums /
		 * k % 10 takes the next digit to the left. For example, 305 draws 5 at x, 0 at x - 5 and 3
		 * at x - 10. A negative argument draws glyph |nums|, as in drawXiaoL.
		 */
		public void drawXiaoR(LGraphics mg, int x, int y, int nums, int id) {
			if (xiaoshuzi == null) {
				loadNumImage();
			}
			if (nums < 0) {
				mg.drawImage(xiaoshuzi[id][Math.abs(nums)], x, y, MyPam.RIGHTTOP);
			} else {
				int k = 1;
				String str = nums + "";
				for (int l = str.length(); l > 0; l--) {
					mg.drawImage(xiaoshuzi[id][nums / k % 10], x, y, MyPam.RIGHTTOP);
					x -= 5;
					k *= 10;
				}
			}
		}

		// -----------加载命令画-
		public void loadCreatImage() {

			// Any exception is swallowed, so later entries of allImage and command stay null.
			try {
				allImage = new LImage[1];
				allImage[0] = LImage.createImage("res/menu/ruanjiankuang.png");
				command = new LImage[4];
				command[0] = LImage.createImage("res/wenzi/queren.png");// 确认
				command[1] = LImage.createImage("res/wenzi/fanhui.png");// 返回
				command[2] = LImage.createImage("res/wenzi/guanbi.png");// 关闭
				command[3] = LImage.createImage("res/wenzi/guyong.png");// 雇佣
			} catch (Exception e) {
			}

		}

		// 画命令
		public void drawCommand(LGraphics g, int num, int num1, int y) {
			// y comes from commandY (0 to 18). At 0 the bar's bottom edge sits at 498, so it is
			// drawn from below the 480-pixel screen bottom. At 18 the bottom edge is at 480 and
			// the bar is fully shown.
			if (num >= 0) {
				g.drawImage(allImage[0], 0, 498 - y, MyPam.LEFTBOTTOM);
				g.drawImage(command[num], 20, 498 - y, MyPam.CENTERBOTTOM);
			}
			g.setClip(0, 0, 288, 480);
			if (num1 >= 0) {
				g.drawImage(allImage[0], 288, 498 - y, MyPam.RIGHTBOTTOM);
				g.drawImage(command[num1], 268, 498 - y, MyPam.CENTERBOTTOM);
			}
			g.setClip(0, 0, 288, 480);
		}

		public void loadKuangImage() {
			try {
				// Eight frame pieces, kuang1 to kuang8, go into indices 0 to 7. After the loop i
				// is 8, so the title frame biaokuang goes into the last slot.
				kuangImage = new LImage[9];
				int i;
				for (i = 0; i < kuangImage.length - 1; i++) {
					kuangImage[i] = LImage.createImage("res/menu/kuang" + (i + 1) + ".png");
				}
				kuangImage[i] = LImage.createImage("res/menu/biaokuang.png");
			} catch (Exception e) {
				System.out.println("Load BGImage ERR!");
			}
		}

		/**
		 * Animates and draws the popup frame. Opening adds 16 per frame until popSpd reaches h -
		 * 16; for h = 128 that is 112 after seven frames, and then isPopOk becomes true. Closing
		 * subtracts 16 per frame. Once the value is no longer positive, it is set to 0, kuangImage
		 * is released for the next call to reload, and isPopOk becomes true. Nothing is drawn at a
		 * height of 0.
		 */
		public void drawPopBack(LGraphics g, int w, int h) {
			if (kuangImage == null) {
				loadKuangImage();
			}
			if (popClose) {
				if (popSpd > 0) {
					popSpd -= 16;
				} else {
					popSpd = 0;
					kuangImage = null;
					isPopOk = true;
				}
			} else {
				if (popSpd < h - 16) {
					popSpd += 16;
				} else {
					popSpd = h - 16;
					isPopOk = true;
				}
			}

			if (popSpd != 0) {
				int i;
				g.setColor(255, 184, 47);
				// Clips to the popup width and adds 8 px above and below, so the top and bottom
				// edge tiles that overhang the fill stay visible.
				g.setClip(144 - w / 2, popY - h / 2 - 8, w,
						h + 16);
				g.fillRect(144 - w / 2, popY - popSpd / 2, w,
						popSpd);
				// Top and bottom edges are tiled every 24 px, and one extra tile covers the
				// remainder.
				for (i = 0; i < w / 24 + 1; i++) {
					g.drawImage(kuangImage[1], 144 - w / 2
							+ i * 24, popY - popSpd / 2, MyPam.LEFTBOTTOM);
					g.drawImage(kuangImage[6], 144 - w / 2
							+ i * 24, popY + popSpd / 2, MyPam.LEFTTOP);
				}
				// Side edges are tiled every 8 px down the current height.
				for (i = 0; i < popSpd / 8 + 1; i++) {
					g.drawImage(kuangImage[3], 144 - w / 2, popY - popSpd
							/ 2 + i * 8, MyPam.LEFTTOP);
					g.drawImage(kuangImage[4], w / 2 + 144, popY
							- popSpd / 2 + i * 8, MyPam.RIGHTTOP);

				}
				g.setClip(0, 0, 288, 480);

				// Corners are drawn after the clip is reset, so they are not cut off at the box's
				// side edges.
				g.drawImage(kuangImage[0], 144 - w / 2, popY
						- popSpd / 2, MyPam.LEFTBOTTOM);
				g.drawImage(kuangImage[2], w / 2 + 144, popY
						- popSpd / 2, MyPam.RIGHTBOTTOM);
				g.drawImage(kuangImage[5], 144 - w / 2, popY
						+ popSpd / 2, MyPam.LEFTTOP);
				g.drawImage(kuangImage[7], w / 2 + 144, popY
						+ popSpd / 2, MyPam.RIGHTTOP);

			}
		}

		/**
		 * left and right are command indices for drawCommand, and -1 hides that side. isClose
		 * slides the bar out; otherwise it slides in.
		 */
		public void setCommandClose(boolean isClose, int left, int right) {
			if (isClose) {
				commandState = 0;
			} else {
				commandState = 1;
			}
			leftC = left;
			rightC = right;
		}

		/**
		 * Draws at the current offset first, then moves commandY 3 px toward 18 or 0, so a full
		 * slide takes six frames.
		 */
		public void drawMyCommand(LGraphics g) {
			drawCommand(g, leftC, rightC, commandY);
			if (commandState == 1) {
				if (commandY < 18) {
					commandY += 3;
					if (commandY > 18) {
						commandY = 18;
					}
				}
			} else {
				if (commandY > 0) {
					commandY -= 3;
					if (commandY < 0)
						commandY = 0;
				}
			}

		}

		/**
		 * Handles taps on the options popup. Each row's band runs from 30 px above to 10 px below
		 * that row's toggle baseline at top + 63 or top + 93. For example, with popY 240 and
		 * popSpd 112 the sound row accepts y from 217 to 257. The bands overlap, and the sound row
		 * is tested first. Either x range flips the setting.
		 */
		public void keyOption(double x, double y) {// 选择
			if (y < popY - popSpd / 2 + 50 +13 + 10
					&& y > popY - popSpd / 2 + 50 +13 - 30) {
				if (x > 144.0
						&& x < 174.0) {
					fhMangeState.mangeState.isSound = !fhMangeState.mangeState.isSound;
					if (fhMangeState.mangeState.isSound) {
						// Turning sound on restarts the music that was current; turning it off
						// stops playback.
						fhMangeState.mangeState.ps.playMusic(fhMangeState.mangeState.ps.curMusicId);
					} else {
						fhMangeState.mangeState.ps.stopMusic();
					}
				} else if (x > 164.0
						&& x < 194.0) {
					fhMangeState.mangeState.isSound = !fhMangeState.mangeState.isSound;
					if (fhMangeState.mangeState.isSound) {
						fhMangeState.mangeState.ps.playMusic(fhMangeState.mangeState.ps.curMusicId);
					} else {
						fhMangeState.mangeState.ps.stopMusic();
					}
				}
			} else if (y < popY - popSpd / 2 + 80 +13 + 10
					&& y > popY - popSpd / 2 + 80 +13 - 30) {
				if (x > 144.0
						&& x < 174.0) {
					
					// Toggles between 0 and 1. drawOption uses the value directly as an image
					// offset, so any value other than 1 becomes 1 here.
					if (fhMangeState.mangeState.tipState == 1) {
						fhMangeState.mangeState.tipState = 0;
					} else {
						fhMangeState.mangeState.tipState = 1;
					}
				} else if (x > 164.0
						&& x < 194.0) {
					if (fhMangeState.mangeState.tipState == 1) {
						fhMangeState.mangeState.tipState = 0;
					} else {
						fhMangeState.mangeState.tipState = 1;
					}
				}
			}
		}

		public void loadOptionImage() {
			try {
				// Layout: 0 is the title, 1 to 5 are menu images, 6 and 7 are the two 'on'
				// variants, 8 and 9 are the two 'off' variants, 10 and 11 are row labels, and 12
				// and 13 are arrows.
				optionImage = new LImage[14];
				optionImage[0] = LImage.createImage("res/wenzi/pop4.png");

				String[] opFiles = { "res/menu/op1.png", "res/menu/op2.png",
						"res/menu/op3.png", "res/menu/op4.png",
						"res/menu/op5.png" };
				for (int i = 1; i < 6; i++) {
					optionImage[i] = LImage.createImage(opFiles[i - 1]);
				}
				// 开

				optionImage[6] = LImage.createImage("res/all/dui.png");
				optionImage[7] = LImage.createImage("res/all/dui2.png");

				// 关

				optionImage[8] = LImage.createImage("res/all/cuo.png");
				optionImage[9] = LImage.createImage("res/all/cuo2.png");

				optionImage[10] = LImage.createImage("res/wenzi/kuaijie_02.png");

				optionImage[11] = LImage.createImage("res/wenzi/kuaijie_24.png");

				optionImage[12] = LImage.createImage("res/all/jiantou.png");

				optionImage[13] = LImage.createImage("res/all/jiantou2.png");
			} catch (Exception e) {
				System.out.println("Load OPTIONImage ERR!");
			}
		}

		public void drawOption(LGraphics g) {
			if (optionImage == null) {
				loadOptionImage();
			}

			// The frame is drawn on every call, but the contents are drawn only once opening has
			// finished and no close is in progress.
			drawPopBack(g, 120, 128);

			if (isPopOk && !popClose) {
				// 框
				g.drawImage(kuangImage[8], 144,
						popY - popSpd / 2 - 5, MyPam.CENTERTOP);
				// 字

				g.drawImage(optionImage[0], 144, popY - popSpd
						/ 2, MyPam.CENTERTOP);

				// Highlight bar, 112 px wide from x 88 (centred on 144), moved down 30 px per
				// optionId to sit under the chosen row.
				g.setColor(0xffffff);
				g.fillRect(88,
						popY - popSpd / 2 + 50 + optionId 
								* (30), 56 * 2, 13);
				
				g.drawImage(optionImage[10], 117,
						popY - popSpd / 2 + 50, MyPam.CENTERTOP);
				// When sound is on, index 6 is drawn at x 159 and index 9 at x 179. When it is
				// off, 7 and 8 are drawn instead, so the on and off marks swap variants together.
				g.drawImage(
						optionImage[7
								- (fhMangeState.mangeState.isSound ? 1 : 0)], 159,
								popY - popSpd / 2 + 50 + 13, MyPam.CENTERBOTTOM);// 开关
				g.drawImage(optionImage[(fhMangeState.mangeState.isSound ? 1 : 0) + 8], 179,
						popY - popSpd / 2 + 50 + 13, MyPam.CENTERBOTTOM);// 开关

				g.drawImage(optionImage[11], 117,
						popY - popSpd / 2 + 80, MyPam.CENTERTOP);

				// Same pairing as the sound row, with tipState 1 matching sound on.
				g.drawImage(
						optionImage[7 - fhMangeState.mangeState.tipState], 159,
						popY - popSpd / 2 + 80 + 13, MyPam.CENTERBOTTOM);// 开关

				g.drawImage(optionImage[8+  fhMangeState.mangeState.tipState] , 179,
						popY - popSpd / 2 + 80 + 13, MyPam.CENTERBOTTOM);// 开关

			}
		}

		public void loadHelpImage() {
			try {
				// The title plus six help entries, bz0 to bz5, placed in slots 1 to 6.
				helpImage = new LImage[7];
				helpImage[0] = LImage.createImage("res/wenzi/pop5.png");

				for (int i = 0; i < 6; i++) {
					helpImage[i + 1] = LImage.createImage("res/wenzi/bz" + i
							+ ".png");
				}
			} catch (Exception e) {
				System.out.println("Load BGImage ERR!");
			}
		}

		public void drawHelp(LGraphics g) {
			// The frame is drawn before the images are checked; drawPopBack loads kuangImage
			// itself.
			drawPopBack(g, 160, 220);

			if (helpImage == null) {
				loadHelpImage();
			}
			// When a close finishes, the help images are released so the next opening reloads
			// them.
			if (isPopOk && popClose) {
				helpImage = null;
			} else if (isPopOk) {

				// 框
				g.drawImage(kuangImage[8], 144,
						popY - popSpd / 2 - 5, MyPam.CENTERTOP);
				// 字

				g.drawImage(helpImage[0], 144, popY - popSpd
						/ 2, MyPam.CENTERTOP);

				g.setColor(0xffffff);
				// Highlight, 152 px wide from x 68, on the helpId row. Rows are 30 px apart
				// starting 22 px below the popup's top edge.
				g.fillRect(68, popY - popSpd / 2 + 22
						+ helpId * (30), 76 * 2, 23);

				for (int i = 0; i < 6; i++) {
					g.drawImage(helpImage[i + 1], 144,
							popY - popSpd / 2 + 22 + i * (30),
							 MyPam.CENTERTOP);
				}

			}
		}

		public void loadAboutImage() {
			try {
				aboutImage = new LImage[1];
				aboutImage[0] = LImage.createImage("res/zcd/x6.png");

			} catch (Exception e) {
				System.out.println("Load BGImage ERR!");
			}
		}

		public void drawAbout(LGraphics g) {
			drawPopBack(g, 160, 180);

			// The text lines are built once, when the about images are missing. aY starts at -50,
			// so the first line appears 50 px lower than its resting place.
			if (aboutImage == null) {
				loadAboutImage();
				if (infoVec == null) {
					infoVec = Unit1
							.getSubsection(
									"示例游戏工作室~电话:000-00000000~邮箱:support@studio.example",
									MyPam.font, 140, "~");
					aY = -(50);
				}
			}
			// On close, aY is reset along with the images so the scroll restarts next time.
			if (isPopOk && popClose) {
				aboutImage = null;
				infoVec = null;
				aY = -(50);
			} else if (isPopOk) {
				g.setColor(101, 48, 59);
				// Clips to the popup body below its 18 px header, so lines scrolling past the top
				// are hidden.
				g.setClip(0, popY - popSpd / 2 + 18, 288, popSpd
						- 18);
				for (int i = 0; i < infoVec.size(); i++) {
					g.drawString((String) infoVec.elementAt(i),
							74,
							popY - popSpd / 2 + 18 + (MyPam.fontHeight * i)
									- aY, MyPam.LEFTTOP);
				}
				// 文字滚动
				if (aS == 0 || aS == 2) {
					if (aY < (infoVec.size() * MyPam.fontHeight)) {
						aY += aS + 1;
					} else {
						aY = -120;
					}

				} else if (aS == 1) {
					if (aY > -120) {
						aY -= 3;
					} else {
						aY = ((infoVec.size() * MyPam.fontHeight));
					}
				}

			}
		}

		LImage[] quitImage;

		public void loadQuitImage() {
			try {
				quitImage = new LImage[2];
				quitImage[0] = LImage.createImage("res/zcd/x6.png");
				quitImage[1] = LImage.createImage("res/wenzi/tuichu.png");
			} catch (Exception e) {
				System.out.println("Load QuitImage ERR!");
			}
		}

		public void drawQuit(LGraphics g) {
			// Only quitImage[1] is drawn, 10 px above the popup centre.
			drawPopBack(g, 120, 128);
			if (quitImage == null) {
				loadQuitImage();
			}
			if (isPopOk && popClose) {
				quitImage = null;
			} else if (isPopOk) {

				g.setColor(101, 48, 59);
				g.drawImage(quitImage[1], 144, popY - 10,
						 MyPam.CENTERTOP);// 退出

			}
		}

		// ============
		public void setTishi(int id) {
			// Resets the width so the box widens again from 0. The message lines themselves are
			// built by drawTs when vecTs is null.
			tskCx = 0;
			tsId = id;
			isTishi = true;
		}

		public void drawTs(LGraphics g) {
			if (vecTs == null) {
				// Wraps within 268 px, the screen width less the 10 px left margin and a matching
				// right margin. This runs once per message, when vecTs is null.
				vecTs = Unit1.getSubsection(strTs[tsId], MyPam.font,
						268, "");
				tsHeight = vecTs.size();
				if (tsHeight == 1) {
					tsHeight = 2;
				}
				tiTime = 200;
				// A question shows the confirm and back commands, because the box will not time
				// out.
				if (isYesOrNo) {
					setCommandClose(false, COMselect, COMback);
				}
			}
			// Box height is the line height times the line count plus 10. The text is centred
			// vertically on 240.
			if (drawTsk(g, 288, MyPam.fontHeight * tsHeight + 10,
					tskCx)) {
				g.setColor(149, 84, 98);
				for (int i = 0; i < vecTs.size(); i++) {
					g.drawString((String) vecTs.elementAt(i), 10,
							240 - (MyPam.fontHeight * tsHeight)
									/ 2 + (MyPam.fontHeight * i),
							 MyPam.LEFTTOP);
				}
				if (!isYesOrNo) {
					tiTime--;
				}
				// When the count ends, the flags and the lines are cleared, so the next message is
				// built from scratch.
				if (tiTime <= 0) {
					hlpFlag = false;
					isYesOrNo = false;
					isTishi = false;
					vecTs = null;
				}
			} else {
				// 提示框横向展开
				if (tskCx < 288) {
					tskCx += 32;
					if (tskCx > 288) {
						tskCx = 288;
					}
				}
			}
		}

		Vector vecTs;

		/**
		 * Draws the message frame at width tsX and fixed height h, centred on (144, popY). The
		 * edge tiles are laid out over the full target width w and the clip cuts them to tsX.
		 * Returns true once tsX has reached w, which tells drawTs to start drawing text.
		 */
		public boolean drawTsk(LGraphics g, int w, int h, int tsX) {

			if (kuangImage == null) {
				loadKuangImage();
			}
			int i;
			g.setColor(255, 184, 47);
			g.setClip(144 - tsX / 2, popY - h / 2 - 8, tsX,
					h + 16);
			g.fillRect(144 - tsX / 2, popY - h / 2, tsX, h);
			for (i = 0; i < w / 24 + 1; i++) {
				g.drawImage(kuangImage[1], 144 - tsX / 2
						+ i * 24, popY - h / 2, MyPam.LEFTBOTTOM);
				g.drawImage(kuangImage[6], 144 - tsX / 2
						+ i * 24, popY + h / 2, MyPam.LEFTTOP);
			}
			for (i = 0; i < h / 8 + 1; i++) {
				g.drawImage(kuangImage[3], 144 - tsX / 2, popY
						- h / 2 + i * 8, MyPam.LEFTTOP);
				g.drawImage(kuangImage[4], tsX / 2 + 144, popY
						- h / 2 + i * 8, MyPam.RIGHTTOP);

			}
			g.setClip(0, 0, 288, 480);

			g.drawImage(kuangImage[0], 144 - tsX / 2, popY - h
					/ 2, MyPam.LEFTBOTTOM);
			g.drawImage(kuangImage[2], tsX / 2 + 144, popY - h
					/ 2, MyPam.RIGHTBOTTOM);
			g.drawImage(kuangImage[5], 144 - tsX / 2, popY + h
					/ 2, MyPam.LEFTTOP);
			g.drawImage(kuangImage[7], tsX / 2 + 144, popY + h
					/ 2, MyPam.RIGHTTOP);
			if (tsX >= w) {
				return true;
			}
			return false;
		}

		/**
		 * Gains are only queued in moneyAdd with their timer at 0 and do not change money here.
		 * Losses are subtracted at once. The ring wraps after ten entries, so an eleventh gain
		 * overwrites slot 0.
		 */
		public void changeMoney(boolean isAdd, int num) {
			if (isAdd) {
				moneyAdd[moneyAddId][0] = num;
				moneyAdd[moneyAddId][1] = 0;
				moneyAddId++;
				if (moneyAddId > moneyAdd.length - 1) {
					moneyAddId = 0;
				}
			} else {
				money -= num;
			}
		}
}
