// Stand-in for the push SDK's UABody: one ad message, read from its JSON by UAManage.processADJsonObj.
package com.fennetec.manage;

import java.io.Serializable;

public class UABody implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean isEff;
	public String body_id;
	/** 0 网页, 1 应用, 2 视频 */
	public int body_adtype;
	public String msg_content;
	public int start_pos;
	public int end_pos;

	public int e_show;
	public String e_url;
	public String e_dir;

	public int apk_show;
	public String apk_eurl;
	public String apk_dir;
	public int apk_score;
	public String apk_image_url;
	public String apk_icon_url;
	public String apk_title;
	public String apk_info;
	public String apk_size;
	public String apk_type;
	public String apk_ver;
	public String apk_file_path;
	public boolean apk_auto_down_suc;

	public int vid_type;
	public String vid_url;
	public String vid_file_path;
	public String vid_info;
	public String vid_eurl;
}
