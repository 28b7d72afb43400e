// Stand-in for the push SDK's UAService (com.fennetec.android.service): only its debug switch, no service.
package com.fennetec.android.service;

public class UAService {
	/** 调试开关：打印异常 */
	public static final boolean DBG = false;
}
