package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Tariff data for a stick. All flags and limits are boxed, so each may be null and the getters
 * return it as is.
 */
public class CTariffForStick implements Parcelable, Serializable {

	/**
	 * Creates the Parcelable arrays sized for the caller.
	 */
	public static final Parcelable.Creator<CTariffForStick> CREATOR = new Parcelable.Creator<CTariffForStick>() {
		 public CTariffForStick createFromParcel(Parcel in) {
             return null;
         }

         public CTariffForStick[] newArray(int size) {
             return new CTariffForStick[size];
         }
     };
	
	/**
	 * Ceny.
	 */
	private List<CPrice> prices;
	
	/**
	 * Id tabeli cen.
	 */
	private Long priceId;
	
	/**
	 * Sticki z tej taryfy beda kontrolowane przez EPodroznik.
	 */
	private Boolean epTariff;
	
	/**
	 * Sticki z tej taryfy beda kontrolowane przez kase.
	 */
	private Boolean kasaTariff;
	
	/**
	 * Liczba godzin (wartość od)
	 */
	private Long hoursToStartB;
	
	/**
	 * Liczba godzin (wartość do)
	 */
	private Long hoursToStartE;
	
	/**
	 * Możliwość zwrotów
	 */
	private Boolean backTariff;
	
	/**
	 * Liczba godzin przez które mozna zwracac bilety (za daną cenę).
	 */
	private Long returnMoneyHours;
	
	/**
	 * Procent zwrotu.
	 */
	private Float returnMoneyPercent;
	
	/**
	 * Max. liczba sztuk platnika w miesiacu.
	 */
	private Integer payerMonthNo;
	
	/**
	 * Max. liczba sztuk platnika w roku.
	 */
	private Integer payerYearNo;
	
	/**
	 * Operator alternatywy limitow liczby sztuk platnika.
	 */
	private Boolean payerNoOr;
	
	/**
	 * Max. wartosc platnika w miesiacu.
	 */
	private Float payerMonthVal;
	
	/**
	 * Max. wartosc platnika w roku.
	 */
	private Float payerYearVal;
	
	/**
	 * Operator alternatywy limitow wartosci platnika.
	 */
	private Boolean payerValOr;
	
	/**
	 * Max liczba sztuk w miesiacu (kumulatywnie).
	 */
	private Integer holderMonthNo;
	
	/**
	 * Max liczba sztuk w roku (kumulatywnie).
	 */
	private Integer holderYearNo;
	
	/**
	 * Max liczba sztuk w miesiacu VS roku.
	 * Operator LOGICZNY alternatywa ograniczen.
	 */
	private Boolean holderNoOr;
	
	/**
	 * Max wartosc w miesiacu.
	 */
	private Float holderMonthVal;
	
	/**
	 * Max wartosc w roku.
	 */
	private Float holderYearVal;

	/**
	 * Operator LOGICZNY alternatywa ograniczen
	 * (max wartosc w miesiacu VS roku).
	 */
	private Boolean holderValOr;
	
	/**
	 * Status prawny taryfy.
	 */
	private Boolean legal;
	
	/**
	 * Opis bagazu.
	 */
	private String lagguageDescription;
	
	/**
	 * Nazwa taryfy.
	 */
	private String name;
		
	/**
	 * Enumerator definiujący typ taryfy.
	 */
	private EPTiTariffType tariffType;
	
	/**
	 * Kod rodzaju taryfy.
	 */
	private String tariffTypeCode;
	
	/**
	 * Czy wybranie ulgi niedofinansowanej jest mozliwe.
	 */
	private Boolean notGovDiscountValid;

	/**
	 * Czy taryfa pozwala na wysylke SMS.
	 */
	private Boolean smsSendTypeEnable;
	
	
	//getters and setters
	
	public List<CPrice> getPrices() {
		return prices;
	}

	public void setPrices(List<CPrice> prices) {
		this.prices = prices;
	}
	
	public Long getPriceId() {
		return priceId;
	}
	
	public void setPriceId(Long priceId) {
		this.priceId = priceId;
	}

	/**
	 * Boxed Boolean: callers testing it directly must handle null first, or unboxing throws
	 * NullPointerException.
	 */
	public Boolean getEpTariff() {
		return epTariff;
	}

	public void setEpTariff(Boolean epTariff) {
		this.epTariff = epTariff;
	}

	public Boolean getKasaTariff() {
		return kasaTariff;
	}

	public void setKasaTariff(Boolean kasaTariff) {
		this.kasaTariff = kasaTariff;
	}

