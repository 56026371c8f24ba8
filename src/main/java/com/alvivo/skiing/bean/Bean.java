/*
 * Minimal response holder with only code and message, for replies whose data is ignored.
 */
package com.alvivo.skiing.bean;

/**
 * desc : 简单的code这个肯定会用的啊，不用来解析一些基本数据
 */
public class Bean {
	public String code;
	public String message;
}
