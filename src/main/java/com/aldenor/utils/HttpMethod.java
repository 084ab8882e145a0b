/*
 * The HTTP verbs HttpUtil can send; any value other than POST or DELETE is sent as GET.
 */
package com.aldenor.utils;

public enum HttpMethod {

	POST,
	DELETE,
	GET;
}
