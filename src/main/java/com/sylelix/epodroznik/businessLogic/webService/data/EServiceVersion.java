package com.sylelix.epodroznik.businessLogic.webService.data;

/**
 * Declaration order is the version order: the comparisons below use ordinal(), so new versions
 * must be appended at the end.
 */
public enum EServiceVersion {
	VER_1_0,
	VER_1_1,
	VER_1_2,
	VER_1_3,
	VER_1_4,
	VER_1_5,
	VER_1_6,
	VER_1_7,
	VER_1_8,
	VER_1_9,
	VER_1_10,
	VER_1_10_1,
	VER_1_11,
	VER_1_12,
	VER_1_13,
	VER_1_14,
	VER_1_15,
	VER_1_16,
	;
	
	/**
	 * true if this version is the same as or newer than other; a null other counts as true
	 */
	public boolean geNullable(EServiceVersion other) {
		if (other == null) return true;
		return ordinal() >= other.ordinal();
	}
	
	/**
	 * true if this version is the same as or older than other; a null other counts as true
	 */
	public boolean leNullable(EServiceVersion other) {
		if (other == null) return true;
		return ordinal() <= other.ordinal();
	}
	
	/**
	 * Returns the constant with the highest ordinal, which is the last declared, VER_1_16 at
	 * present.
	 */
	public static EServiceVersion getLatestVersion()
	{
		EServiceVersion ret = null;
		int max = 0;
		EServiceVersion[] versions = EServiceVersion.values();
		for(EServiceVersion v : versions)
		{
			if(ret == null)
			{
				ret = v;
				max = v.ordinal();
			}
			else if(max < v.ordinal())
			{
				ret = v;
				max = v.ordinal();
			}
		}
		return ret;
	}
}
