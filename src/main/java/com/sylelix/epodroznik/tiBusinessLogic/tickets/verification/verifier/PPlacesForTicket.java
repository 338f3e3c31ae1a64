/*
 * Holds the place groups (concession counts) of one ticket and checks other group sets against
 * them. The constructor merges input groups that share a case-insensitive name and a cancellation
 * flag into one summed group, using getPlacesGroup and groupNameEquals; after that the set is only
 * read. getValidPlaceGroupInconsistencyWith lists each requested group whose count exceeds the
 * held count, and covers and isTheSameAs reduce a comparison to a yes or no. match identifies the
 * ticket by login code when both sides have one, and otherwise by verification code.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;

/**
 * Klasa trzymająca grupy miejsc (ulg) dla biletu
 *
 *
 */
public class PPlacesForTicket
{
	/**
	 * Merging in the constructor keeps one entry per name-and-flag key as groupNameEquals sees it,
	 * though the set's own equality also includes the count.
	 */
	private final AbstractSet<PlaceIdentyfication> places = new HashSet<PlaceIdentyfication>();
	private final boolean ticketRebooked;
	private final TicketIdentification ticketIdentifier;

	/**
	 * konstruktor
	 */
	public PPlacesForTicket(String ticketLoginCode, String verificationCode, Collection<PlaceIdentyfication> placeIdentifications, Boolean isRebooked)
	{
		ticketIdentifier = new TicketIdentification(ticketLoginCode, verificationCode);

		PlaceIdentyfication existingGroup;
		// grupy o tej samej nazwie i statusie anulowania są sumowane
		for (PlaceIdentyfication identifier : placeIdentifications)
		{
			// Example: inputs ("Normalny",1,false), ("normalny",2,false) and ("Normalny",1,true)
			// leave two groups: "Normalny" with 3 uncancelled and "Normalny" with 1 cancelled. A
			// merged group keeps the name it was first added with.
			existingGroup = getPlacesGroup(identifier.getPlGrName(), identifier.isCancelled());
			if (existingGroup != null)
			{
				// Unboxes both counts, so a null count on either side throws here. The group is
				// taken out while its count, and so its hash, changes.
				places.remove(existingGroup);
				existingGroup.setPlCnt(existingGroup.getPlCnt() + identifier.getPlCnt());
				places.add(existingGroup);
			}
			else
			{
				// A copy is stored, so summing counts later never changes the caller's objects.
				places.add(new PlaceIdentyfication(identifier.getPlGrName(), identifier.getPlCnt(), identifier.isCancelled()));
			}
		}
		// A null flag counts as not rebooked.
		ticketRebooked = (isRebooked != null && isRebooked);
	}

	/**
	 * Linear scan with the same name rule as the comparisons, so a null name and "Bez ulgi" fall
	 * into one group; returns null when nothing matches.
	 */
	private PlaceIdentyfication getPlacesGroup(String placeGroupName, boolean isCancelled)
	{
		for (PlaceIdentyfication group : places)
		{
			if (groupNameEquals(group.getPlGrName(), placeGroupName) && group.isCancelled() == isCancelled)
			{
				return group;
			}
		}
		return null;
	}

	/**
	 * Equality and hash depend only on the merged groups, not on the ticket codes or the rebooked
	 * flag.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((places == null) ? 0 : places.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PPlacesForTicket other = (PPlacesForTicket) obj;
		if (places == null)
		{
			if (other.places != null)
				return false;
		}
		else if (!places.equals(other.places))
			return false;
		return true;
	}

	/**
	 * Stricter than covers: counts must be equal, and a null name does not match "Bez ulgi" here,
	 * because set equality uses PlaceIdentyfication.equals rather than groupNameEquals; a null set
	 * gives false.
	 */
	public boolean isTheSameAs(AbstractSet<PlaceIdentyfication> otherPlaces)
	{
		// Uses the set's equals, which goes through PlaceIdentyfication.equals.
		return otherPlaces != null && places.equals(otherPlaces);
	}

