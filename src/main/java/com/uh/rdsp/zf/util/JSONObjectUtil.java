package com.uh.rdsp.zf.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JSONObjectUtil extends JSONOBJECT {
	public static JSONObjectUtil jsonObjectUtil;
	private final Context context;
	public JSONObject head = new JSONObject();
	public String UH_RDSP_ANDROID = "00DF457789F58C7BCDE54B50E5E55A0C";

	public JSONObjectUtil(Context context) {
		super(context);
		this.context = context;
	}

	public static JSONObjectUtil getJSONObjectUtil(Context context) {
		if (jsonObjectUtil == null) {
			jsonObjectUtil = new JSONObjectUtil(context);
		}
		return jsonObjectUtil;
	}

	public String fromJsonHead() {
		String JSONObject1 = null;
		try {
			long number = System.currentTimeMillis();
			String time = number + "";

			// token = MD5(密钥 + 来源标识 + 时间戳)
			String COM = UH_RDSP_ANDROID + "UH_RDSP_ANDROID" + time;

			head.put("token", MD5.GetMD5Code(COM));

			head.put("version", "1.6.0");// 版本号
			head.put("sessionid", "1");
			head.put("uuid", Installation.id(context));// 设备号
			head.put("fromtype", "UH_RDSP_ANDROID");
			head.put("time", time);

			JSONObject1 = head.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return JSONObject1;
	}

	public String LoginFormBodyJson(String username, String passwrod,
			String userid, String mm) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", username);// 用户信息
			JSONObject1.put("userpwd", passwrod);// 用户密码
			JSONObject1.put("userid", userid);// 用户验证ID
			JSONObject1.put("channelid", mm);// 渠道ID
			JSONObject1.put("devicetype", "3");// 设备类型
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String LoginCodeFormBodyJson(String username, String userpwd,
			String mm) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", username);// 用户信息
			JSONObject1.put("code", userpwd);// 验证码
			JSONObject1.put("channelid", mm);// 渠道ID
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

	public String MyNewsItemFormBodyJson(int pn, int size, int rows,
			String types) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", pn);// 请求第几页
			JSONObject1.put("pageSize", size);// 请求一页返回多少条数据
			JSONObject1.put("type", rows);// 消息类型
			JSONObject1.put("fields", types);// 消息字段
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 消息详情body */
	public String MyNewsItemDeaileFormBodyJson(String id, String userid) {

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
	public String AcceptFormBodyJson(String id, String type) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", id);// id string
			JSONObject1.put("state", type);// 状态 string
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
			JSONObject1.put("id", filter);// filter id string
			JSONObject1.put("userid", userid);// 当前登录用户id string
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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
			String messagedoctor, String pr_servicedoctor,
			String pr_resultdoctor) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", mainid);// mainid
			JSONObject1.put("doctoruid", doctoruid);// 医生doctoruid
			JSONObject1.put("doctorreson", messagedoctor);// 评分标签
			JSONObject1.put("content", pr_servicedoctor);// 详细信息
			JSONObject1.put("orderno", pr_resultdoctor);// 订单号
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

			JSONObject1.put("doctoruid", Doctor_Type_Id);// 医生uid
			Json = JSONObject1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String MyDoctorFormBodyJson(int begin, int size, String getDate) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", begin);// 第几页
			JSONObject1.put("pageSize", size);// 一页返回多少条数据
			JSONObject1.put("mainid", getDate);// mainid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String RegistFromBodyJson(String phone, String userid) {
		String Jcon = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);// 用户注册手机号
			JSONObject1.put("otype", userid);// 请求的类型
			Jcon = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Jcon;
	}

	/* 设置密码 */
	public String SetPaswFromBodyJson(String phone, String userid, String com) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);// 手机号
			JSONObject1.put("userpwd", userid);// 重新设置密码
			JSONObject1.put("code", com);// 验证码
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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

	public String DoctorMewsFormBodyJson(String phone) {
		String Json = null;

		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("touserid", phone);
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

	public String AddCommonFormBodyJson(String userid, String phone,
			String name, String address, String London, String sex,
			String addrprovince, String addrcity, String addrcountry,
			String isdefault) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("username", userid);// 用户名称
			JSONObject1.put("phone", phone);// 手机
			JSONObject1.put("idcard", name);// 身份证号码
			JSONObject1.put("address", address);// 地址
			JSONObject1.put("mainid", London);// 就诊人mainid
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

	public String setCommonFormBodyJson(String flag, String id, String pers) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", flag);// 用户id
			JSONObject1.put("mainid", id);// 就诊人mainid
			JSONObject1.put("isdefault", pers);// 就诊人标识
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改登录用户信息 */
	public String MyupdateInformationBodyJson(String NamesEdite,
			String usersex, String Phone, String Idcard, String province,
			String city, String London, String address) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", NamesEdite);// 用户id
			JSONObject1.put("username", usersex);// 用户名
			JSONObject1.put("phone", Phone);
			JSONObject1.put("idcard", Idcard);
			JSONObject1.put("addrprovince", province);
			JSONObject1.put("addrcountry", London);
			JSONObject1.put("addrcity", city);
			JSONObject1.put("address", address);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改登录用户信息 */
	public String MyupdateInformationBodyJson(String NamesEdite,
			String usersex, String Idcard, String province, String city,
			String London, String address) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", NamesEdite);// 用户id
			JSONObject1.put("username", usersex);// 用户名
			JSONObject1.put("idcard", Idcard);
			JSONObject1.put("addrprovince", province);
			JSONObject1.put("addrcountry", London);
			JSONObject1.put("addrcity", city);
			JSONObject1.put("address", address);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 我的收藏接口 */

	public String MyMyFormBodyJson(String mainid, int size, int begin) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("targettype", mainid);// 收藏类型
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
	public String BookingOrderFormBodyJson(String userid, int size, String begin,
			String hospitalid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("currentPageNo", size);// 第几页
			JSONObject1.put("state", begin);// 订单状态
			JSONObject1.put("endtreat", hospitalid);// 就诊状态
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 删除一个订单body */
	public String DeleteBookingOrderFormBodyJson(String mainid, String orderid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", mainid);// 用户id
			JSONObject1.put("orderid", orderid);// 订单id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改头像 */

	public String UploadImageFormBodyJson(String userid, String proid,
			String mcon) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("id", proid);// id
			JSONObject1.put("userid", userid);// 用户id
			JSONObject1.put("headimg", mcon);// 图片路径
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 修改密码接口 */

	public String UpdatePaswFormBodyJson(String userid, String id,
			String oldpwd, String newpwd) {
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
	public String Update_versionFormBodyJson(String userid, String gender) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("verno", userid);// 版本号
			JSONObject1.put("vertype", gender);// 版本类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String DoctorWOrkDateFromBodyJson(String iduserId) {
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
	public String BookIngHospitalkFormBodyJson(int caseId, int caseID, String id,
			String cityid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", caseId); // 每页条数
			JSONObject1.put("currentPageNo", caseID);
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

	public String HospitalTypeFormBodyJson(int caseId, int caseID,
			String hospid, String CityUid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", caseId); // 每页条数
			JSONObject1.put("currentPageNo", caseID);
			JSONObject1.put("hosptype", hospid);
			JSONObject1.put("cityid", CityUid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求具体医院信息 */
	public String BookIngHospitalkFormBodyJson_From_id(String id) {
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

	public String BookIngDepartmentFormBodyJson_From_id(int caseId,
			int caseIDa, String id) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", caseId); // 每页条数
			JSONObject1.put("currentPageNo", caseIDa);
			JSONObject1.put("commonid", id);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 查询具体的科室body */
	public String SearchDepartmentFormBodyJson_From_id(String id) {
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

	public String SearchDoctorFormBodyJson(int caseId, int caseId2, String id,
			String hospitaluid, String docuid, String date, String ctiitemj) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", caseId);
			JSONObject1.put("pageSize", caseId2);
			if (!TextUtils.isEmpty(id)) {
				JSONObject1.put("deptuid", id);
			}
			JSONObject1.put("hospitaluid", hospitaluid); // 医院uid
			JSONObject1.put("workdate", docuid); // 出诊日期
			JSONObject1.put("doctorrankid", date); // 医生职称id
			JSONObject1.put("cityid", ctiitemj); // 城市id
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 请求具体的医生body */
	public String BookIngDoctorFormBodyJson_From_id(String id) {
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
	public String SearchDoctorFormBodyJson_From_Scheduling(int caseId,
			int caseId2, String id, String deptuid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", caseId);
			JSONObject1.put("pageSize", caseId2);
			JSONObject1.put("doctoruid", id); // 医生uid
			JSONObject1.put("deptuid", deptuid); // 科室uid
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String SearchDoctorFormBodyJson_From_Scheduling1_5(int caseId,
			int caseId2, String id, String deptuid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", caseId);
			JSONObject1.put("pageSize", caseId2);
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
	public String FromHospital_toDepart_FormBodyJson1_5(int caseId,
			int caseIDa, String id) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", caseId);// 每页条数
			JSONObject1.put("currentPageNo", caseIDa);
			JSONObject1.put("hospitaluid", id);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 二级科室 */
	public String FromHospital_toDepart_Form_Second_BodyJson(String id, String id2) {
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
	public String Collect_BodyJson(String userId, String Hospitalid,
			String number) {
		String Json = null;

		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userId); // 用户id
			JSONObject1.put("fid", Hospitalid); // 收藏对象id
			JSONObject1.put("ftype", number); // 收藏类型
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 自定义的要传递的参数 点赞 */
	public String Like_BodyJson(String Hospitalid) {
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
	public String Search_BodyJson(String hospitalEditexl, int pins, int psGis) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("selectname", hospitalEditexl); // 搜索的名字
			JSONObject1.put("currentPageNo", pins); // 第几页
			JSONObject1.put("pageSize", psGis); // 一页返回多少条数据
			JSONObject1.put("type", 3); // 固定值
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String TimeFromBodyJson(String idf) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workuid", idf);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String TimeFromBodyJson(String idf, String GetDate) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("workuid", idf);
			JSONObject1.put("workdate", GetDate);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 看排班的Date查询接口 */
	public String Scheduling_Date_FromBodyJson(String doctoruid) {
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
	public String AdvertFormBody(String gcodes, String hashMap) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("imgtype", gcodes); // 广告类型
			JSONObject1.put("imgsize", hashMap); // 图片大小
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String HotFormBody(int uid) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("getSize ", uid);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String NOtificationFormBody(String number, String pins2,
			String pins3) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", number);
			JSONObject1.put("pageSize", pins2);
			JSONObject1.put("currentPageNo", pins3);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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

	public String Booking_INformation(String number) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("hospitaluid", number);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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

	public String BookingOrderFormBodyJsons(String doctoruid, int pageNum,
			String startDate, String deadDate) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", doctoruid); // 用户id
			JSONObject1.put("currentPageNo", pageNum); // 第几页
			JSONObject1.put("startdate", startDate); // 起始时间
			JSONObject1.put("enddate", deadDate); // 结束时间
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String BookinghistoryFormBodyJsons(String doctoruid, int pageNum) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", doctoruid); // 用户id
			JSONObject1.put("currentPageNo", pageNum); // 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 更多分享 */
	public String BookingNFormoSharedBodyJsons(String string, int i,
			int yuan) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("mainid", string); // 用户id
			JSONObject1.put("currentPageNo", i); // 第几页
			JSONObject1.put("pageSize", yuan); // 每页条数
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String BookingOrderFormBodyJsons(String iduserId, int i) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", iduserId); // 用户id
			JSONObject1.put("currentPageNo", i); // 第几页
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String Remove_Common_Patient(int ron, int bed, String current) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("currentPageNo", ron);
			JSONObject1.put("pageSize", bed);
			JSONObject1.put("mainid", current);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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

	public String VisitFormBody(int pans, int size) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", size);
			JSONObject1.put("currentPageNo", pans);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String VisitFormBody2(int pans, int pins, int uid2) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", pins);
			JSONObject1.put("currentPageNo", pans);
			JSONObject1.put("type", uid2);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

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
	public String AfterAdvisoryFormBody(String gcodesift, int pns, int pns2) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", gcodesift);
			JSONObject1.put("pageSize", pns2);
			JSONObject1.put("currentPageNo", pns);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	public String DynamicFormBody(int pn, int size, String ids) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("pageSize", size);
			JSONObject1.put("currentPageNo", pn);
			JSONObject1.put("type", ids);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 退出登陆 */
	public String Quit(String user) {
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

	public String MessagerFormBody(String phone, int pns, int pns2) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("phone", phone);
			JSONObject1.put("pageSize", pns);
			JSONObject1.put("currentPageNo", pns2);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 处理推送消息的body */

	public String pushFormBody(String userid, int behaviorImg) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userid);// 用户id

			JSONObject1.put("ifgetmsg", behaviorImg);// 是否接收消息
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 扫描交钱的body */

	public String payOrderDetailFormBody(String userinfo, String zx) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", userinfo);
			JSONObject1.put("scantext", zx);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}

	/* 获取交钱单 forbody */

	public String payOrderDetailFormBody2(String orderuno, String thirdpaycode,
			String clientip, String userid) {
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

	public String payOrderDetailFormBody3(String mainid2, String userId) {
		String Json = null;
		try {
			JSONObject JSONObject1 = new JSONObject();
			JSONObject1.put("userid", mainid2);
			JSONObject1.put("isauthorize", userId);
			Json = JSONObject1.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Json;
	}
}
