/*
 * Serializable bean of five String fields (an id plus spacelogo, spacename, spacecombat and
 * spacelogan values), each with a plain getter and setter. Values are stored unchanged, unset ones
 * stay null, and a static getter exposes the serialization version id.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class LeagureSpace implements Serializable {

	private static final long serialVersionUID = 1L;
	private String leagureSpace_id;
	private String spacelogo;
	private String spacename;
	private String spacecombat;
	private String spacelogan;

	public String getLeagureSpace_id() {
		return leagureSpace_id;
	}

	public void setLeagureSpace_id(String leagureSpace_id) {
		this.leagureSpace_id = leagureSpace_id;
	}

	public String getSpacelogo() {
		return spacelogo;
	}

	public void setSpacelogo(String spacelogo) {
		this.spacelogo = spacelogo;
	}

	public String getSpacename() {
		return spacename;
	}

	public void setSpacename(String spacename) {
		this.spacename = spacename;
	}

	public String getSpacecombat() {
		return spacecombat;
	}

	public void setSpacecombat(String spacecombat) {
		this.spacecombat = spacecombat;
	}

	public String getSpacelogan() {
		return spacelogan;
	}

	public void setSpacelogan(String spacelogan) {
		this.spacelogan = spacelogan;
	}

	/**
	 * Returns the fixed id 1L, which Java serialization uses to check that stored and loaded class
	 * versions match.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
