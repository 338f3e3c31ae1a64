/*
 * City value object holding an id, a name and a commune id. Equality and hashing depend only on
 * the id, so instances with the same id are interchangeable as map keys or set members even if
 * their names differ.
 */
package com.sylelix.epodroznik.businessLogic.webService.data;

/**
 * PWSCity - miasto
 */
public class PWSCity {
	/**
	 * Identyfikator miasta
	 */
	private long id;
	
	/**
	 * Nazwa miasta
	 */
	protected String name;
	
	
	/**
	 * Stays 0 unless set through the three-argument constructor or the setter.
	 */
	private long communeId;
	
	public PWSCity() {
		
	}

	/**
	 * Unboxing a null id throws NullPointerException.
	 */
	public PWSCity(Long id, String name) {
		this.name = name;
		this.id = id;
	}
	
	/**
	 * A null id or communeId also throws NullPointerException on unboxing.
	 */
	public PWSCity(Long id, String name,Long communeId) {
		this.name = name;
		this.id = id;
		this.communeId = communeId;
	}

	
	public PWSCity(long id) {
		this.id = id;
	}
	
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public long getCommuneId() {
		return communeId;
	}

	public void setCommuneId(long communeId) {
		this.communeId = communeId;
	}
	
	  @Override
	public boolean equals(Object obj) {
	    
	    if (obj == null) {
	        return false;
	    }
	    if (!(obj instanceof PWSCity)) {
	        return false;
	    }
	    // Name and communeId are ignored, so PWSCity(5, "A") equals PWSCity(5, "B").
	    if (this.id == ((PWSCity) obj).getId()) {
	        return true;
	    }
	    return false;
	}

	@Override
	public int hashCode() {
	    // XORs the low and high 32 bits of id, matching Long.hashCode; for example, id 5 gives 5.
	    // This keeps the hash consistent with the id-only equals.
	    return (int)this.id ^((int)((this.id) >>> 32));
	}
}
