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

	public int compareItems(AppItem appitem, AppItem appitem1) {
		return collator.compare(appitem.info.name, appitem1.info.name);
	}

	public int compare(Object obj, Object obj1) {
		return compareItems((AppItem) obj, (AppItem) obj1);
	}
}
