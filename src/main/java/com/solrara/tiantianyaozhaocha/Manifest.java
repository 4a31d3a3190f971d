/*
 * Holds the app's custom KW_SDK_BROADCAST permission name as a constant.
 */
package com.solrara.tiantianyaozhaocha;

/**
 * Manifest 工具类封装 <br/>
 */
public final class Manifest {
	/**
	 * permission 权限声明
	 */
	public static final class permission {

		public static final String KW_SDK_BROADCAST = "com.solrara.tiantianyaozhaocha.permission.KW_SDK_BROADCAST";
		
	}

}
