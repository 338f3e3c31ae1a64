/*
 * Holds one ticket's data (ids, codes, gross price, valid and cancelled place groups, the stick
 * summary, holder data, validity window and flags) and carries it between Android components as a
 * Parcel or through Java serialization. The rebooked flag changes what the place accessors report:
 * when it is true, the stored valid groups are reported as cancelled, so callers see no valid
 * places. Two comparators order tickets, first by where the stick starts and ends, then by holder
 * name, with null tickets and null parts placed last. CREATOR must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.sylelix.epodroznik.onboard.data.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Bilet (kupon) w systemie e-podróżnik
 *
 */
public class CTicket implements Parcelable, Serializable {

	/**
	 * Fields are read back in the same order writeToParcel writes them. Adding, removing or
	 * reordering a field on one side without the other shifts every later read.
	 */
	public static final Parcelable.Creator<CTicket> CREATOR = new Parcelable.Creator<CTicket>() {
		public CTicket createFromParcel(Parcel in) {
            CTicket ticket = new CTicket();
            ticket.setTicketId((Long)in.readValue(Long.class.getClassLoader()));
            ticket.setCodeToVerify(in.readString());
            ticket.setTicketLoginCode(in.readString());
            // A presence byte comes before the price: 1 means a CMoney follows and 0 leaves the
            // price null. Without it, a missing price could not be told apart from the bytes of
            // the next field.
            if (in.readByte() == 1) {
            	ticket.setGrossTicketOverallPrice(CMoney.CREATOR.createFromParcel(in));
            }
            
            // Each list is new, so every unparcelled ticket owns its own place-group lists.
            List<CPlaceGroup> placeGroups = new ArrayList<CPlaceGroup>();
            in.readTypedList(placeGroups, CPlaceGroup.CREATOR);
            ticket.setValidPlaceGroups(placeGroups);
            
            List<CPlaceGroup> cancelledPlaceGroups = new ArrayList<CPlaceGroup>();
            in.readTypedList(cancelledPlaceGroups, CPlaceGroup.CREATOR);
            ticket.setCancelledPlaceGroups(cancelledPlaceGroups);
            
            // readValue returns null wherever writeValue wrote null, so these fields may come back
            // null.
            ticket.setStickForTicket((CStickForTicket) in.readValue(CStickForTicket.class.getClassLoader()));
            ticket.setHolderData((CHolderForTicket) in.readValue(CHolderForTicket.class.getClassLoader()));
            ticket.setBeginOfValidity((Date) in.readValue(Date.class.getClassLoader()));
            ticket.setEndOfValidity((Date) in.readValue(Date.class.getClassLoader()));
            ticket.setRebooked((Boolean) in.readValue(Boolean.class.getClassLoader()));
            ticket.setReusable((Boolean) in.readValue(Boolean.class.getClassLoader()));
            
            ticket.setTariffName(in.readString());
            // The names are read into the list that getParentTickets returns. For a new CTicket
            // that is the empty ArrayList created by the field initialiser.
            in.readStringList(ticket.getParentTickets());
            
            return ticket;
        }

        public CTicket[] newArray(int size) {
            return new CTicket[size];
        }
    };
	
	private static final long serialVersionUID = 2358066043308561909L;

	/**
	 * Orders tickets by where their stick starts, then where it ends, then by holder full name.
	 * For example, from sequence numbers 3 and 5 give -1, so the first ticket sorts earlier.
	 */
	public static final Comparator<CTicket> BY_FROM_STOP_COMPARATOR = new Comparator<CTicket>() {
		@Override
		public int compare(CTicket lhs, CTicket rhs) {
			// Nulls go last: a null lhs returns 1 so it follows any non-null rhs, and two nulls
			// compare equal.
			if (lhs == null) {
				return rhs == null ? 0 : 1;
			}
			if (rhs == null) {
				return -1;
			}
			int v = compare(lhs.getStickForTicket(), rhs.getStickForTicket());
			if (v == 0) {
				// Ties on stick position, including two null sticks, fall through to the
				// holder-name ordering.
				v = BY_HOLDER_NAME_COMPARATOR.compare(lhs, rhs);
			}
			return v;
		}
		
		private int compare(CStickForTicket lhs, CStickForTicket rhs) {
			if (lhs == null) {
				return rhs == null ? 0 : 1;
			}
			if (rhs == null) {
				return -1;
			}
			// Start positions decide first; end positions only break ties.
			int v = compareFromSequenceNumbers(lhs, rhs);
			if (v == 0) {
				v = compareToSequenceNumbers(lhs, rhs);
			}
			return v;
		}
		
		private int compareFromSequenceNumbers(CStickForTicket lhs, CStickForTicket rhs) {
			Long lhsS = lhs.getFromSequenceNumber();
			Long rhsS = rhs.getFromSequenceNumber();
			// Sequence numbers are used only when both sticks have them. If either is missing, the
			// stop-in-time ids are compared instead. For example, lhs sequence 4 and rhs sequence
			// null with ids 10 and 7 give 1.
			if (lhsS != null && rhsS != null) {
				return lhsS.compareTo(rhsS);
			}
			return compare(lhs.getFromStopInTimeId(), rhs.getFromStopInTimeId());
		}
		
		private int compareToSequenceNumbers(CStickForTicket lhs, CStickForTicket rhs) {
			Long lhsS = lhs.getToSequenceNumber();
			Long rhsS = rhs.getToSequenceNumber();
			if (lhsS != null && rhsS != null) {
				return lhsS.compareTo(rhsS);
			}
			return compare(lhs.getToStopInTimeId(), rhs.getToStopInTimeId());
		}
		
		// Three-way comparison without subtraction, so values far apart cannot overflow. For
		// example, (7, 10) gives -1 and (10, 10) gives 0.
		int compare(long lhs, long rhs) {
			return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
		}
	};
	
