/*
 * Process-wide static holder for the current user, event and managed entity, plus two int flags
 * and a team name; any class can read or overwrite these fields, so the last write wins.
 */
package com.lanrivo.mobile.base;

import com.lanrivo.app.event.MyEventEntity;
import com.lanrivo.mobile.modle.ManageEntity;
import com.briberel.entity.UserEntity;

public final class DataModel {
	public static UserEntity userEntity;
	public static MyEventEntity eventEntity;
	public static ManageEntity entity;
	public static int flag;
	public static int inviteFlag;
	public static String team_name;
}
