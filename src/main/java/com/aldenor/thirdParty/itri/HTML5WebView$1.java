/*
 * An empty package-private class with no fields or methods.
 */
package com.aldenor.thirdParty.itri;

class HTML5WebView$1
{
}
