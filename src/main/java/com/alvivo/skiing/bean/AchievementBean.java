package com.alvivo.skiing.bean;

import java.util.List;

/**
 * This is a response mapped from JSON by field name. code is a string such as "200". data holds
 * one entry per level, and each level carries its test records in content.
 */
public class AchievementBean {

	/**
	 * code : 200
	 * message : 查询成功！
	 * data : [{"livid":"001543044807149","livname":"黑段","livgrade":1,"content":[{"aid":"0011543129107856","aname":"等级测试","astatus":"1","astatuss":"通过","atype":"4S级别测试","ctime":1543129106211,"apasstime":"30分钟"}]}]
	 */

	public String code;
	public String message;
	public List<Data> data;

	public class Data {
		/**
		 * livid : 001543044807149
		 * livname : 黑段
		 * livgrade : 1
		 * content : [{"aid":"0011543129107856","aname":"等级测试","astatus":"1","astatuss":"通过","atype":"4S级别测试","ctime":1543129106211,"apasstime":"30分钟"}]
		 */

		public String livid;
		public String livname;
		/**
		 * livgrade is an integer grade, for example 1.
		 */
		public int livgrade;
		public List<Content> content;

		public class Content {
			/**
			 * aid : 0011543129107856
			 * aname : 等级测试
			 * astatus : 1
			 * astatuss : 通过
			 * atype : 4S级别测试
			 * ctime : 1543129106211
			 * apasstime : 30分钟
			 */

			public String aid;
			public String aname;
			public String astatus;
			public String astatuss;
			public String atype;
			/**
			 * ctime is epoch milliseconds, for example 1543129106211.
			 */
			public long ctime;
			public String apasstime;
		}
	}
}
