/*
 * Builds a checksum string for V2 ticket data. For V2 or a null version, the ticket fields are
 * appended in a fixed order into one string, encoded in the ticket data charset and fed to CRC32.
 * The result is the unsigned 32-bit value in decimal. PTicketVerifier hands this generator to the
 * V2 verifier.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.encoding;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketPlacesDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PDisposableTicketVerificationDataV2;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationConstants;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class PQRCodeCRCGenerator {

	public String generateCRC(PDisposableTicketVerificationDataV2 ticket,
			EQRCodeVersion version) {

		StringBuilder concatenation = new StringBuilder();

		// True for a null version or one at V2 or later; for V1 or UNKNOWN nothing is appended, so
		// the checksum covers zero bytes and comes out as "0".
		if (EQRCodeVersion.V2.leNullable(version)) {
			// Fields are joined with no separators, so their order and text form must be
			// reproduced exactly for the same value to result; null string fields append as
			// "null".
			concatenation.append(ticket.getDocType().name());
			concatenation.append(ticket.getIdDocValue());
			concatenation.append(ticket.getName());
			concatenation.append(ticket.getSurname());
			concatenation.append(ticket.getNrKursu());
			concatenation.append(ticket.getFromStop());
			concatenation.append(ticket.getToStop());
			// Throws NullPointerException if the place group list is null, as does a null doc type
			// above.
			for (PDisposableTicketPlacesDataV2 placesGroup : ticket
					.getPlacesGroups()) {
				concatenation.append(placesGroup.getPlGrName());
				concatenation.append(placesGroup.getPlCnt());
			}
			concatenation.append(ticket.getTicketNo());
			// Dates are added as epoch milliseconds, and an absent date adds nothing.
			if (ticket.getValFrom() != null) {
				concatenation.append(ticket.getValFrom().getTime());
			}
			if (ticket.getValUntil() != null) {
				concatenation.append(ticket.getValUntil().getTime());
			}
			// A missing reusable flag is written as "false", the same as an explicit false.
			concatenation.append(ticket.getIsReusable() != null ? ticket
					.getIsReusable().booleanValue() : false);
			if (ticket.getPrice() != null) {
				concatenation.append(ticket.getPrice().getFractionalUnitValue());
				concatenation.append(ticket.getPrice().getISO4217CurrencyCode());
			}
			concatenation.append(ticket.getTariffName());
			if (ticket.getParentTickets() != null) {
				for (String parent : ticket.getParentTickets()) {
					concatenation.append(parent);
				}
			}
		}

		Checksum crcGenerator = new CRC32();

		byte[] ticketDataBytes = concatenation.toString().getBytes(
				PTicketVerificationConstants.TICKET_DATA_CHARSET);

		crcGenerator.update(ticketDataBytes, 0, ticketDataBytes.length);

		// getValue is the unsigned CRC in a long, so the text ranges from 0 to 4294967295.
		return String.valueOf(crcGenerator.getValue());
	}

}
