/*
 * Shows the signed-in user's personal center: onResume fills the avatar and name from shared
 * preferences, and public click handlers open the related screens. Tapping the avatar opens an
 * action sheet that starts either the gallery picker or the camera, and onActivityResult routes
 * the reply to photo() or camera(). Each of those sets Image_path and calls upload_imageServer().
 * That method uploads the file on a worker thread while a Timer arms a timeout, and both report to
 * myHandler on the main thread through the shared result field. On success myHandler shows the new
 * image, sends its server URL through uploadImage() and post(), and saves it under "headimg".
 */
package com.uh.rdsp.zf.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.SettingActivity;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bean.uploadImageBean;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.home.BookingMessageActivity;
import com.uh.rdsp.zf.home.ChatMessageActivity;
import com.uh.rdsp.zf.home.InspectionResportActivity;
import com.uh.rdsp.zf.home.MyPrescriptionActivity;
import com.uh.rdsp.zf.home.PayActivity;
import com.uh.rdsp.zf.mydoctor.MyDoctorActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.FileUtil;
import com.uh.rdsp.zf.util.ImageUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.ActionSheetDialog;
import com.uh.rdsp.zf.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的Activity
 */

public class MySelfActivity extends BaseActivity{
	private final String TAG ="MySelfActivity";
	private CircleImageView imageView_head;
	/**
	 * Request codes for startActivityForResult; onActivityResult compares the returned code
	 * against them to pick photo() or camera().
	 */
	private static final int PHOTO_SUCCESS =1;
	private static final int CAMERA_SUCCESS = 2;
	/**
	 * Local file path of the picked or captured image, set by photo() or camera() and read later
	 * by the upload thread.
	 */
	private String Image_path;
	/**
	 * A separate store from the inherited mSharedPrefUtil; in this class it only supplies the user
	 * name.
	 */
	private SharedPrefUtil sharedPrefUtil;
	private String username;
	private TextView set_userName;
	private ImageButton btn_system;

	/**
	 * Message codes for myHandler: the Timer sends TIME_OUT and the upload thread sends SUCCESS.
	 */
	private  final int TIME_OUT=0;
	private Timer timer;
	private final int SUCCESS=1;
	private final Handler handler = new Handler();
	/**
	 * 1000*10 = 10000 ms, so TIME_OUT reaches myHandler ten seconds after an upload starts.
	 */
	private final int TIME_LIMIT = 1000*10;
	private Thread thread;
	/**
	 * Server reply, written by the upload thread and read by myHandler; the TIME_OUT branch uses
	 * it to tell whether a reply already came.
	 */
	String result;

