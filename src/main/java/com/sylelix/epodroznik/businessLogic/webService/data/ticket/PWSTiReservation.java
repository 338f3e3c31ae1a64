/*
 * Holds one reservation as a serializable bean: its id, the reservation, rollback, commit and
 * payment dates, a payment timeout, lists of simple ticket and periodic ticket info, invoice
 * company data with an email and a sending date, an SMS send count, a suggested return form, an
 * order fee and a total promo value. No method computes anything. Each getter returns the stored
 * reference, and each setter replaces it without copying or validation.
 */
package com.sylelix.epodroznik.businessLogic.webService.data.ticket;

import com.sylelix.epodroznik.businessLogic.webService.data.PListImpl;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSCompanyData;
import com.sylelix.epodroznik.businessLogic.webService.data.PWSMoney;

import java.io.Serializable;
import java.util.Date;

public class PWSTiReservation
implements Serializable 
{
	private static final long serialVersionUID = 5894141532499598509L;
	
	private PWSTiReservationId id;
	/**
	 * These are mutable Date objects stored as given, so a caller that calls setTime on a returned
	 * date changes the reservation itself.
	 */
	private Date reservationDate;
	private Date rollbackDate;
	private Date commitDate;
	private Date paymentDate;
	private String nip;
	/**
	 * Integer, so null is possible and distinct from a count of zero.
	 */
	private Integer smsSendCount;
	/**
	 * Both ticket lists are kept as passed and may be null independently of each other.
	 */
	private PListImpl<PWSTiSimpleTicketInfo> ticketsInfo;
	private PListImpl<PWSTiSimplePeriodicTicketInfo> periodicTicketsInfo;
	private PWSCompanyData invoiceData;
	private String invoiceEmail;
	/**
	 * Kept apart from invoiceData and invoiceEmail; nothing here ties the three together or
	 * requires them to be set as a group.
	 */
	private Date invoiceSendingDate;
	/**
	 * A Date, so this is a point in time rather than a duration.
	 */
	private Date paymentTimeout;
	private EWSTiMoneyReturnForm suggestedMethodReturnForm;
	private PWSMoney orderFee;
	private PWSMoney totalPricePromoValue;
	
	
	public PWSTiReservationId getId()
	{
		return id;
	}
	
	
	public void setId(PWSTiReservationId id)
	{
		this.id = id;
	}
	
	
	public Date getReservationDate()
	{
		return reservationDate;
	}
	
	
	public void setReservationDate(Date reservationDate)
	{
		this.reservationDate = reservationDate;
	}
	
	
	public Date getRollbackDate()
	{
		return rollbackDate;
	}
	
	
	public void setRollbackDate(Date rollbackDate)
	{
		this.rollbackDate = rollbackDate;
	}
	
	
	public Date getCommitDate()
	{
		return commitDate;
	}
	
	
	public void setCommitDate(Date commitDate)
	{
		this.commitDate = commitDate;
	}
	
	
	public Date getPaymentDate()
	{
		return paymentDate;
	}
	
	
	public void setPaymentDate(Date paymentDate)
	{
		this.paymentDate = paymentDate;
	}
	
	
	public String getNip()
	{
		return nip;
	}
	
	
	public void setNip(String nip)
	{
		this.nip = nip;
	}
	
	
	public Integer getSmsSendCount()
	{
		return smsSendCount;
	}
	
	
	public void setSmsSendCount(Integer smsSendCount)
	{
		this.smsSendCount = smsSendCount;
	}
	
	
	public PListImpl<PWSTiSimpleTicketInfo> getTicketsInfo()
	{
		return ticketsInfo;
	}
	
	
	/**
	 * Stores the caller's list itself, so later additions through that list show up here.
	 */
	public void setTicketsInfo(PListImpl<PWSTiSimpleTicketInfo> ticketsInfo)
	{
		this.ticketsInfo = ticketsInfo;
	}
	
	
	public void setPeriodicTicketsInfo(PListImpl<PWSTiSimplePeriodicTicketInfo> periodicTicketsInfo)
	{
		this.periodicTicketsInfo = periodicTicketsInfo;
	}
	
	
	public PListImpl<PWSTiSimplePeriodicTicketInfo> getPeriodicTicketsInfo()
	{
		return periodicTicketsInfo;
	}
	
	
	public PWSCompanyData getInvoiceData()
	{
		return invoiceData;
	}
	
	
	public String getInvoiceEmail()
	{
		return invoiceEmail;
	}
	
	
	public Date getInvoiceSendingDate()
	{
		return invoiceSendingDate;
	}
	
	
	public void setInvoiceData(PWSCompanyData invoiceData)
	{
		this.invoiceData = invoiceData;
	}
	
	
	public void setInvoiceEmail(String invoiceEmail)
	{
		this.invoiceEmail = invoiceEmail;
	}
	
	
	public void setInvoiceSendingDate(Date invoiceSendingDate)
	{
		this.invoiceSendingDate = invoiceSendingDate;
	}
	
	
	public Date getPaymentTimeout()
	{
		return paymentTimeout;
	}
	
	
	public void setPaymentTimeout(Date paymentTimeout)
	{
		this.paymentTimeout = paymentTimeout;
	}


	public EWSTiMoneyReturnForm getSuggestedMethodReturnForm()
	{
		return suggestedMethodReturnForm;
	}


	public void setSuggestedMethodReturnForm(EWSTiMoneyReturnForm suggestedMethodReturnForm)
	{
		this.suggestedMethodReturnForm = suggestedMethodReturnForm;
	}


	public PWSMoney getOrderFee()
	{
		return orderFee;
	}


	public void setOrderFee(PWSMoney orderFee)
	{
		this.orderFee = orderFee;
	}


	public PWSMoney getTotalPricePromoValue()
	{
		return totalPricePromoValue;
	}


	public void setTotalPricePromoValue(PWSMoney totalPricePromoValue)
	{
		this.totalPricePromoValue = totalPricePromoValue;
	}
}
