/*
 * An empty Serializable base that only fixes serialVersionUID at 1.
 */
package com.talvira.lib.common;

import java.io.Serializable;

public class CDBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

}
