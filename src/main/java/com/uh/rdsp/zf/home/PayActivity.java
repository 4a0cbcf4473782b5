/*
 * Loads a payment order's details and sends the user to the screen for the payment method they
 * choose. init shows the "ordercontent" extra and sends a detail request. A successful reply fills
 * payBean. Each pay button then sends a second request for that method. That reply's isauthority
 * flag opens either a registration screen or a loading screen with the returned URL.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.pay.PayLoadingActivity;
import com.uh.rdsp.zf.pay.PayRegistActivity;
import com.uh.rdsp.zf.pay.PayRegistBean;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PayActivity extends BaseActivity{

	private ImageView imageView;
	private TextView mtexTextView;
	private String orderCon;
	private final String TAG="PayActivity";
	PayBean payBean;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_pay);
		// init writes to this label, so this hook must run before init.
		mtexTextView = (TextView) this.findViewById(R.id.ordercon);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		orderCon = getIntent().getStringExtra("ordercontent");
		mtexTextView.setText(orderCon);
		Loading();
	}

	@Override
	public void setListener() {
	}
	public void BackClick(View v){
		this.finish();
	}
	
	public void weixinzfClick(View v){
		// payBean is filled only after the first request succeeds, so a tap before then, or after
		// a failed reply, only shows a toast.
		if(payBean==null){
			UIUtil.showToast(activity, "payBean is null");
		}else{
			// Uses the first entry of thirdpays, while tonglianzfClick uses the second, so the
			// reply must list at least two methods.
			Loading(payBean.getDetails().getOrderid(),payBean.getThirdpays().get(0).getThirdpaycode(),payBean.getThirdpays().get(0).getThirdpayname());
		}
	}
	
	public void tonglianzfClick(View v){
		if(payBean==null){
			UIUtil.showToast(activity, "payBean is null");
		}else{
			Loading(payBean.getDetails().getOrderid(),payBean.getThirdpays().get(1).getThirdpaycode(),payBean.getThirdpays().get(1).getThirdpayname());
		}
	}
	
	private void Loading(){
		DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody(mSharedPrefUtil.getString("userid", null),orderCon));
		// Responses are JSON whose "body" and "head" fields are Base64 text; body is decoded as
		// UTF-8 and parsed again as JSON.
		BaseTask bt=new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody(mSharedPrefUtil.getString("userid", null),orderCon), MyUrl.pay_getOrderDetail) {
			
			protected void onPostExecute(String result) {
				try {
				super.onPostExecute(result);
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				String	body=person.getString("body");
				String	head=person.getString("head");
				DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
				DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
				jsonParser = new JSONTokener(new String(Base64.decode(body),"UTF-8"));
				JSONObject jsonObjectBody = (JSONObject) jsonParser.nextValue();
				// On a non-success code the server's msg is shown and payBean keeps its previous
				// value.
				if (!jsonObjectBody.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
					UIUtil.showToast(activity, jsonObjectBody.getString("msg"));
					return;
				}
					Gson gson = new Gson();
					 payBean = gson
							.fromJson(new String(Base64.decode(body),"UTF-8"),
									PayBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			};
		};
		bt.execute();
	}
	
	private void Loading(String orderuno,String thirdpaycode,String clientip){
		DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody2(orderuno,thirdpaycode,clientip,mSharedPrefUtil.getString("userid", null) ));
		BaseTask bt=new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody2(orderuno,thirdpaycode,clientip,mSharedPrefUtil.getString("userid", null)), MyUrl.pay_getOrderDetail2) {
			
			protected void onPostExecute(String result) {
				try {
				super.onPostExecute(result);
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				String	body=person.getString("body");
				String	head=person.getString("head");
				DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
				DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
				jsonParser = new JSONTokener(new String(Base64.decode(body),"UTF-8"));
				JSONObject jsonObjectBody = (JSONObject) jsonParser.nextValue();
				// This reply's code is read but not checked; a reply without result or an entry
				// for the chosen method throws and lands in the catch.
				String code=jsonObjectBody.getString("code");
				String msg=jsonObjectBody.getString("msg");
				JSONObject zfType=jsonObjectBody.getJSONObject("result");
				// The result object is keyed by the thirdpaycode that was sent, e.g. a code "X" is
				// read from result.X.
				JSONObject weixinzf=zfType.getJSONObject(thirdpaycode);
				int authority=weixinzf.getInt("isauthority");
				String thirdurl=weixinzf.getString("thirdurl");
				DebugLog.debug(TAG, authority+"");
				Gson gson = new Gson();
				PayRegistBean PayRegistBean = gson
						.fromJson(new String(Base64.decode(body),"UTF-8"),
								PayRegistBean.class);
				// isauthority 0 opens PayRegistActivity with "acthority" set to "0"; any other
				// value opens PayLoadingActivity with the thirdurl.
				if(authority==0){
					Intent intent=new Intent(PayActivity.this,PayRegistActivity.class);
					intent.putExtra("acthority", authority+"");
					PayActivity.this.startActivity(intent);
				}else{
					Intent intent=new Intent(PayActivity.this,PayLoadingActivity.class);
					intent.putExtra("thirdurl", thirdurl);
					PayActivity.this.startActivity(intent);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			};
		};
		bt.execute();
	}

}
