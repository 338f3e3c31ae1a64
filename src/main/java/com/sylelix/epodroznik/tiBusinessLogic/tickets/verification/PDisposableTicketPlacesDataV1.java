/*
 * Holds one group of places on a disposable ticket as a name and a count. The no-argument
 * constructor and the setters let it be created empty and filled in later.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification;

public class PDisposableTicketPlacesDataV1 {

	private String plGrName;
	private Integer plCnt;
	public PDisposableTicketPlacesDataV1(){}
	
	
	public PDisposableTicketPlacesDataV1( final String plGrName, final Integer plCnt){
		this.plGrName = plGrName;
		this.plCnt = plCnt;
	}
	
	
	public String getPlGrName(){
		return this.plGrName;
	}
	
	
	public Integer getPlCnt(){
		return this.plCnt;
	}


	public void setPlGrName(String plGrName) {
		this.plGrName = plGrName;
	}


	public void setPlCnt(Integer plCnt) {
		this.plCnt = plCnt;
	}
}
