package com.fennetec.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;

public class UAActivity extends Activity implements MediaView.MediaViewCallBack {

	private UABody uaBody;
	private MediaView mediaView;
	private UAView uaView;
	private boolean isPlayMedia = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processIntent(getIntent());
	}

	private void processIntent(Intent intent) {
		if (intent != null) {
			uaBody = (UABody) intent.getSerializableExtra("body");
			if (uaBody != null) {
				switch (uaBody.body_adtype) {
				case 0:
					handler.removeMessages(4);
					handler.removeMessages(5);
					handler.sendEmptyMessageDelayed(4, 500);
					break;
				case 1:
					handler.removeMessages(2);
					handler.removeMessages(3);
					handler.sendEmptyMessageDelayed(2, 500);
					break;
				case 2:
					processVideo();
					break;
				default:
					if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
						UAManage.cleanNotification(UAActivity.this,
								UAManage.nofitiIdMap.get(uaBody.body_id));
					}
					finish();
					break;
				}
			} else {
				finish();
			}
		}
	}

	private void processVideo() {
		if ((UAManage.checkUrl(uaBody.vid_url) && uaBody.vid_type == 1)
				|| (!TextUtils.isEmpty(uaBody.vid_file_path) && new File(
						uaBody.vid_file_path.replace("file://", "")).exists())) {
			handler.removeMessages(0);
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(0, 500);
		} else {
			if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
				UAManage.cleanNotification(UAActivity.this,
						UAManage.nofitiIdMap.get(uaBody.body_id));
			}
			finish();
		}
	}

	private void processShow() {
		UAManage.reportedResult(uaBody.body_id, 1000,
				UAActivity.this);
		if (uaBody.e_show == 0) {
			if (!TextUtils.isEmpty(uaBody.e_url)
					&& UAManage.checkUrl(uaBody.e_url)) {
				uaView = new UAView(UAActivity.this);
				if (TextUtils.isEmpty(uaBody.e_dir)
						|| !new File(uaBody.e_dir.replace("file://", ""))
								.exists()) {
					uaView.setLVWebUrl(uaBody.e_url, false, true);
				} else {
					uaView.setLVWebUrl(uaBody.e_dir, false, true);
				}
				setContentView(uaView);
				uaView.setCancelButtonOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						UAManage.reportedResult(uaBody.body_id,
								1006, UAActivity.this);
						if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
							UAManage.cleanNotification(UAActivity.this,
									UAManage.nofitiIdMap.get(uaBody.body_id));
						}
						finish();
					}
				});
			} else {
				if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
					UAManage.cleanNotification(UAActivity.this,
							UAManage.nofitiIdMap.get(uaBody.body_id));
				}
				finish();
			}

		} else {
			Uri uri = Uri.parse(uaBody.e_url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	private void processApk() {
		UAManage.reportedResult(uaBody.body_id, 1000,
				UAActivity.this);
		uaView = new UAView(UAActivity.this);
		if (uaBody.apk_show == 1) {// 网页
			if (!TextUtils.isEmpty(uaBody.apk_eurl)
					&& UAManage.checkUrl(uaBody.apk_eurl)) {
				if (TextUtils.isEmpty(uaBody.apk_dir)
						|| !new File(uaBody.apk_dir.replace("file://", ""))
								.exists()) {
					uaView.setLVWebUrl(uaBody.apk_eurl, true, true);
				} else {
					uaView.setLVWebUrl(uaBody.apk_dir, true, true);
				}
			} else {
				if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
					UAManage.cleanNotification(UAActivity.this,
							UAManage.nofitiIdMap.get(uaBody.body_id));
				}
				finish();
			}

		} else {
			uaView.setLVShowStarAndPingf(uaBody.apk_score == 0);
			uaView.setLVSoftIamge(uaBody.apk_image_url);
			uaView.setLVSoftInfo(uaBody.apk_info);
			uaView.setLVSoftSize(uaBody.apk_size);
			uaView.setLVSoftType(uaBody.apk_type);
			uaView.setLVSoftVerstion(uaBody.apk_ver);
			uaView.setLVTitleIcon(uaBody.apk_icon_url);
			uaView.setLVTitleText(uaBody.apk_title);
		}
		setContentView(uaView);
		uaView.setDownButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uaBody.apk_auto_down_suc) {
					showInstallView();
					UAManage.reportedResult(uaBody.body_id,
							1007, UAActivity.this);
					if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
						UAManage.cleanNotification(UAActivity.this,
								UAManage.nofitiIdMap.get(uaBody.body_id));
					}
				} else {
					if (UAManage.isConnected(UAActivity.this)) {
						UAManage.reportedResult(uaBody.body_id,
								1007, UAActivity.this);
						Intent intent = new Intent(UAActivity.this,
								AutoService.class);
						intent.putExtra("body", uaBody);
						getApplicationContext().startService(intent);
						if (UAManage.nofitiIdMap.get(uaBody.body_id) != null) {
							UAManage.cleanNotification(UAActivity.this,
									UAManage.nofitiIdMap.get(uaBody.body_id));
						}
						finish();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(UAActivity.this);
						builder.setMessage("无法找到网络，任务将在网络恢复后执行。");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										UADBHelper.updateData(UAActivity.this,
												uaBody.body_id,
												uaBody.msg_content, 0, 0);
										if (UAManage.nofitiIdMap
												.get(uaBody.body_id) != null) {
											UAManage.cleanNotification(
													UAActivity.this,
													UAManage.nofitiIdMap
															.get(uaBody.body_id));
										}
										finish();
									}
								});
						builder.create().show();
					}
				}
			}
		});

		uaView.setCancelButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UAManage.reportedResult(uaBody.body_id,
						1006, UAActivity.this);
				finish();
			}
		});
	}

	public void showInstallView() {
		if (!TextUtils.isEmpty(uaBody.apk_file_path)
				&& new File(uaBody.apk_file_path).exists()) {
			Intent intent = new Intent();

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);

			intent.setDataAndType(Uri.fromFile(new File(uaBody.apk_file_path)),
					"application/vnd.android.package-archive");

			startActivity(intent);
		}
		finish();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				UAActivity.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				handler.removeMessages(0);
				handler.removeMessages(1);
				sendEmptyMessageDelayed(1, 1000);
				break;
			case 1:
				isPlayMedia = false;
				UAManage.reportedResult(uaBody.body_id,
						1000, UAActivity.this);
				AlertDialog.Builder builder = new AlertDialog.Builder(UAActivity.this);
				builder.setTitle("媒体信息介绍");
				builder.setMessage(uaBody.vid_info);
				builder.setPositiveButton("播放",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								isPlayMedia = true;
								UAManage.reportedResult(uaBody.body_id,
										1007,
										UAActivity.this);
								mediaView = new MediaView(UAActivity.this);
								mediaView.setMediaViewCallBack(UAActivity.this);
								if (uaBody.vid_type == 1) {
									mediaView.setPlayPath(uaBody.vid_url);
								} else {
									mediaView
											.setPlayPath(uaBody.vid_file_path);
								}
								setContentView(mediaView);
								mediaView.initView();
								if (UAManage.checkUrl(uaBody.vid_eurl)) {
									mediaView.setInfoMsg(true);
								} else {
									mediaView.setInfoMsg(false);
								}
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								UAManage.reportedResult(uaBody.body_id,
										1006,
										UAActivity.this);
								finish();
							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
				break;
			case 2:
				UAActivity.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				handler.removeMessages(2);
				handler.removeMessages(3);
				sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				processApk();
				break;
			case 4:
				UAActivity.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				handler.removeMessages(4);
				handler.removeMessages(5);
				sendEmptyMessageDelayed(5, 1000);
				break;
			case 5:
				processShow();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCompletion() {
		finish();
	}

	@Override
	public void onError() {
		finish();
	}

	@Override
	public void onClose() {
		UAManage.reportedResult(uaBody.body_id, 1008,
				UAActivity.this);
		finish();
	}

	@Override
	public void onClick() {
		if (UAManage.checkUrl(uaBody.vid_eurl)) {
			UAManage.reportedResult(uaBody.body_id,
					1005, UAActivity.this);
			Uri uri = Uri.parse(uaBody.vid_eurl);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if (mediaView != null) {
			mediaView.onMediaStop();
		}
		if (uaView != null) {
			uaView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isPlayMedia) {
				UAManage.reportedResult(uaBody.body_id,
						1008, UAActivity.this);
			} else {
				UAManage.reportedResult(uaBody.body_id,
						1006, UAActivity.this);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		processIntent(intent);
	}
}
