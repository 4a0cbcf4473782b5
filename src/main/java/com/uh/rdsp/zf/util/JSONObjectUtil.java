/*
 * Builds the JSON text for a request header and for many request bodies. Each body method creates
 * a new JSONObject, puts its arguments under fixed keys and returns the serialized string. If
 * anything in the try block throws, the stack trace is printed and null is returned. fromJsonHead
 * is different: it refills the shared head field, reads the clock once and derives a token from
 * that time. Callers usually reach the class through the single instance returned by
 * getJSONObjectUtil, and the stored context is used only to read the device id.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The superclass constructor receives the same context. Every public builder returns a String, or
 * null on failure, and never returns the JSONObject itself, so callers cannot change a body after
 * it has been built.
 */
public class JSONObjectUtil extends JSONOBJECT {
	/**
	 * Set lazily by getJSONObjectUtil and never reassigned in this class. Its context is therefore
	 * whichever one the first caller passed.
	 */
	public static JSONObjectUtil jsonObjectUtil;
	/**
	 * Read only in fromJsonHead, where it is passed to Installation.id for the uuid key.
	 */
	private final Context context;
	/**
	 * One object reused by every fromJsonHead call. Each call overwrites the same six keys in
	 * place instead of building a new object. Because the field is public, keys that other code
	 * puts here also appear in later header strings.
	 */
	public JSONObject head = new JSONObject();
	/**
	 * Forms the start of the string hashed for the token in fromJsonHead, so changing it changes
	 * every token produced.
	 */
	public String UH_RDSP_ANDROID = "00DF457789F58C7BCDE54B50E5E55A0C";

