// Stand-in for the push SDK's UAView: the ad page (a web page, or an app offer's title and details) with a
// download button and a cancel button.
package com.fennetec.manage;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UAView extends LinearLayout {
	public final TextView title;
	private final TextView info;
	public final Button downButton;
	public final Button cancelButton;
	public WebView webView;
	private String iconUrl;
	private String imageUrl;

	public UAView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		title = new TextView(context);
		info = new TextView(context);
		downButton = new Button(context);
		downButton.setText("下载");
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		addView(title);
		addView(info);
		addView(downButton);
		addView(cancelButton);
	}

	/** 显示网页；两个开关决定下载和取消按钮是否显示 */
	public void setLVWebUrl(String url, boolean showDown, boolean showCancel) {
		webView = new WebView(getContext());
		addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		webView.loadUrl(url);
		downButton.setVisibility(showDown ? View.VISIBLE : View.GONE);
		cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
	}

	public void setCancelButtonOnClickListener(View.OnClickListener l) {
		cancelButton.setOnClickListener(l);
	}

	public void setDownButtonOnClickListener(View.OnClickListener l) {
		downButton.setOnClickListener(l);
	}

	public void setLVShowStarAndPingf(boolean show) {
		info.append(show ? "★\n" : "");
	}

	public void setLVSoftIamge(String url) {
		imageUrl = url;
	}

	public void setLVSoftInfo(String text) {
		info.append(text + "\n");
	}

	public void setLVSoftSize(String size) {
		info.append(size + "\n");
	}

	public void setLVSoftType(String type) {
		info.append(type + "\n");
	}

	public void setLVSoftVerstion(String ver) {
		info.append(ver + "\n");
	}

	public void setLVTitleIcon(String url) {
		iconUrl = url;
	}

	public void setLVTitleText(String text) {
		title.setText(text);
	}

	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
	}
}
