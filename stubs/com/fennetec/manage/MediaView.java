// Stand-in for the push SDK's MediaView: plays the ad video in a VideoView with a close button and, when
// the ad has a link, an info button; reports to its MediaViewCallBack.
package com.fennetec.manage;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class MediaView extends LinearLayout {

	public interface MediaViewCallBack {
		void onCompletion();

		void onError();

		void onClose();

		void onClick();
	}

	private MediaViewCallBack callBack;
	private String path;
	private final VideoView video;
	private final Button closeButton;
	private final Button infoButton;

	public MediaView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		video = new VideoView(context);
		closeButton = new Button(context);
		closeButton.setText("关闭");
		infoButton = new Button(context);
		infoButton.setText("详情");
		addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(closeButton);
		addView(infoButton);
	}

	public void setMediaViewCallBack(MediaViewCallBack callBack) {
		this.callBack = callBack;
	}

	public void setPlayPath(String path) {
		this.path = path;
	}

	public void initView() {
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				callBack.onCompletion();
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				callBack.onError();
				return true;
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.onClose();
			}
		});
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.onClick();
			}
		});
		video.setVideoPath(path);
		video.start();
	}

	/** 是否显示详情按钮 */
	public void setInfoMsg(boolean show) {
		infoButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void onMediaStop() {
		video.stopPlayback();
	}
}