	/**
	 * Orders tickets by the full-name comparator of their holder data. Null tickets and null
	 * holder data sort last, and two nulls compare equal.
	 */
	public static final Comparator<CTicket> BY_HOLDER_NAME_COMPARATOR = new Comparator<CTicket>() {
		@Override
		public int compare(CTicket lhs, CTicket rhs) {
			if (lhs == null) {
				return rhs == null ? 0 : 1;
			}
			if (rhs == null) {
				return -1;
			}
			CHolderForTicket lhsH = lhs.getHolderData();
			CHolderForTicket rhsH = rhs.getHolderData();
			
			if (lhsH == null) {
				return rhsH == null ? 0 : 1;
			}
			if (rhsH == null) {
				return -1;
			}
			return CHolderForTicket.BY_FULL_NAME_COMPARATOR.compare(lhsH, rhsH);
		}
	};
	
	/**
	 * Id biletu.
	 */
	private Long ticketId;
	
	/**
	 * Kod numeru kuponu do sprawdzenia.
	 */
	private String codeToVerify;
	
	/**
	 * Kod logowania.
	 */
	private String ticketLoginCode;
	
	/**
	 * Kwota do zapłaty.
	 */
	private CMoney grossTicketOverallPrice;
	
	/**
	 * Lista ważnych grup miejsc.
	 */
	private List<CPlaceGroup> validPlaceGroups = new ArrayList<CPlaceGroup>();
	
	/**
	 * Lista anulowanych grup miejsc.
	 */
	private List<CPlaceGroup> cancelledPlaceGroups = new ArrayList<CPlaceGroup>();
	
	/**
	 * Dane dla biletu z odjazdu, przyjazdu itd.
	 */
	private CStickForTicket stickForTicket;
	
	/**
	 * Dane posiadacza wyciągnięte z biletu.
	 */
	private CHolderForTicket holderData;
	
	/**
	 * Godzina, od której bilet jest ważny.
	 */
 	private Date beginOfValidity;
 	
 	/**
	 * Godzina, do której bilet jest ważny.
	 */
	private Date endOfValidity;
	
	/**
	 * Flaga: w przypadku true bilet jest ponownie zarezerwowanym biletem. 
	 */
	private Boolean rebooked;
	
	private Boolean reusable;
	
	private String tariffName;

	/**
	 * Starts empty so CREATOR can read parent ticket names straight into it through
	 * getParentTickets.
	 */
	private List<String> parentTickets = new ArrayList<String>();
	
