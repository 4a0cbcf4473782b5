/*
 * Holds the server's base address and the relative request paths the app asks for, grouped under
 * Chinese headings by screen area. BASE_URL is read once, when the class is first used, from the
 * system property zf.server, and since it is not final it can be reassigned while the app runs. No
 * path starts with a slash while the default base ends in one, so joining base and path gives a
 * single separator; a zf.server value needs the same trailing slash. The same prefixes, such as
 * commperson/ and user/, recur under several headings.
 */
package com.uh.rdsp.zf.url;

/**
 * Server addresses. Each constant is a path under BASE_URL, the app's setting for the server:
 * the system property "zf.server", or this machine when it is not set.
 */
public class MyUrl {
	/**
	 * Read when the class is initialised, so setting zf.server later changes nothing unless this
	 * field is assigned again. The paths below are compile-time constants, which Java copies into
	 * the classes that use them, so changing a path means rebuilding those classes too, while this
	 * field is read live.
	 */
	public static String BASE_URL = System.getProperty("zf.server", "http://127.0.0.1:8080/");

	/* 健康资讯 */
	public static final String MYNEWSPARENT = "news/parent";
	public static final String MYNEWS = "news/list";
	public static final String MyNEWSDETAILE = "news/detail";
	public static final String IS_COLLECT = "collect/is";
	public static final String COLLECT = "collect/add";
	/**
	 * The plain collect/delete path; the doctor and hospital removals further down have paths of
	 * their own.
	 */
	public static final String DELETENEWS = "collect/delete";
	public static final String MYFAVORITES = "collect/news";
	public static final String DELETE_SAVE_DOCTOR = "collect/deleteDoctor";
	public static final String DELETE_SAVE_HOSPITAL = "collect/deleteHospital";

	/* 用户 */
	public static final String LOGIN = "user/login";
	public static final String QUIT = "user/quit";
	public static final String VERIFICATION_CODE = "user/code";
	public static final String SET_PASW = "user/setpasw";
	public static final String UPDATE_INFORMATION = "user/update";
	public static final String UPDATE_HEADIMAG = "user/headimg";
	public static final String PUSH = "user/push";
	public static final String UPDATE_VERSION = "app/version";
	public static final String GetIMAGESERVERURL = "app/imageserver";
	public static final String ADVERT = "app/advert";

	/* 常用就诊人 */
	public static final String GET_USER_COMMPERSON = "commperson/list";
	public static final String UPDATE_COMMPERSON = "commperson/update";
	public static final String DELETE_COMMPERSON = "commperson/delete";
	/**
	 * Holds commperson/history, not a delete path; the delete path is DELETE_COMMPERSON above, and
	 * RECOVER_COMMPERSON sits further down.
	 */
	public static final String REMOVE_COMMON_PATIENT = "commperson/history";

	/* 预约 */
	public static final String SEARCH_AREA = "area/list";
	public static final String SEARCH_AREA_ITEM = "area/item";
	public static final String SEARCH_COMM_DEPARTMENT = "department/common";
	public static final String SEARCH_BOOKINDOCTOR_FROM_Scheduling1_5 = "doctor/scheduling";
	public static final String DOCTOR_WORKRANK = "doctor/workrank";
	public static final String BOOKINGINFO = "booking/info";
	public static final String Time = "booking/time";
	public static final String MY_YYD_CANCLE = "order/cancel";
	public static final String HEAVYTEXTING = "order/sms";
	public static final String MYSHARE = "order/share";

	/* 搜索 */
	public static final String HOT = "search/hot";
	public static final String COMPLEX_SEARCH = "search/complex";

	/* 消息 */
	public static final String DOCTORDYNAMICSUM = "dynamic/types";
	public static final String DOCTORDYNAMIC = "dynamic/list";
	public static final String MESSAGECENTER = "message/order";
	public static final String ORDERINFO = "message/orderinfo";
	public static final String DOCTORMESSAGECENTER = "message/doctor";
	public static final String ACCEPT = "message/accept";

	/* 支付 */
	public static final String pay_getOrderDetail = "pay/order";
	public static final String pay_getOrderDetail2 = "pay/choose";
	public static final String pay_getOrderDetail3 = "pay/authorize";

	/* 账户设置 */
	public static final String UPDATE_PASW = "user/updatepasw";
	public static final String FEEDBACK = "user/feedback";

	/* 预约: 地区、医院、科室、医生 */
	public static final String HOSPITAL_TYPE = "hospital/list";
	public static final String HOSPITAL_DEPARTMENT1_5 = "department/list";
	public static final String SEARCH_DOCTOR = "doctor/list";

	/* 医生主页、排班、预约 */
	public static final String BOOKING = "booking/submit";
	public static final String BOOKING_NOTES = "hospital/notes";
	public static final String HOSPITAL_DETAIL = "hospital/detail";
	public static final String DEPARTMENT_DETAIL = "department/detail";

	/* 我的预约单 */
	public static final String MY_YYD = "order/current";
	public static final String MY_YYD_HISTORY = "order/history";
	public static final String MY_YYD_NOSHARE = "order/noshare";
	public static final String ADD_DISCUSS_DOCTOR = "order/discuss";

	/* 常用就诊人 */
	public static final String ADD_COMMPERSON = "commperson/add";
	public static final String RECOVER_COMMPERSON = "commperson/recover";

	/* 搜索、常用科室 */
	public static final String COMM_DEPARTMENT_HOSPITAL = "department/hospitals";

	/* 医生动态、消息 */

	/* 收藏、诊后咨询、我的医生 */
	public static final String FAVORITES_DOCTOR = "collect/doctors";
	public static final String FAVORITES_HOSPITAL = "collect/hospitals";
	public static final String AFTERADVISORY = "advisory/list";
	public static final String MYDOCTOR = "mydoctor/list";

	/* 扫码支付 */

	/* 首页、个人中心 */
}
