/*
 * Serializable holder of a fan entry's name, recent-time text and image, all kept as strings so
 * the object can travel in intent extras.
 */
package com.lanrivo.app.fans;

import java.io.Serializable;

/**
 * 球员
 */
public class MyFansEntity implements Serializable {
	
	
	/**
	 * Fixed so the serialized form does not depend on a computed version id.
	 */
	private static final long serialVersionUID = 1L;
	// 附近的人名称
			private String near_name;
			// 近期时间
			private String near_minute;
			// 图片
			private String near_image;
			
			public String getNear_name() {
				return near_name;
			}

			public void setNear_name(String near_name) {
				this.near_name = near_name;
			}
			
			public String getNear_image() {
				return near_image;
			}

			public void setNear_image(String near_image) {
				this.near_image = near_image;
			}

			public String getNear_minute() {
				return near_minute;
			}

			public void setNear_minute(String near_minute) {
				this.near_minute = near_minute;
			}

			/**
			 * Lists all three fields in one line.
			 */
			@Override
			public String toString() {
				return "NearByeEntity [near_name=" + near_name + ", near_image="
						+ near_image + ", near_minute=" + near_minute + "]";
			}

}