	/**
	 * The constructor is public, so code that calls it directly gets a separate instance with its
	 * own head object instead of the shared one.
	 */
	public JSONObjectUtil(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates the instance on the first call and returns that same object every time after that.
	 * The context passed on later calls is ignored.
	 */
	public static JSONObjectUtil getJSONObjectUtil(Context context) {
		if (jsonObjectUtil == null) {
			jsonObjectUtil = new JSONObjectUtil(context);
		}
		return jsonObjectUtil;
	}

	/**
	 * The clock is read once, and that one string is used both inside the hashed input and as the
	 * time value. The token and the time key in a header therefore always come from the same
	 * instant. Example: if currentTimeMillis returned 123, the hashed input is the field value,
	 * then "UH_RDSP_ANDROID", then "123", and "time" is "123".
	 */
	public String fromJsonHead() {
		String JSONObject1 = null;
		try {
			long number = System.currentTimeMillis();
			// Concatenating with "" gives the plain decimal form of the long, with no padding or
			// separators.
			String time = number + "";

			// token = MD5(密钥 + 来源标识 + 时间戳)
			String COM = UH_RDSP_ANDROID + "UH_RDSP_ANDROID" + time;

			head.put("token", MD5.GetMD5Code(COM));

			// version, sessionid and fromtype are constants that every header carries unchanged.
			head.put("version", "1.6.0");// 版本号
			head.put("sessionid", "1");
			// This is the only use of the context. If this put throws, the keys after it are not
			// refreshed and the method returns null.
			head.put("uuid", Installation.id(context));// 设备号
			head.put("fromtype", "UH_RDSP_ANDROID");
			head.put("time", time);

			// head is serialized only after all puts, so the string reflects this call's values
			// for every key written above.
			JSONObject1 = head.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null only if some call in the try block threw.
		return JSONObject1;
	}

	/**
	 * Like every body builder below, this method works on a fresh JSONObject, so calls do not
	 * share state with each other or with head. A null String argument leaves its key out, because
	 * org.json's put removes the mapping when the value is null. devicetype is always the string
	 * "3", and passwrod is placed as given under userpwd.
	 */
	public String LoginFormBodyJson(String username, String passwrod,
			String userid, String channelid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", username);// 用户信息
			JSONObject1.put("userpwd", passwrod);// 用户密码
			JSONObject1.put("userid", userid);// 用户验证ID
			JSONObject1.put("channelid", channelid);// 渠道ID
			JSONObject1.put("devicetype", "3");// 设备类型
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null only when a put or toString threw, and callers get no other signal of
		// the failure.
		return Json;
	}

	/**
	 * Sends a code in place of userpwd and userid, and adds a fixed otype of "2".
	 * RegistFromBodyJson, by contrast, lets the caller choose otype.
	 */
	public String LoginCodeFormBodyJson(String username, String code,
			String channelid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", username);// 用户信息
			JSONObject1.put("code", code);// 验证码
			JSONObject1.put("channelid", channelid);// 渠道ID
			JSONObject1.put("devicetype", "3");// 设备类型
			JSONObject1.put("otype", "2");// 请求的类型
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的分享 */
	public String MYShareFormBodyJson(String mainid, String state,
			int pn, int size) {
		// pn and size are ints, so they serialize as JSON numbers, while state is sent as a
		// string. Zero or negative page values are passed through without any check.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid);// 用户mainID
			JSONObject1.put("state", state);// 状态
			JSONObject1.put("currentPageNo", pn);// 当前第几页
			JSONObject1.put("pageSize", size);// 一页返回多少条数据
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的消息 */
	public String MyNewsFormBodyJson(int pn, int size) {
		// Produces only the two paging keys, which VisitFormBody also sends.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pn);// 请求第几页
			JSONObject1.put("pageSize", size);// 请求一页返回多少条数据
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The doctor argument is sent as a string under type. MyNewsItemFormBodyJson sends type as a
	 * JSON number instead, so the same key carries different JSON types depending on the builder.
	 */
	public String DoctorDynamicItemFormBodyJson(int pn, int size, String doctor) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pn);// 请求第几页
			JSONObject1.put("pageSize", size);// 请求一页返回多少条数据
			JSONObject1.put("type", doctor);// 类型
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 收藏body */
	public String MyNewsFavoritesBodyJson(String userid, int pn, int size) {
		// Takes the page number after the page size, unlike MyNewsFormBodyJson.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 得到的用户id
			JSONObject1.put("pageSize", size);// 请求一页返回多少条数据
			JSONObject1.put("currentPageNo", pn);// 请求第几页
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return Json;
	}

	/**
	 * type is put as an int, so it appears unquoted. fields is passed through as a string exactly
	 * as given.
	 */
	public String MyNewsItemFormBodyJson(int pn, int size, int type,
			String fields) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pn);// 请求第几页
			JSONObject1.put("pageSize", size);// 请求一页返回多少条数据
			JSONObject1.put("type", type);// 消息类型
			JSONObject1.put("fields", fields);// 消息字段
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 消息详情body */
	public String MyNewsItemDeaileFormBodyJson(String id, String userid) {

		// Carries the message id and user id and nothing else.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id);// 消息id
			JSONObject1.put("userid", userid);// 用户id
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 消息接收body */
	public String AcceptFormBodyJson(String id, String state) {
		// The id and state strings are passed through unvalidated, and either one is omitted if it
		// is null.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id);// id string
			JSONObject1.put("state", state);// 状态 string
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 消息拒绝body */
	public String FilterFormBodyJson(String filter, String userid) {

		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			// The filter argument is sent under the key id, not under a key named filter.
			JSONObject1.put("id", filter);// filter id string
			JSONObject1.put("userid", userid);// 当前登录用户id string
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Gives the same {"userid":...} body that CommonFormBodyJson, CommonDeleteFormBodyJson and
	 * Quit produce, so only the caller tells them apart.
	 */
	public String NearFormBodyJson(String userid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id string
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 打分添加 医院评分 */

	public String AddDissDocBodyJson(String mainid, String doctoruid,
			int servicedoctor, int resultdoctor, int waittimedoctor,
			int keepsecretdoctor, int reportdoctor, String messagedoctor,
			String pr_servicedoctor, String pr_resultdoctor) {
		// The five int scores are mapped to keys by position: servicedoctor goes to
		// hospitalenvironment, resultdoctor to guidservice, waittimedoctor to waittime,
		// keepsecretdoctor to treatmenteffect and reportdoctor to doctorattitude. After them,
		// pr_servicedoctor goes to content and pr_resultdoctor to orderno. All five scores are
		// ints, so swapping arguments at a call site still compiles but moves scores between keys.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid);// mainid
			JSONObject1.put("doctoruid", doctoruid);// doctoruid
			JSONObject1.put("hospitalenvironment", servicedoctor);// 医院环境评分
			JSONObject1.put("guidservice", resultdoctor);// 导诊服务评分
			JSONObject1.put("waittime", waittimedoctor);// 等待时间评估
			JSONObject1.put("treatmenteffect", keepsecretdoctor);// 治疗结果评分
			JSONObject1.put("doctorattitude", reportdoctor);// 医生态度评分
			JSONObject1.put("doctorreson", messagedoctor);// 评分描述 标签
			JSONObject1.put("content", pr_servicedoctor);// 更多服务评价
			JSONObject1.put("orderno", pr_resultdoctor);// 订单号
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 打分添加 医生评分 */

	public String AddDissDocBodyJson(String mainid, String doctoruid,
			String reason, String content,
			String orderno) {
		// This overload uses the same mainid, doctoruid, doctorreson, content and orderno keys as
		// the ten-argument one but sends no scores. The compiler picks between the two by argument
		// count.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid);// mainid
			JSONObject1.put("doctoruid", doctoruid);// 医生doctoruid
			JSONObject1.put("doctorreson", reason);// 评分标签
			JSONObject1.put("content", content);// 详细信息
			JSONObject1.put("orderno", orderno);// 订单号
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String DicussDoctorFormBodyJson(int begin, int size,
			String Doctor_Type_Id) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", begin);// 第几页
			JSONObject1.put("pageSize", size);// 一页返回多少条数据

			// The Doctor_Type_Id argument goes under the key doctoruid.
			JSONObject1.put("doctoruid", Doctor_Type_Id);// 医生uid
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String MyDoctorFormBodyJson(int begin, int size, String mainid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", begin);// 第几页
			JSONObject1.put("pageSize", size);// 一页返回多少条数据
			JSONObject1.put("mainid", mainid);// mainid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The local variable is named Jcon here, but it behaves like Json in the other builders.
	 */
	public String RegistFromBodyJson(String phone, String otype) {
		String Jcon = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);// 用户注册手机号
			JSONObject1.put("otype", otype);// 请求的类型
			Jcon = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Jcon;
	}

	/* 设置密码 */
	public String SetPaswFromBodyJson(String phone, String userpwd, String code) {
		// Puts phone, the new password and the code under their keys as given.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);// 手机号
			JSONObject1.put("userpwd", userpwd);// 重新设置密码
			JSONObject1.put("code", code);// 验证码
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Sends only the userid key.
	 */
	public String CommonFormBodyJson(String userid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/*
	 * 发现
	 */

	public String MewsFormBodyJson(String phone, String date) {
		// date is sent exactly as the caller formatted it. No parsing or reformatting happens
		// here.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);
			JSONObject1.put("date", date);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String DoctorMewsFormBodyJson(String touserid) {
		// Sends only touserid, so a null argument results in an empty JSON object.
		String Json = null;

		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("touserid", touserid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String CommonDeleteFormBodyJson(String userid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 添加就诊人 */

	public String AddCommonFormBodyJson(String username, String phone,
			String idcard, String address, String mainid, String sex,
			String addrprovince, String addrcity, String addrcountry,
			String isdefault) {
		// The sex parameter is sent under usersex. All ten values are strings, so isdefault is a
		// string as well.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("username", username);// 用户名称
			JSONObject1.put("phone", phone);// 手机
			JSONObject1.put("idcard", idcard);// 身份证号码
			JSONObject1.put("address", address);// 地址
			JSONObject1.put("mainid", mainid);// 就诊人mainid
			JSONObject1.put("usersex", sex);
			JSONObject1.put("addrprovince", addrprovince);
			JSONObject1.put("addrcity", addrcity);
			JSONObject1.put("addrcountry", addrcountry);
			JSONObject1.put("isdefault", isdefault);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改一个人信息body */

	public String UpdateCommonFormBodyJson(String userid, String username,
			String phone, String idcard, String address, String mainid,
			String usersex, String addrprovince, String addrcountry,
			String isdefault) {
		// Unlike AddCommonFormBodyJson, this adds userid and takes no city parameter, so addrcity
		// is never sent from here.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("username", username);// 就诊人姓名
			JSONObject1.put("phone", phone);// 手机号码
			JSONObject1.put("idcard", idcard);// 身份证
			JSONObject1.put("address", address);// 地址
			JSONObject1.put("mainid", mainid);// 就诊人mainid
			JSONObject1.put("usersex", usersex);
			JSONObject1.put("addrprovince", addrprovince);
			JSONObject1.put("addrcountry", addrcountry);
			JSONObject1.put("isdefault", isdefault);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 设置默认就诊人 */

	public String setCommonFormBodyJson(String userid, String mainid, String isdefault) {
		// isdefault is passed as a string, matching the other patient builders.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("mainid", mainid);// 就诊人mainid
			JSONObject1.put("isdefault", isdefault);// 就诊人标识
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改登录用户信息 */
	public String MyupdateInformationBodyJson(String userid,
			String username, String Phone, String Idcard, String province,
			String city, String addrcountry, String address) {
		// Phone goes to phone, province to addrprovince and city to addrcity.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("username", username);// 用户名
			JSONObject1.put("phone", Phone);
			JSONObject1.put("idcard", Idcard);
			JSONObject1.put("addrprovince", province);
			JSONObject1.put("addrcountry", addrcountry);
			JSONObject1.put("addrcity", city);
			JSONObject1.put("address", address);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改登录用户信息 */
	public String MyupdateInformationBodyJson(String userid,
			String username, String Idcard, String province, String city,
			String addrcountry, String address) {
		// The same as the eight-argument overload minus phone. Every parameter is a String, so
		// only the argument count decides which overload runs: with seven arguments the phone key
		// is absent.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("username", username);// 用户名
			JSONObject1.put("idcard", Idcard);
			JSONObject1.put("addrprovince", province);
			JSONObject1.put("addrcountry", addrcountry);
			JSONObject1.put("addrcity", city);
			JSONObject1.put("address", address);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的收藏接口 */

	public String MyMyFormBodyJson(String targettype, int size, int begin) {
		// Takes page size before page number, while most builders take the page number first. Both
		// are ints, so swapped arguments compile silently.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("targettype", targettype);// 收藏类型
			JSONObject1.put("pageSize", size);// 请求多少条数据
			JSONObject1.put("currentPageNo", begin);// 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的收藏—》 关注医生 */

	public String FavorotesDoctorFormBodyJson(String userid, int size, int begin) {
		// The size and begin order here also differs from the pageNo-first builders.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("pageSize", size);// 请求多少条数据
			JSONObject1.put("currentPageNo", begin);// 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 取关一个医生 */
	public String DeleteFavorotesDoctorFormBodyJson(String userid,
			String doctorId, String ftype) {
		// Produces the same userid, fid and ftype shape as DeleteFavorotesHospitalFormBodyJson and
		// Collect_BodyJson. Only the values and the caller distinguish them.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("fid", doctorId);// 医生id
			JSONObject1.put("ftype", ftype);// 收藏类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 取消一个收藏医院 */

	public String DeleteFavorotesHospitalFormBodyJson(String userid,
			String hospitalid, String ftype) {
		// The hospital id goes under the shared fid key, and ftype carries the type the caller
		// chose.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("fid", hospitalid);// 医院id
			JSONObject1.put("ftype", ftype);// 收藏类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 订单接口 */
	public String BookingOrderFormBodyJson(String userid, int pageNo, String state,
			String endtreat) {
		// Sends no pageSize key, only the page number together with the two filter strings.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("currentPageNo", pageNo);// 第几页
			JSONObject1.put("state", state);// 订单状态
			JSONObject1.put("endtreat", endtreat);// 就诊状态
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 删除一个订单body */
	public String DeleteBookingOrderFormBodyJson(String userid, String orderid) {
		// Carries the user id and order id only.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("orderid", orderid);// 订单id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改头像 */

	public String UploadImageFormBodyJson(String userid, String proid,
			String headimg) {
		// proid is sent under id, and the parameter order does not follow the order in which keys
		// are put.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", proid);// id
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("headimg", headimg);// 图片路径
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改密码接口 */

	public String UpdatePaswFormBodyJson(String userid, String id,
			String oldpwd, String newpwd) {
		// The id key is put before userid even though userid comes first in the parameter list.
		// Both passwords are sent as given.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id);// id
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("oldpwd", oldpwd);// 原来密码
			JSONObject1.put("newpwd", newpwd);// 新密码
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 意见反馈接口 */
	public String FeedBackFormBodyJson(String userid, String username,
			String message) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 请求用户id
			JSONObject1.put("username", username);// 请求用户姓名
			JSONObject1.put("message", message);// 请求反馈的内容
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 获取服务端的最新版本号json */
	public String Update_versionFormBodyJson(String verno, String vertype) {
		// verno and vertype are passed through as strings, with no comparison done here.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("verno", verno);// 版本号
			JSONObject1.put("vertype", vertype);// 版本类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String DoctorWOrkDateFromBodyJson(String iduserId) {
		// The iduserId argument is sent under id.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", iduserId);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求所有地区的医院数据 */
	public String BookIngHospitalkFormBodyJson(int pageSize, int pageNo, String id,
			String cityid) {
		// Exactly one location key is sent. TextUtils.isEmpty is true for null and "", and in that
		// case cityid is used; otherwise addrcountryid is used. Example: id "" with cityid "5"
		// gives pageSize, currentPageNo and "cityid":"5". Example: id "7" gives
		// "addrcountryid":"7" and drops cityid entirely.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pageSize); // 每页条数
			JSONObject1.put("currentPageNo", pageNo);
			// 未指定地区时按城市查询
			if (TextUtils.isEmpty(id)) {
				JSONObject1.put("cityid", cityid);
			} else {
				JSONObject1.put("addrcountryid", id);
			}
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String HospitalTypeFormBodyJson(int pageSize, int pageNo,
			String hosptype, String CityUid) {
		// Both filters are always put, and a null value omits its key.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pageSize); // 每页条数
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("hosptype", hosptype);
			JSONObject1.put("cityid", CityUid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求具体医院信息 */
	public String BookIngHospitalkFormBodyJson_From_id(String id) {
		// Sends only the detail id.
		String Json = null;

		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id); // 详情id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String BookIngDepartmentFormBodyJson_From_id(int pageSize,
			int pageNo, String id) {
		// The id argument is sent under commonid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pageSize); // 每页条数
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("commonid", id);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 查询具体的科室body */
	public String SearchDepartmentFormBodyJson_From_id(String id) {
		// Sends only the department id.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id); // 科室id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 查询搜索body */

	public String SearchDoctorFormBodyJson(int pageNo, int pageSize, String id,
			String hospitaluid, String workdate, String doctorrankid, String cityid) {
		// deptuid is added only when id is non-empty, so "" and null both omit it. The other four
		// strings are always put: "" is sent as an empty string and null drops the key. Example:
		// id "" with hospitaluid "h" gives "hospitaluid":"h" and no deptuid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("pageSize", pageSize);
			if (!TextUtils.isEmpty(id)) {
				JSONObject1.put("deptuid", id);
			}
			JSONObject1.put("hospitaluid", hospitaluid); // 医院uid
			JSONObject1.put("workdate", workdate); // 出诊日期
			JSONObject1.put("doctorrankid", doctorrankid); // 医生职称id
			JSONObject1.put("cityid", cityid); // 城市id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求具体的医生body */
	public String BookIngDoctorFormBodyJson_From_id(String id) {
		// Sends only the doctor id.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id); // 医生id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 科室排班 */
	public String SearchDoctorFormBodyJson_From_Scheduling(int pageNo,
			int pageSize, String id, String deptuid) {
		// Builds exactly the same body as SearchDoctorFormBodyJson_From_Scheduling1_5, and id goes
		// under doctoruid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("doctoruid", id); // 医生uid
			JSONObject1.put("deptuid", deptuid); // 科室uid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String SearchDoctorFormBodyJson_From_Scheduling1_5(int pageNo,
			int pageSize, String id, String deptuid) {
		// This output is identical to the method above for the same arguments.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("doctoruid", id); // 医生uid
			JSONObject1.put("deptuid", deptuid); // 科室uid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	// 确认订单
	public String BookingInfoBodyJson(String checkedOnTime, String doctorId,
			String mainid, String departmentId) {
		// checkedOnTime goes to workdate and departmentId goes to deptuid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workdate", checkedOnTime);
			JSONObject1.put("doctoruid", doctorId);
			JSONObject1.put("mainid", mainid);
			JSONObject1.put("deptuid", departmentId);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	// 提交后端接收参数
	public String BookingFormBodyJson(String workid, String commonpeopleid,
			String treattype, String resid, String accesstype, String mtype) {
		// All six values are strings, and each is omitted when null.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workid", workid);// workid
			JSONObject1.put("commonpeopleid", commonpeopleid);// 常用人id
			JSONObject1.put("treattype", treattype);// 就诊类型
			JSONObject1.put("resid", resid);// Resid
			JSONObject1.put("accesstype", accesstype);// 取号方式
			JSONObject1.put("mtype", mtype);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	// 查询其二级科室
	public String SearchDepartmentFormBodyJson(String id) {
		// Gives the same {"parentid":...} body as SearchAreaFormBodyJson.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("parentid", id);// uid 科室编号
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 地区表type */
	public String SearchAreaFormBodyJson(String id) {
		// Identical in shape to SearchDepartmentFormBodyJson.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("parentid", id);// 地区id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 一级科室 */
	public String FromHospital_toDepart_FormBodyJson(String id) {
		// Sends only hospitaluid, with no paging keys, unlike the 1_5 variant below.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("hospitaluid", id);// 医院uid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 一级科室 */
	public String FromHospital_toDepart_FormBodyJson1_5(int pageSize,
			int pageNo, String id) {
		// Adds paging to the hospitaluid filter.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pageSize);// 每页条数
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("hospitaluid", id);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 二级科室 */
	public String FromHospital_toDepart_Form_Second_BodyJson(String id, String id2) {
		// id2 is sent under parentuid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("hospitaluid", id); // 医院uid
			JSONObject1.put("parentuid", id2); // 上级科室uid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 自定义的要传递的参数 收藏 */
	public String Collect_BodyJson(String userId, String fid,
			String ftype) {
		// Shares its key set with the two Delete favourites builders.
		String Json = null;

		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userId); // 用户id
			JSONObject1.put("fid", fid); // 收藏对象id
			JSONObject1.put("ftype", ftype); // 收藏类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 自定义的要传递的参数 点赞 */
	public String Like_BodyJson(String Hospitalid) {
		// The hospital id is sent under the generic id key.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", Hospitalid); // 点赞 id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 自定义的要传递的参数 本地搜索 */
	public String Search_BodyJson(String selectname, int pageNo, int pageSize) {
		// type is always the number 3, whatever the arguments are. Only selectname and the paging
		// values vary.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("selectname", selectname); // 搜索的名字
			JSONObject1.put("currentPageNo", pageNo); // 第几页
			JSONObject1.put("pageSize", pageSize); // 一页返回多少条数据
			JSONObject1.put("type", 3); // 固定值
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The one-argument overload sends workuid only.
	 */
	public String TimeFromBodyJson(String workuid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workuid", workuid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The two-argument overload adds workdate. Both overloads take Strings, so the argument count
	 * selects between them.
	 */
	public String TimeFromBodyJson(String workuid, String workdate) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workuid", workuid);
			JSONObject1.put("workdate", workdate);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 看排班的Date查询接口 */
	public String Scheduling_Date_FromBodyJson(String doctoruid) {
		// Sends only doctoruid.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("doctoruid", doctoruid); // doctoruid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求广告位的body */
	public String AdvertFormBody(String imgtype, String imgsize) {
		// Both values are strings passed through as given.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("imgtype", imgtype); // 广告类型
			JSONObject1.put("imgsize", imgsize); // 图片大小
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * size is put as an int, so it appears as a JSON number.
	 */
	public String HotFormBody(int size) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("getSize ", size);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String NOtificationFormBody(String phone, String pageSize,
			String pageNo) {
		// pageSize and pageNo are Strings here, so they serialize quoted, for example "10".
		// MessagerFormBody sends the same keys as unquoted numbers.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("currentPageNo", pageNo);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Sends only the id key.
	 */
	public String DEL_NOtificationFormBody(String id) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Carries hospitaluid alone.
	 */
	public String Booking_INformation(String hospitaluid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("hospitaluid", hospitaluid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The order argument is sent under orderid.
	 */
	public String OrderInfo(String order) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("orderid", order);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * This overload identifies the user by mainid and adds a date range. The two-argument overload
	 * below uses userid instead, and argument count selects between them. The dates are sent as
	 * the caller formatted them.
	 */
	public String BookingOrderFormBodyJsons(String mainid, int pageNum,
			String startDate, String deadDate) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid); // 用户id
			JSONObject1.put("currentPageNo", pageNum); // 第几页
			JSONObject1.put("startdate", startDate); // 起始时间
			JSONObject1.put("enddate", deadDate); // 结束时间
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The same as the four-argument BookingOrderFormBodyJsons but without the date keys.
	 */
	public String BookinghistoryFormBodyJsons(String mainid, int pageNum) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid); // 用户id
			JSONObject1.put("currentPageNo", pageNum); // 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 更多分享 */
	public String BookingNFormoSharedBodyJsons(String mainid, int pageNo,
			int pageSize) {
		// mainid comes with both paging keys.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid); // 用户id
			JSONObject1.put("currentPageNo", pageNo); // 第几页
			JSONObject1.put("pageSize", pageSize); // 每页条数
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Sends no pageSize, only userid and the page number.
	 */
	public String BookingOrderFormBodyJsons(String userid, int pageNo) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid); // 用户id
			JSONObject1.put("currentPageNo", pageNo); // 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Sends paging keys plus mainid and nothing else.
	 */
	public String Remove_Common_Patient(int pageNo, int pageSize, String mainid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("mainid", mainid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * mainid2 goes to mainid and uid goes to userid.
	 */
	public String Common_Patient_Recovery(String mainid2, String uid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid2);
			JSONObject1.put("userid", uid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Produces the same keys as MyNewsFormBodyJson.
	 */
	public String VisitFormBody(int pageNo, int size) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", size);
			JSONObject1.put("currentPageNo", pageNo);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * type is an int here, so it serializes as a number, unlike DynamicFormBody, which sends a
	 * string.
	 */
	public String VisitFormBody2(int pageNo, int pageSize, int type) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("currentPageNo", pageNo);
			JSONObject1.put("type", type);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * The int uid is sent as a numeric id.
	 */
	public String VisitFormBody3(int uid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", uid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的咨询 */
	public String AfterAdvisoryFormBody(String userid, int pageNo, int pageSize) {
		// Takes page number before page size, and sends userid as a string.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("currentPageNo", pageNo);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * type is a String here, so it appears quoted in the output.
	 */
	public String DynamicFormBody(int pn, int size, String type) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", size);
			JSONObject1.put("currentPageNo", pn);
			JSONObject1.put("type", type);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 退出登陆 */
	public String Quit(String user) {
		// Gives the same body as CommonFormBodyJson.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", user);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * These paging values are ints and serialize unquoted, unlike NOtificationFormBody.
	 */
	public String MessagerFormBody(String phone, int pageSize, int pageNo) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);
			JSONObject1.put("pageSize", pageSize);
			JSONObject1.put("currentPageNo", pageNo);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 处理推送消息的body */

	public String pushFormBody(String userid, int ifgetmsg) {
		// ifgetmsg is an int and appears as a JSON number.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id

			JSONObject1.put("ifgetmsg", ifgetmsg);// 是否接收消息
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 扫描交钱的body */

	public String payOrderDetailFormBody(String userid, String scantext) {
		// Both values are passed as given. scantext is not parsed here.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			JSONObject1.put("scantext", scantext);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 获取交钱单 forbody */

	public String payOrderDetailFormBody2(String orderuno, String thirdpaycode,
			String clientip, String userid) {
		// userid is the last parameter but the first key put. The four strings are sent unchanged.
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			JSONObject1.put("orderuno", orderuno); // 订单号
			JSONObject1.put("clientip", clientip);
			JSONObject1.put("thirdpaycode", thirdpaycode);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * isauthorize is sent as a string, not as a boolean.
	 */
	public String payOrderDetailFormBody3(String userid, String isauthorize) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);
			JSONObject1.put("isauthorize", isauthorize);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}
}
