/*
 * Helper bound to one Context that builds client-service URLs, checks JSON replies and runs the
 * upgrade flow. checkVersion posts version details, and a reply with state "1" opens
 * showAlertDialog. Confirming downloads the package with a progress notification and then opens
 * the installer. Cancelling a forced update closes activities. createUrl combines string
 * resources, device values and uid, and checkData and isNetworkAvailable report failures through
 * MessageUtil alerts.
 */
package com.jalnero.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;

import com.jalnero.activity.common.ActivityManager;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.widget.CustomRequestParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicUtils {
	private Context mContext;
	private PublicUtils utils;
	private int uid = 0;
	/**
	 * 构造方法
	 */
	public PublicUtils(Context context) {
		mContext = context;
	}
	
	/**
	 * 判断网络是否可用
	 */
	public boolean isNetworkAvailable() {
		// Shows the no-network alert before returning false, so callers need not report it
		// themselves.
		if (AppUtils.isNetworkAvailable(mContext)) {
			return true;
		}else {
			MessageUtil.alertMessage(mContext, R.string.nonet);
			return false;
		}
	}
	
	/**
	 * 生成Url
	 */
    public String createUrl(String method,String projectId) {
    	
		// When StrUtil.isEmpty reports true, the project id is sent as "0".
		if (StrUtil.isEmpty(projectId)) {
			projectId  = "0";
		}
		String dpi = "";
		// getDpi needs an Activity. If the cast or the call throws, dpi stays empty and the URL is
		// still built.
		try {
			dpi = StrUtil.getDpi((Activity) mContext);
		} catch (Exception e) {
		}
    	// Values fill the parameters format string by position, so reordering them moves values
    	// into other query fields. The current time in milliseconds is included on each call.
    	String parameters = mContext.getString(R.string.parameters,
    			StrUtil.getImei(mContext),
    		    mContext.getString(R.string.expand),
    		    mContext.getString(R.string.sys),
    		    StrUtil.getVersionName(),
    		    String.valueOf(System.currentTimeMillis()),	
    		    dpi,
    		    AppUtils.getVersionCode(mContext),
    		    uid,
    		    method,
    		    projectId);
		
    	// The second query part comes from an MD5 digest of a fixed string and is appended after
    	// the main parameters with "&".
    	String randomParameters = mContext.getString(R.string.parameters_random,StrUtil.md5("MD5_SALT_PLACEHOLDER"));
    	String url = mContext.getString(R.string.clientService)
    			+"?"+parameters
    			+"&"+randomParameters;
    	return url;
    }

    /**
     * 获取市场来源信息
     */
    public String getSource(){
    	String source = mContext.getString(R.string.app_market,
    			mContext.getResources().getString(R.string.sys),
    			AppUtils.getVersionCode(mContext),
    			mContext.getString(R.string.expand));
    	return source;
    }
    
    
    /**
     * 检查数据是否可用
     */
    public  boolean checkData(String result) {
    	// Stays false unless errcode reads "0". For {"errcode":0,"errmsg":"ok"}, toString gives
    	// "0" and the method returns true.
    	boolean isSuccess = false;
		try {
			JSONObject object = new JSONObject(result);
			// If errcode or errmsg is missing, get throws JSONException, and the network-exception
			// alert is shown instead of a server message.
			String errcode =object.get("errcode").toString();
			String errmsg =object.get("errmsg").toString();
			if (errcode.equals("0")) {
				isSuccess = true;
			}else {
				MessageUtil.alertMessage(mContext,errmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MessageUtil.alertMessage(mContext, R.string.network_exception);
		}
		return isSuccess;
	}
    
	/**
	 * 检测版本
	 */
	public void checkVersion() {
		CustomRequestParams chkVsnParams = new CustomRequestParams(
				"version_upgrade");
		chkVsnParams.addBodyParameter("method", chkVsnParams.getMethod());
		chkVsnParams.addBodyParameter("market",
				mContext.getString(R.string.expand));
		chkVsnParams.addBodyParameter("custid",
				mContext.getString(R.string.enterprise_id));
		chkVsnParams.addBodyParameter("version",
				String.valueOf(AppUtils.getVersionCode(mContext)));
		HttpUtils http = new HttpUtils();
		// The URL is built by the lazily created helper, which uses the same context and the same
		// uid of 0.
		http.send(HttpRequest.HttpMethod.POST, getPublicUtils().createUrl(chkVsnParams.getMethod(),
				chkVsnParams.getProjectId()), chkVsnParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject resultJson = new JSONObject(responseInfo.result);
							// Both state and msg must be present. If either is missing, get throws
							// and the catch only prints the trace, so no dialog appears.
							String state = resultJson.get("state").toString();
							// 要求响应中包含msg字段
							resultJson.get("msg").toString();
							if ("1".equals(state)) {
								showAlertDialog(resultJson);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	private void showAlertDialog(final JSONObject resultJson) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// optString falls back to empty text, so a missing info or version key cannot stop the
		// dialog.
		builder.setMessage(resultJson.optString("info", ""));
		builder.setTitle("版本更新" + resultJson.optString("version", ""));
		builder.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						final NotificationManager nm = (NotificationManager) mContext
								.getSystemService(Context.NOTIFICATION_SERVICE);
						final NotificationCompat.Builder builder = new NotificationCompat.Builder(
								mContext);
						// The notification starts at 0% with a determinate bar of maximum 100
						// until onLoading replaces these values.
						builder.setSmallIcon(R.drawable.ic_launcher);
						builder.setContentTitle("sampleshop.apk");
						builder.setContentText("0%");
						builder.setTicker("开始下载...");
						builder.setProgress(100, 0, false);
						final HttpUtils http = new HttpUtils();
						String downloadUrl = Uri.parse(
								resultJson.optString("upgrade_url"))
								.toString();
						// The package is saved to a fixed path on external storage, and the
						// install intent below reads the same path.
						http.download(
								downloadUrl,
								Environment.getExternalStorageDirectory()
										.getPath()
										+ "/android/data/sampleapp.apk",
								new RequestCallBack<File>() {

									@Override
									public void onFailure(HttpException error,
											String msg) {
										// Progress 0 of 0 removes the bar, leaving only the
										// failure text.
										builder.setProgress(0, 0, false);
										builder.setContentText("下载失败");
										nm.notify(4, builder.build());
									}

									@Override
									public void onLoading(long total,
											long current, boolean isUploading) {
										// Byte counts are narrowed to int for the bar. The
										// percentage is current/total*100, so 512 of 2048 bytes
										// gives "25%".
										builder.setProgress((int) total,
												(int) current, false);
										builder.setContentText((int) (current
												/ (double) total * 100)
												+ "%");
										// Every update posts with id 4, so a single notification
										// is replaced rather than new ones stacking.
										nm.notify(4, builder.build());
									}

									@Override
									public void onStart() {
										super.onStart();
										nm.notify(4, builder.build());
									}

									@Override
									public void onSuccess(
											ResponseInfo<File> responseInfo) {
										builder.setProgress(0, 0, false);
										builder.setContentText("下载完毕");
										// 完成下载列表 的更新
										nm.notify(4, builder.build());
										Intent intent = new Intent();
										// NEW_TASK lets the installer start even when mContext is
										// not an Activity.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.setAction(Intent.ACTION_VIEW);
										intent.setDataAndType(Uri
												.fromFile(new File(
														Environment
																.getExternalStorageDirectory()
																.getPath()
																+ "/android/data/sampleapp.apk")),
												"application/vnd.android.package-archive");
										mContext.startActivity(intent);
									}

								});
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// An is_constraint value of "1" marks a forced update, so declining it
						// calls exitAllActivityExceptOne.
						if ("1".equals(resultJson.optString("is_constraint"))) {
							ActivityManager.getScreenManager()
									.exitAllActivityExceptOne();
							System.gc();
						}
					}
				});
		AlertDialog dialog = builder.create();
		// Back presses cannot cancel the dialog, so the user must choose confirm or cancel.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// The search key is consumed so it does nothing while the dialog is shown. Other
				// keys pass through.
				if (keyCode == KeyEvent.KEYCODE_SEARCH) { // 拦截搜索键事件，让他无任何操作
					return true;
				}
				return false;
			}
		});
		dialog.show();
	}

    /**
     * Creates one extra helper for the same context on first use and returns that helper on later
     * calls.
     */
    private PublicUtils getPublicUtils() {
    	if (utils == null) {
    		utils = new PublicUtils(mContext);
		}
        return utils;
    }

}