	public Long getHoursToStartB() {
		return hoursToStartB;
	}

	public void setHoursToStartB(Long hoursToStartB) {
		this.hoursToStartB = hoursToStartB;
	}

	public Long getHoursToStartE() {
		return hoursToStartE;
	}

	public void setHoursToStartE(Long hoursToStartE) {
		this.hoursToStartE = hoursToStartE;
	}

	public Boolean getBackTariff() {
		return backTariff;
	}

	public void setBackTariff(Boolean backTariff) {
		this.backTariff = backTariff;
	}

	public Long getReturnMoneyHours() {
		return returnMoneyHours;
	}
	
	public void setReturnMoneyHours(Long returnMoneyHours) {
		this.returnMoneyHours = returnMoneyHours;
	}
	
	public Float getReturnMoneyPercent() {
		return returnMoneyPercent;
	}
	
	public void setReturnMoneyPercent(Float returnMoneyPercent) {
		this.returnMoneyPercent = returnMoneyPercent;
	}

	public Integer getPayerMonthNo() {
		return payerMonthNo;
	}

	public void setPayerMonthNo(Integer payerMonthNo) {
		this.payerMonthNo = payerMonthNo;
	}

	public Integer getPayerYearNo() {
		return payerYearNo;
	}

	public void setPayerYearNo(Integer payerYearNo) {
		this.payerYearNo = payerYearNo;
	}

	public Boolean getPayerNoOr() {
		return payerNoOr;
	}

	public void setPayerNoOr(Boolean payerNoOr) {
		this.payerNoOr = payerNoOr;
	}

	public Float getPayerMonthVal() {
		return payerMonthVal;
	}
	
	public void setPayerMonthVal(Float payerMonthVal) {
		this.payerMonthVal = payerMonthVal;
	}

	public Float getPayerYearVal() {
		return payerYearVal;
	}
	
	public void setPayerYearVal(Float payerYearVal) {
		this.payerYearVal = payerYearVal;
	}
	
	public Boolean getPayerValOr() {
		return payerValOr;
	}
	
	public void setPayerValOr(Boolean payerValOr) {
		this.payerValOr = payerValOr;
	}

	public Integer getHolderMonthNo() {
		return holderMonthNo;
	}

	public void setHolderMonthNo(Integer holderMonthNo) {
		this.holderMonthNo = holderMonthNo;
	}

	public Integer getHolderYearNo() {
		return holderYearNo;
	}
	
	public void setHolderYearNo(Integer holderYearNo) {
		this.holderYearNo = holderYearNo;
	}
	
	public Boolean getHolderNoOr() {
		return holderNoOr;
	}
	
	public void setHolderNoOr(Boolean holderNoOr) {
		this.holderNoOr = holderNoOr;
	}
	
	public Float getHolderMonthVal() {
		return holderMonthVal;
	}
	
	public void setHolderMonthVal(Float holderMonthVal) {
		this.holderMonthVal = holderMonthVal;
	}
	
	public Float getHolderYearVal() {
		return holderYearVal;
	}
	
	public void setHolderYearVal(Float holderYearVal) {
		this.holderYearVal = holderYearVal;
	}
	
	public Boolean getHolderValOr() {
		return holderValOr;
	}
	
	public void setHolderValOr(Boolean holderValOr) {
		this.holderValOr = holderValOr;
	}

	public Boolean getLegal() {
		return legal;
	}

	public void setLegal(Boolean legal) {
		this.legal = legal;
	}

	public String getLagguageDescription() {
		return lagguageDescription;
	}

	public void setLagguageDescription(String lagguageDescription) {
		this.lagguageDescription = lagguageDescription;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public EPTiTariffType getTariffType() {
		return tariffType;
	}

	public void setTariffType(EPTiTariffType tariffType) {
		this.tariffType = tariffType;
	}

	public String getTariffTypeCode() {
		return tariffTypeCode;
	}

	public void setTariffTypeCode(String tariffTypeCode) {
		this.tariffTypeCode = tariffTypeCode;
	}
	
	public Boolean getNotGovDiscountValid() {
		return notGovDiscountValid;
	}

	public void setNotGovDiscountValid(Boolean notGovDiscountValid) {
		this.notGovDiscountValid = notGovDiscountValid;
	}

	public Boolean getSmsSendTypeEnable() {
		return smsSendTypeEnable;
	}

	public void setSmsSendTypeEnable(Boolean smsSendTypeEnable) {
		this.smsSendTypeEnable = smsSendTypeEnable;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
