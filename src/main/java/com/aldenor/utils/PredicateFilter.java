package com.aldenor.utils;

import com.aldenor.utils.filter.ItemFilter;

import java.util.ArrayList;
import java.util.List;

public class PredicateFilter {
	private List<ItemFilter> predicates;

	public PredicateFilter() {
		predicates = new ArrayList<ItemFilter>();
	}

	private boolean matches(Object item) {
		boolean result = true;
		for (ItemFilter predicate : predicates)
			if (!predicate.accept(item)) {
				result = false;
				break;
			}
		return result;
	}

	public List filter(List itemList) {
		List result = new ArrayList();
		for (Object item : itemList)
			if (matches(item))
				result.add(item);
		return result;
	}

	public void addPredicate(ItemFilter predicate) {
		predicates.add(predicate);
	}

}
