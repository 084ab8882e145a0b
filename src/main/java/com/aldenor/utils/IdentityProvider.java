/*
 * Read-only access to device and user identity, account state, locale, consent flags and the
 * publisher and homebase identifiers.
 */
package com.aldenor.utils;

public interface IdentityProvider {

	String getDeviceName();

	String getUserName();

	Boolean isPremium();

	Boolean isRegistered();

	String getHomebaseId();

	String getPublisherId();

	Boolean isTrackingEnabled();

	boolean hasAcceptedTerms();

	String getLocale();

	boolean hasIdentity();

	String getIdentifier();

}
