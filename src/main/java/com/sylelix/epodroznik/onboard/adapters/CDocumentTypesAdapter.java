/*
 * Spinner adapter over CDocTypeForAdapter items. Only the context-only constructor fills the list
 * itself, using the platform simple_spinner_item layout and a list that starts with the NAME entry
 * followed by every type from getAllRealEnumValuesSet. The other constructors pass their arguments
 * straight to ArrayAdapter.
 */
package com.sylelix.epodroznik.onboard.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sylelix.epodroznik.tiBusinessLogic.tickets.impl.EPTiDocType;

import java.util.ArrayList;
import java.util.List;

public class CDocumentTypesAdapter extends ArrayAdapter<CDocTypeForAdapter> {

	public CDocumentTypesAdapter(Context context) {
		super(context, android.R.layout.simple_spinner_item,
				prepareAllDocTypesList());
	}

	public CDocumentTypesAdapter(Context context, int resource,
			int textViewResourceId, CDocTypeForAdapter[] objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public CDocumentTypesAdapter(Context context, int resource,
			int textViewResourceId, List<CDocTypeForAdapter> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public CDocumentTypesAdapter(Context context, int resource,
			int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public CDocumentTypesAdapter(Context context, int resource,
			CDocTypeForAdapter[] objects) {
		super(context, resource, objects);
	}

	public CDocumentTypesAdapter(Context context, int resource,
			List<CDocTypeForAdapter> objects) {
		super(context, resource, objects);
	}

	public CDocumentTypesAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	/**
	 * Static because it runs inside the super call, before the instance exists. NAME is added
	 * first so it sits at position 0, and the other types follow the set's iteration order.
	 */
	private static List<CDocTypeForAdapter> prepareAllDocTypesList() {
		List<CDocTypeForAdapter> docTypes = new ArrayList<CDocTypeForAdapter>();
		docTypes.add(new CDocTypeForAdapter(EPTiDocType.NAME));
		for (EPTiDocType docType : EPTiDocType.getAllRealEnumValuesSet()) {
			docTypes.add(new CDocTypeForAdapter(docType));
		}
		return docTypes;
	}

}