	@Override
	protected void setContentView() {
		// Besides inflating the layout, this adds the activity to the application-wide
		// activityList held by MyApplication.
		setContentView(R.layout.activity_my);
		((MyApplication)getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		//存取登录和注册用户，用来判断是否已经登陆
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		imageView_head = (CircleImageView)findViewById(R.id.set_headImage);
		set_userName = (TextView)findViewById(R.id.set_userName);
		btn_system = (ImageButton)findViewById(R.id.btn_system);
	}

	@Override
	public void setListener() {
		btn_system.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MySelfActivity.this, SettingActivity.class));
			}
		});
		imageView_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageSelectWindow();
			}
		});

	}
	/**
	 * 我的信息
	 * @param view
	 */
	public void myinfoClick(View view){
		// Public methods taking a single View match the signature Android needs for handlers named
		// in a layout's onClick attribute.
		startActivity(new Intent(this, MyInfoActivity1_5.class));
	}

	/**
	 * 我的预约单
	 * @param view
	 */
	public void myselfBooking(View view){
		startActivity(MyBookingOrderActivity.class);
	}

	/**
	 * 就诊人
	 * @param view
	 */
	public void myselfPatient(View view){
		startActivity(com.uh.rdsp.zf.activity.CommonPatientActivity.class);
	}

	/**
	 * 我的钱包
	 * @param view
	 */
	public void myselfWallet(View view){
		startActivity(PayActivity.class);
	}
	/**
	 * 我的处方
	 */
	public void pharmacyClick(View view){
		startActivity(MyPrescriptionActivity.class);
	}
	/**
	 * 我的检验报告
	 * @param view
	 */
	public void reportClick(View view){
		startActivity(InspectionResportActivity.class);
	}
	/**
	 * 我的医生
	 * @param view
	 */
	public void myselfDoctor(View view){
		startActivity(MyDoctorActivity.class);
	}
	/**
	 * 我的分享
	 * @param view
	 */
	public void myselfShare(View view){
		startActivity(MyShareActivity.class);
	}
	/**
	 * 我的消息
	 * @param view
	 */
	public void myselfMessage(View view){

		startActivity(AfterAdvisoryActivity.class);
	}
	/**
	 * 预约消息
	 * @param view
	 */
	public void myselfBookMessage(View view){
		startActivity(BookingMessageActivity.class);
	}
	/**
	 * 医生邀请
	 * @param view
	 */
	public void myselfDoctorMessage(View view){
		startActivity(ChatMessageActivity.class);
	}
	/**
	 * 我的收藏
	 *
	 * @param view
	 */
	public void myselfSave(View view){
		startActivity(MyFavoritesActivity.class);
	}


	/**
	 * 退出应用
	 *
	 * @param mList
	 */
	public void exit(List<Activity> mList) {
		// Each non-null activity is finished first; System.exit sits in finally, so the process
		// ends even if a finish call throws.
		try {
			for (Activity activity : mList) {
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

	/**
	 * 顶部返回按钮
	 *
	 * @param view
	 */
	public void backup(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// The avatar URL comes from the inherited preferences, where myHandler stores it on
		// success, so a new avatar still shows after leaving and returning; without one the
		// bundled user_logo is shown.
		String head_url = mSharedPrefUtil.getString("headimg",null);
		username = sharedPrefUtil.getString("username", null);
		if(!TextUtils.isEmpty(head_url)){
			ImageUtil.load_headImage(head_url,imageView_head);
		}else {
			imageView_head.setImageResource(R.drawable.user_logo);
		}
		// An empty or missing name clears the label instead of leaving an old value in place.
		if (TextUtils.isEmpty(username)) {
			set_userName.setText("");
		} else {
			set_userName.setText(username);
		}
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture returns another result code and is ignored, so no upload
		// starts.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case PHOTO_SUCCESS:
					photo(data);
					break;
				case CAMERA_SUCCESS:
					camera(data);
					break;
				default:
					break;
			}
		}

	}

	private void camera(Intent data) {
		//拿相机
		DateFormat df = new DateFormat();
		// The file name is the date plus 12-hour time (hh) and ".jpg". Two captures in the same
		// second share a name, and so do morning and afternoon captures at the same clock time on
		// one day.
		String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
		name += ".jpg";
		Bundle bundle = data.getExtras();
		// The capture intent gives no output URI, so the camera returns only a small bitmap in the
		// "data" extra, and that bitmap is what gets saved.
		Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
		FileOutputStream out = null;
		File file = new File(FileUtil.imagePath);
		// Creates any missing folders of FileUtil.imagePath. That path is joined directly to the
		// name, so it must end with a separator.
		file.mkdirs();// 创建文件夹
		Image_path = FileUtil.imagePath + name;
		try {
			out = new FileOutputStream(Image_path);
			// JPEG at quality 100, the highest setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs after the stream is closed, so the upload reads the finished file.
		upload_imageServer();

	}

	private void photo(Intent data) {
		Uri selectedImage = data.getData();
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		// Asks the media provider for the DATA column, the file path behind the picked content
		// URI; moveToFirst selects the returned row.
		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		Image_path = cursor.getString(columnIndex);
		cursor.close();
		DebugLog.debug(TAG,Image_path);
		upload_imageServer();
	}
	private void upload_imageServer(){
		// The dialog stays up until myHandler handles SUCCESS or TIME_OUT.
		UIUtil.showProgressDialog(this, "\ufffd\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd");
		thread=new Thread(){
			@Override
			public void run() {

				super.run();
				// The thread ends after the upload; its replies go to myHandler on the main thread.
				try {
					// A blocking upload of the file at Image_path to the server URL held by
					// MyApplication. An empty reply or an exception sends no message and leaves
					// closing the dialog to the timeout.
					result = ImageUtil.uploadImageFile(
							((MyApplication)getApplication()).uploadImageServerUrl,
							Image_path);
					DebugLog.debug(TAG,result);
					if(!TextUtils.isEmpty(result)){

						Message msgSuc=new Message();
						msgSuc.what=SUCCESS;
						msgSuc.obj=result;
						myHandler.sendMessage(msgSuc);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();

		// Armed right after the thread starts; after TIME_LIMIT it posts TIME_OUT whether or not
		// the upload has finished.
		timer=new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				sendTimeOutMsg();
			}
		}, TIME_LIMIT);


	}
	/**
	 * 将TIMEOUT发送到mhandler中
	 */
	private void sendTimeOutMsg(){
		Message timeOutMsg=new Message();
		timeOutMsg.what=TIME_OUT;
		myHandler.sendMessage(timeOutMsg);
	}
	/**
	 * Created during construction on the main thread, so it handles messages there; the worker and
	 * Timer threads reach the UI only through it.
	 */
	Handler myHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case TIME_OUT:
					// Stops the upload thread and the timer, then closes the dialog; the timeout
					// toast shows only when no reply arrived. SUCCESS does not cancel the timer,
					// so this branch also runs ten seconds after a successful upload, where it
					// only closes the dialog again.
					thread.interrupt();
					timer.cancel();
					UIUtil.cancelProgressDialog();
					if (TextUtils.isEmpty(result)) {
						UIUtil.showToast(MySelfActivity.this, R.string.connection_timeout);
					}
					break;
				case SUCCESS:
					UIUtil.cancelProgressDialog();
					Gson gson = new Gson();
					List<uploadImageBean> list = new ArrayList<uploadImageBean>();
					Type listType = new TypeToken<List<uploadImageBean>>() {}.getType();
					try {
						// The reply is read as a JSON array of uploadImageBean. Only the first
						// entry's temp path is used, appended to uploadImageUrl to form the
						// displayed image URL.
						list = gson.fromJson(result, listType);
						DebugLog.debug(TAG,list.get(0).getTempPath());
						String image_ServerUrl =  ((MyApplication)getApplication()).uploadImageUrl + list.get(0).getTempPath();
						ImageLoader.getInstance().displayImage(image_ServerUrl,imageView_head);

						// Reports the new URL to the server, then stores it under headimg so
						// onResume loads it next time.
						uploadImage(image_ServerUrl);
						mSharedPrefUtil.putString(
								"headimg",
								image_ServerUrl);
						mSharedPrefUtil.commit();
					} catch (Exception e) {
						// An empty or non-array reply names no image.
						e.printStackTrace();
						UIUtil.showToast(MySelfActivity.this, R.string.download_hint);
					}
					break;
				default:
					break;
			}
		}
	} ;
	/**
	 * This parameter holds the server URL built in myHandler, not the local file path kept in the
	 * field of the same name; userid and id fall back to "0" when absent.
	 */
	private void uploadImage(String Image_path) {

		try {
			DebugLog.debug(TAG, JSONObjectUtil.jsonObjectUtil.UploadImageFormBodyJson(mSharedPrefUtil.getString("userid","0"),
					mSharedPrefUtil.getString("id","0"),
					Image_path));
			post(JSONObjectUtil.jsonObjectUtil.UploadImageFormBodyJson(mSharedPrefUtil.getString("userid","0"),
					mSharedPrefUtil.getString("id","0"),
				Image_path));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * 提交
	 *
	 * @param result
	 */
	private void post(String result) {

		// Sends the form body to MyUrl.UPDATE_HEADIMAG; the reply is a JSON object whose body and
		// head fields hold Base64 text.
		BaseTask baseTask = new BaseTask(MySelfActivity.this,
				result, MyUrl.UPDATE_HEADIMAG) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					// 取出body和head编码转成字符串
					String body = person.getString("body");
					String head = person.getString("head");
					// 取出body解密后获得结果
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
					//根据返回的json进行解析跳转

					Gson gson = new Gson();
					// The decoded body is read as FailBody, and its result text is shown as a
					// toast whatever its code.
					FailBody body1 = gson.fromJson(new String(Base64.decode(body), "UTF-8"), FailBody.class);
					DebugLog.debug(TAG,body1.getCode()+"");
					UIUtil.showToast(MySelfActivity.this,body1.getResult());

				}catch (Exception e){
					// Any parse failure closes the progress dialog and shows no message.
					UIUtil.cancelProgressDialog();
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();

	}


	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	/**
	 * 选择图片
	 */
	private void ImageSelectWindow() {
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(MySelfActivity.this).builder();
		actionSheetDialog.setCancelable(false);
		actionSheetDialog.setCanceledOnTouchOutside(false);
		actionSheetDialog.addSheetItem("\ufffd\ufffd\ufffd\ufffd\ufffd\u0461\ufffd\ufffd", ActionSheetDialog.SheetItemColor.Blue,
				new ActionSheetDialog.OnSheetItemClickListener() {// 设置每个item的点击事件
					@Override
					public void onClick(int which) {
						// The picked image comes back through onActivityResult with PHOTO_SUCCESS
						// and is handled by photo().
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, PHOTO_SUCCESS);
					}
				});
		actionSheetDialog.addSheetItem("\ufffd\ufffd\ufffd\ufffd", ActionSheetDialog.SheetItemColor.Blue,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机
						// The reply returns with CAMERA_SUCCESS and is handled by camera().
						startActivityForResult(intent2, CAMERA_SUCCESS);
					}
				});
		actionSheetDialog.show();
	}

}
