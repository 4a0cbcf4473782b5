/*
 * Sets up process-wide state at startup: onCreate stores itself in applicationContext, configures
 * the shared ImageLoader, reads the installed versionName, then fires two asynchronous BaseTask
 * requests. The first sends localVersion to MyUrl.UPDATE_VERSION and, on a success code, fills
 * serverVersion, down_url, update_content and isNew; the second fetches the upload addresses from
 * MyUrl.GetIMAGESERVERURL. Both responses share one envelope, a JSON object whose "body" and
 * "head" are Base64 strings, the decoded body being JSON with a "code" field. Fields filled by the
 * callbacks keep their defaults until each response arrives, and a parse error leaves them
 * unchanged.
 */
package com.uh.rdsp.zf.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.db.DBHelper;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.update.UpdateResultBean;
import com.uh.rdsp.zf.update.UploadImageResult;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MyApplication extends Application {
	public String TAG ="MyApplication";
	public String user_id;
	private SharedPrefUtil mSharedPrefUtil;

	/**
	 * Set to this in onCreate before any helper runs, so the JSONObjectUtil calls in update_info
	 * already have it.
	 */
	public MyApplication applicationContext;

	/**
	 * Whole decoded update response, kept only when its code equals MyConst.DOWN_RESULT_SUCC; null
	 * until then.
	 */
	public UpdateResultBean updateResult;

	/**
	 * localVersion comes from the package's versionName; the other three are copied from
	 * updateResult's result after a successful update check.
	 */
	public String serverVersion, localVersion,down_url,update_content;
	public List<Activity> activityList = new LinkedList<Activity>();
	public List<Activity> activityList2 = new LinkedList<Activity>();
	/**
	 * Set true on a success code and false on any other code; stays false if the response cannot
	 * be parsed.
	 */
	public boolean isNew=false;
	public boolean ChatisLogin=false;
	public String channel_id;
	
	/**
	 * Filled from the image-server response's result; null until that response succeeds.
	 */
	public String uploadImageServerUrl,uploadImageUrl;
	public static String downloadDir = "jinyitong/";
	
	
	@Override
	public void onCreate() {
		super.onCreate();

		applicationContext = this;

		// iniUpdate must run before update_info, because the update request carries localVersion.
		iniImage();
		iniUpdate();
		update_info();
		load_imgUrl();
	}


	/**
	 * Decoding runs two steps below normal thread priority, memory keeps one size per image, disk
	 * files are named by MD5 of the image URI, and the newest queued request loads first.
	 */
	private void iniImage() {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(100 * 1024 * 1024) // 100 MiB
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// ImageLoader.getInstance() is a process-wide singleton, so this must precede any image
		// display call.
		ImageLoader.getInstance().init(config);
		

	}

	/**
	 * @des 初始化数据库
	 * */

	public void initDb() {

		DBHelper dbOpenHelper = new DBHelper(applicationContext);
		// Requesting a writable database is what makes the helper create or upgrade its schema;
		// initDb is public and is not called from onCreate.
		dbOpenHelper.getWritableDatabase();
	}

	private void iniUpdate() {


		try {
			// Flag 0 asks for no extra package data. On NameNotFoundException localVersion stays
			// null, and that null is what the update request then sends.
			PackageInfo packageInfo = getApplicationContext()
					.getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			localVersion = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @des 软件更新
	 * */
	private void update_info() {
		/**
		 * @des 版本更新接口
		 * */

		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(applicationContext).Update_versionFormBodyJson(localVersion, "1"));
		// The request body is built from localVersion and "1"; execute sends it, and onPostExecute
		// receives the raw response text.
		BaseTask baseTask = new BaseTask(getApplicationContext(), JSONObjectUtil.getJSONObjectUtil(applicationContext).Update_versionFormBodyJson(localVersion, "1"), MyUrl.UPDATE_VERSION) {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				try {

					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String body = person.getString("body");
					String head = person.getString("head");
					// body、head解码
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					// The body is decoded as UTF-8 and parsed once only to read "code"; Gson later
					// parses the same decoded text into the full bean.
					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
					// 取code
					String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
					DebugLog.debug(TAG, bodyCode);

					// Only an exact match of the success code counts; every other code takes the
					// failure branch.
					if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson = new Gson();
						updateResult = gson.fromJson(new String(Base64.decode(body), "UTF-8"), UpdateResultBean.class);

						 serverVersion = updateResult.getResult().getVerno();
		                 down_url=updateResult.getResult().getVerurl();
		                 update_content=updateResult.getResult().getVcontent();
		                 isNew=true;
					} else {
						Gson gson = new Gson();
						FailBody body1 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
						isNew=false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		baseTask.execute();
	}
	
	/**
	 * @des 获取地址
	 * */
	private void load_imgUrl() {
		/**
		 * @des 获取地址
		 * */
		BaseTask baseTask = new BaseTask(getApplicationContext(), null,MyUrl.GetIMAGESERVERURL) {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				try {

					// Same envelope as the update response, with the decoded body's "code"
					// deciding success; this request is sent with a null body.
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String body = person.getString("body");
					String head = person.getString("head");
					// body、head解码
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
					// 取code
					String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
					DebugLog.debug(TAG, bodyCode);

					// On any other code neither upload address is changed.
					if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
						Gson gson = new Gson();
						UploadImageResult bean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), UploadImageResult.class);
						uploadImageServerUrl= bean.getResult().getServerUrl();
						uploadImageUrl=bean.getResult().getUrl();
		                 
					} else {
						Gson gson = new Gson();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		baseTask.execute();
	}

}