	/**
	 * For each requested group, looks for a held group with a matching name and flag whose count
	 * is at least the requested one. If none is found, it adds an entry with the lower-cased name,
	 * the requested count and the count of the last matching held group, or 0 if none matched.
	 * Example: held "Normalny"=2 and requested "normalny"=3 give ("normalny",3,2), while a request
	 * for 2 gives nothing. A null argument yields an empty result.
	 */
	public Collection<PValidPlaceGroupInconsistency> getValidPlaceGroupInconsistencyWith(AbstractSet<PlaceIdentyfication> otherPlaces)
	{
		Collection<PValidPlaceGroupInconsistency> inconsistencies = new HashSet<PValidPlaceGroupInconsistency>();

		if(otherPlaces != null)
		{
			String placeGroupNameTMP;
			Integer placeCountTMP;
			boolean placesCountFound;
			int scannedPlacesCountTMP;

			for (PlaceIdentyfication newPlacesSpeciffication : otherPlaces)
			{
				placeGroupNameTMP = newPlacesSpeciffication.getPlGrName();
				placeCountTMP = newPlacesSpeciffication.getPlCnt();
				// Requests without a name or a count are skipped and never reported.
				if (placeGroupNameTMP == null || placeCountTMP == null)
				{
					continue;
				}

				scannedPlacesCountTMP = 0;
				placesCountFound = false;
				for (PlaceIdentyfication curAP : places)
				{
					if (groupNameEquals(placeGroupNameTMP, curAP.getPlGrName()) && newPlacesSpeciffication.isCancelled() == curAP.isCancelled())
					{
						scannedPlacesCountTMP = curAP.getPlCnt();
						if (placeCountTMP <= scannedPlacesCountTMP)
						{
							placesCountFound = true;
							break;
						}
					}
				}

				if (!placesCountFound)
				{
					inconsistencies.add(new PValidPlaceGroupInconsistency(placeGroupNameTMP.toLowerCase(), placeCountTMP, scannedPlacesCountTMP));
				}
			}
		}

		return inconsistencies;
	}

	/**
	 * Null-safe and case-insensitive; a null name and "Bez ulgi" in any letter case match each
	 * other.
	 */
	private boolean groupNameEquals(String placeGroupName1, String placeGroupName2)
	{
		if (placeGroupName1 == null && placeGroupName2 == null)
		{
			return true;
		}
		if ("Bez ulgi".equalsIgnoreCase(placeGroupName1) && placeGroupName2 == null)
		{
			// brak nazwy grupy traktowany jak "Bez ulgi"
			return true;
		}
		if ("Bez ulgi".equalsIgnoreCase(placeGroupName2) && placeGroupName1 == null)
		{
			// brak nazwy grupy traktowany jak "Bez ulgi"
			return true;
		}
		return placeGroupName1 != null && placeGroupName1.equalsIgnoreCase(placeGroupName2);
	}

	/**
	 * True when no group is short; a null argument also gives true, because the list of
	 * inconsistencies is then empty.
	 */
	public boolean covers(AbstractSet<PlaceIdentyfication> otherPlaces)
	{
		return getValidPlaceGroupInconsistencyWith(otherPlaces).isEmpty();
	}

	public boolean isTicketRebooked()
	{
		return ticketRebooked;
	}

	/**
	 * Example: a stored login code "A" and the call ("A","x") match whatever the verification
	 * codes are; if either login code is null, only the verification codes are compared.
	 */
	public boolean match(String ticketLoginCode, String verificationCode)
	{
		if(ticketIdentifier.ticketLoginCode != null && ticketLoginCode != null) 
		{
			return ticketIdentifier.ticketLoginCode.equals(ticketLoginCode);			
		}
		else // bez login kodu porównujemy kody weryfikacyjne
		{
			return ticketIdentifier.verificationCode.equals(verificationCode);
		}
	}	
	
	/**
	 * Klasa trzymająca podstawową informację o ulgach dla biletu
	 *
	 */
	public static class PlaceIdentyfication
	{
		private String plGrName;
		private Integer plCnt;
		private boolean cancelled;

		public PlaceIdentyfication(String plGrName, Integer plCnt, boolean cancelled)
		{
			this.plGrName = plGrName;
			this.plCnt = plCnt;
			this.cancelled = cancelled;
		}

		public String getPlGrName()
		{
			return plGrName;
		}
		public void setPlGrName(String plGrName)
		{
			this.plGrName = plGrName;
		}
		public Integer getPlCnt()
		{
			return plCnt;
		}
		public void setPlCnt(Integer plCnt)
		{
			this.plCnt = plCnt;
		}

		public boolean isCancelled()
		{
			return cancelled;
		}
		public void setCancelled(boolean cancelled)
		{
			this.cancelled = cancelled;
		}

		/**
		 * Hash and equality use the count, the case-folded name and the cancellation flag.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((plCnt == null) ? 0 : plCnt.hashCode());
			result = prime * result
					+ ((plGrName == null) ? 0 : plGrName.toLowerCase().hashCode());
			result = prime * result + (cancelled ? 1231 : 1237);
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PlaceIdentyfication other = (PlaceIdentyfication) obj;
			if (plCnt == null) {
				if (other.plCnt != null)
					return false;
			} else if (!plCnt.equals(other.plCnt))
				return false;
			if (plGrName == null) {
				if (other.plGrName != null)
					return false;
			} else if (!plGrName.equalsIgnoreCase(other.plGrName))
				return false;
			if (cancelled != other.cancelled)
				return false;
			return true;
		}
	}

	/**
	 * Holds the two codes read by match; both are fixed at construction.
	 */
	private class TicketIdentification {
		public final String ticketLoginCode;
		public final String verificationCode;

		public TicketIdentification(String ticketLoginCode, String verificationCode) {
			this.ticketLoginCode = ticketLoginCode;
			this.verificationCode = verificationCode;
		}
	}
}