	public CTicket() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(ticketId);
		dest.writeString(codeToVerify);
		dest.writeString(ticketLoginCode);
		// The byte written here is the flag CREATOR checks before it reads a CMoney.
		if (grossTicketOverallPrice == null) {
        	dest.writeByte((byte) 0);
        } else {
        	dest.writeByte((byte) 1);
        	grossTicketOverallPrice.writeToParcel(dest, flags);
        }
		dest.writeTypedList(validPlaceGroups);
		dest.writeTypedList(cancelledPlaceGroups);
		dest.writeValue(stickForTicket);
		dest.writeValue(holderData);
		dest.writeValue(beginOfValidity);
		dest.writeValue(endOfValidity);
		dest.writeValue(rebooked);
		dest.writeValue(reusable);
        dest.writeString(tariffName);
        // This stays the last write, matching the final readStringList in CREATOR.
        dest.writeStringList(parentTickets);
	}
	
	// getters and setters

	public Long getTicketId() {
		return ticketId;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}
	
	public CStickForTicket getStickForTicket() {
		return stickForTicket;
	}

	public void setStickForTicket(CStickForTicket stickForTicket) {
		this.stickForTicket = stickForTicket;
	}

	public CHolderForTicket getHolderData() {
		return holderData;
	}

	public void setHolderData(CHolderForTicket holderData) {
		this.holderData = holderData;
	}
	
	public Date getGoDate() {
		if (stickForTicket != null) {
			return stickForTicket.getGoDate();
		}
		return null;
	}

	public Date getConnectionDate() {
		if (stickForTicket != null) {
			return stickForTicket.getConnectionDate();
		}
		return null;
	}

	public Date getBeginOfValidity() {
		return beginOfValidity;
	}

	public void setBeginOfValidity(Date beginOfValidity) {
		this.beginOfValidity = beginOfValidity;
	}

	public Date getEndOfValidity() {
		return endOfValidity;
	}

	public void setEndOfValidity(Date endOfValidity) {
		this.endOfValidity = endOfValidity;
	}

	public String getCodeToVerify() {
		return codeToVerify;
	}
	
	public void setCodeToVerify(String codeToCheck) {
		this.codeToVerify = codeToCheck;
	}

	public String getTicketLoginCode() {
		return ticketLoginCode;
	}
	
	public void setTicketLoginCode(String ticketLoginCode) {
		this.ticketLoginCode = ticketLoginCode;
	}

	public CMoney getGrossTicketOverallPrice() {
		return grossTicketOverallPrice;
	}

	public void setGrossTicketOverallPrice(CMoney grossTicketOverallPrice) {
		this.grossTicketOverallPrice = grossTicketOverallPrice;
	}
	
	/**
	 * A rebooked ticket reports no valid groups, while the stored list is kept and shows up in
	 * getCancelledPlaceGroups instead. Otherwise the stored list itself is returned, so changes to
	 * it change the ticket.
	 */
	public List<CPlaceGroup> getValidPlaceGroups() {
		if (rebooked != null && rebooked) {
			return Collections.emptyList();
		}
		return validPlaceGroups;
	}
	
	public void setValidPlaceGroups(List<CPlaceGroup> ticketPlacesGroups) {
		this.validPlaceGroups = ticketPlacesGroups;
	}
	
	/**
	 * For rebooked tickets a new list is built, cancelled groups first and then the valid ones, so
	 * changes to the result do not reach the ticket.
	 */
	public List<CPlaceGroup> getCancelledPlaceGroups() {
		if (rebooked != null && rebooked) {
			List<CPlaceGroup> l = new ArrayList<CPlaceGroup>(cancelledPlaceGroups);
			l.addAll(validPlaceGroups);
			return l;
		}
		return cancelledPlaceGroups;
	}
	
	public void setCancelledPlaceGroups(List<CPlaceGroup> cancelledPlaceGroups) {
		this.cancelledPlaceGroups = cancelledPlaceGroups;
	}
	
	/**
	 * Returns true for a rebooked ticket. Otherwise it is true only when no valid group remains
	 * and at least one cancelled group exists. For example, empty valid groups with one cancelled
	 * group give true, but both lists empty give false.
	 */
	public boolean areAllPlacesCancelled() {
		if (rebooked != null && rebooked) {
			return true;
		}
		return (validPlaceGroups == null || validPlaceGroups.isEmpty()) 
					&& 
				(cancelledPlaceGroups != null && !cancelledPlaceGroups.isEmpty());
	}
	
	public int getValidPlacesCount() {
		if (rebooked != null && rebooked) {
			return 0;
		}
		return countPlaces(validPlaceGroups);
	}
	
	/**
	 * Rebooked tickets count valid places as cancelled: 2 cancelled places plus 3 valid places
	 * give 5.
	 */
	public int getCancelledPlacesCout() {
		if (rebooked != null && rebooked) {
			return countPlaces(cancelledPlaceGroups) + countPlaces(validPlaceGroups);
		}
		return countPlaces(cancelledPlaceGroups);
	}
	
	/**
	 * Adds up getPlacesCount over the groups; an empty list gives 0.
	 */
	private int countPlaces(List<CPlaceGroup> groups) {
		int count = 0;
		for (CPlaceGroup cpg : groups) {
			count += cpg.getPlacesCount();
		}
		return count;
	}
	
	/**
	 * Ustawia flage RB.
	 * W przypadku true bilet jest ponownie zarezerwowanym biletem.
	 */
	public void setRebooked(Boolean rebooked) {
		this.rebooked = rebooked;
	}
	
	/**
	 * Zwraca flage RB.
	 * W przypadku true bilet jest ponownie zarezerwowanym biletem.
	 */
	public Boolean getRebooked() {
		return rebooked;
	}

	public Boolean getReusable() {
		return reusable;
	}

	public void setReusable(Boolean reusable) {
		this.reusable = reusable;
	}

	public String getTariffName() {
		return tariffName;
	}

	public void setTariffName(String tariffName) {
		this.tariffName = tariffName;
	}

	public List<String> getParentTickets() {
		return parentTickets;
	}

	public void setParentTickets(List<String> parentTicketsSerials) {
		this.parentTickets = parentTicketsSerials;
	}
	
	/**
	 * Go through the list of places contained in the place groups and return discount entitlement
	 * that is non null from the first place to have that entitlement. It's enough that the
	 * entitlement is present in only one place.
	 * 
	 * @return discount entitlement or null if there is no valid place containing the entitlement.
	 */
	public CDiscountEntitlement getAnyDiscountEntitlement() {
		// Reads the validPlaceGroups field directly rather than getValidPlaceGroups, so the
		// rebooked flag is not consulted. Groups and places are scanned in list order.
		if (validPlaceGroups != null) {
			for (CPlaceGroup placeGroup :  validPlaceGroups) {
				for (CPlace place : placeGroup.getPlaces()) {
					if (place.getDiscountEntitlement() != null) {
						return place.getDiscountEntitlement();
					}
				}
			}
		}
		return null;
	}
}
