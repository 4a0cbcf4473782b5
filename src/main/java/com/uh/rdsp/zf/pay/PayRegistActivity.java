/*
 * Requests an order-detail record for the stored user as soon as the screen starts. Loading builds
 * a form body from the saved "userid" and a fixed authority value, then sends it with BaseTask to
 * MyUrl.pay_getOrderDetail3. The reply is an outer JSON object whose "body" and "head" fields each
 * hold Base64 text of UTF-8 JSON. The decoded body is parsed and mapped onto PayRegistBean with
 * Gson.
 */
package com.uh.rdsp.zf.pay;

import android.os.Bundle;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class PayRegistActivity extends BaseActivity {
    private final String TAG = "PayRegistActivity";
    /**
     * Authority value sent with every order-detail request; it is fixed at "1" here.
     */
    String acthority = "1";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payregist);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Loading();
    }

    @Override
    public void setListener() {

    }

    private void Loading() {

        // The form body is built twice from the same user id and authority, once for the log and
        // once for the task; the user id is null when nothing is stored under "userid".
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody3(mSharedPrefUtil.getString("userid", null), acthority));
        BaseTask baseTask = new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).payOrderDetailFormBody3(mSharedPrefUtil.getString("userid", null), acthority), MyUrl.pay_getOrderDetail3) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    // A non-object reply, a missing "body" or "head" key, or bad Base64 all end in
                    // the catch below, where the failure is only printed.
                    super.onPostExecute(result);
                    JSONTokener jsonParser = new JSONTokener(result);
                    // 此时还是Json的格式,获取整体对象
                    JSONObject person = (JSONObject) jsonParser.nextValue();
                    String body = person.getString("body");
                    String head = person.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    JSONObject object = (JSONObject) jsonBody.nextValue();


                    Gson gson = new Gson();
                    // Gson maps the decoded body JSON onto PayRegistBean by matching field names.
                    PayRegistBean bean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), PayRegistBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        baseTask.execute();

    }


}
