/*
 * Orders AppItems by info.name with the default locale's Collator, giving AppListPopup.sortItems a
 * language-aware alphabetical order instead of plain character order.
 */
package com.pelterel.nfclauncher.popup;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator {

	Collator collator;
	final AppListPopup outer;

	AppNameComparator(AppListPopup appListPopup) {
		outer = appListPopup;
		collator = Collator.getInstance();

	}

	public int compareItems(AppItem lhs, AppItem rhs) {
		return collator.compare(lhs.info.name, rhs.info.name);
	}

	public int compare(Object lhs, Object rhs) {
		return compareItems((AppItem) lhs, (AppItem) rhs);
	}
}
